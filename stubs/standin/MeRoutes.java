// Stand-in server (see StandInServer): the me tab, profile, members, repairs, complaints, notices and help.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

final class MeRoutes {
    private static final Random RANDOM = new Random();

    private MeRoutes() {
    }

    static void register(StandInServer server) {
        // registration and password

        server.route("/customer/regist", call -> {
            String phone = call.param("phone") != null ? call.param("phone") : call.param("account");
            AccountRoutes.checkSmsCode(server, "register", phone, call.param("code"));
            if (AccountRoutes.byPhone(server, phone) != null) {
                throw new StandInServer.Refusal("1", "该手机号已注册");
            }
            JsonArray customers = server.data.getAsJsonArray("customers");
            int id = 1001;
            for (JsonElement c : customers) {
                id = Math.max(id, c.getAsJsonObject().get("customerId").getAsInt() + 1);
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("customerId", id);
            customer.addProperty("phone", phone);
            customer.addProperty("password", call.param("password"));
            customer.addProperty("nickName", phone);
            customer.addProperty("realName", "");
            customer.addProperty("gender", "");
            customer.addProperty("avatarUrl", "");
            customer.addProperty("avatarIsChange", 0);
            customer.addProperty("isAuth", 0);
            customer.addProperty("isOwner", 0);
            customer.addProperty("isProperty", "0");
            customer.addProperty("points", 0);
            customer.add("inspectList", new JsonArray());
            customer.add("reportCountList", new JsonArray());
            customer.add("wordOrderList", new JsonArray());
            customers.add(customer);
            return null;
        });
        server.route("/customer/forgotPwd", call -> {
            AccountRoutes.checkSmsCode(server, "forgot", call.param("phone"), call.param("code"));
            JsonObject customer = AccountRoutes.byPhone(server, call.param("phone"));
            if (customer == null) {
                throw new StandInServer.Refusal("1", "该手机号未注册");
            }
            customer.addProperty("password", call.param("password"));
            return null;
        });
        server.route("/customer/changePhone", call -> {
            JsonObject customer = call.customer();
            AccountRoutes.checkSmsCode(server, "changePhone", call.param("newPhone"), call.param("code"));
            if (AccountRoutes.byPhone(server, call.param("newPhone")) != null) {
                throw new StandInServer.Refusal("1", "该手机号已注册");
            }
            customer.addProperty("phone", call.param("newPhone"));
            return null;
        });
        server.route("/customer/del", call -> {
            JsonObject customer = call.customer();
            server.data.getAsJsonArray("customers").remove(customer);
            server.sessions.values().removeIf(c -> c == customer);
            return null;
        });

        // profile

        server.route("/customer/info", call -> userInfo(server, call.customer()));
        server.route("/file/uploadBase64", call -> {
            call.customer();
            String key = call.param("filePath") + "/" + System.currentTimeMillis() + call.param("type");
            server.data.getAsJsonObject("files").addProperty(key, call.param("base64Img"));
            JsonObject file = new JsonObject();
            file.addProperty("key", key);
            file.addProperty("url", server.fileUrl(key));
            return file;
        });
        server.route("/customer/setAvatar", call -> {
            JsonObject customer = call.customer();
            String avatar = call.param("avatarUrl");
            // the app sends the uploaded file's key; the account keeps the file's address
            customer.addProperty("avatarUrl", server.data.getAsJsonObject("files").has(avatar) ? server.fileUrl(avatar) : avatar);
            customer.addProperty("avatarIsChange", 1);
            return null;
        });
        server.route("/property/change", call -> {
            JsonObject customer = call.customer();
            // identity: "1" property staff, "2" owner (SettingActivity's 物业 / 业主), kept as isProperty
            customer.addProperty("isProperty", call.param("identity"));
            return null;
        });
        server.route("/customer/auth", call -> {
            JsonObject customer = call.customer();
            String cardNo = call.param("cardNo");
            if (cardNo == null || cardNo.length() != 18) {
                throw new StandInServer.Refusal("1", "身份证号码格式错误");
            }
            customer.addProperty("realName", call.param("realName"));
            customer.addProperty("cardNo", cardNo);
            customer.addProperty("isAuth", 1);
            return null;
        });

        // houses

        server.route("/customerHouse/setDefaultEstate", call -> {
            JsonObject customer = call.customer();
            JsonObject chosen = null;
            for (JsonElement e : houses(server, customer)) {
                JsonObject house = e.getAsJsonObject();
                boolean isIt = house.get("estateId").getAsString().equals(call.param("eId"));
                house.addProperty("isDefault", isIt ? 1 : 0);
                if (isIt) {
                    chosen = house;
                }
            }
            if (chosen == null) {
                throw new StandInServer.Refusal("1", "房屋不存在");
            }
            JsonObject house = new JsonObject();
            for (String name : new String[] {"estateId", "buildingNum", "unitNum", "comName", "communityId", "houseNum", "relCd"}) {
                house.add(name, chosen.get(name));
            }
            customer.add("defaultHouse", house);
            return null;
        });

        // members of the owner's houses: the home area's houseMembers and the applications waiting for review

        server.route("/customerHouse/inspectList", call -> {
            JsonArray found = new JsonArray();
            for (JsonObject m : members(server, call.customer())) {
                String status = m.get("status").getAsString();
                if ("0".equals(call.param("status")) == "0".equals(status)) {
                    found.add(m);
                }
            }
            return found;
        });
        // The app sends the review (status, relationId, refuseReason) to deleteList and the removal
        // (customerId, estateId, relationIds) to inspect (MemberPresenter); each path answers both forms.
        StandInServer.Route memberAction = call -> {
            JsonObject customer = call.customer();
            if (call.param("relationIds") != null) {
                for (String id : call.param("relationIds").split(",")) {
                    JsonObject member = member(server, customer, id.trim());
                    server.data.getAsJsonArray("houseMembers").remove(member);
                    server.data.getAsJsonArray("memberApplications").remove(member);
                }
            } else {
                JsonObject member = member(server, customer, call.param("relationId"));
                member.addProperty("status", Integer.parseInt(call.param("status")));
                if (call.param("refuseReason") != null) {
                    member.addProperty("refuseReason", call.param("refuseReason"));
                }
            }
            return null;
        };
        server.route("/customerHouse/deleteList", memberAction);
        server.route("/customerHouse/inspect", memberAction);

        // reports (residents) and device repairs (property staff)

        server.route("/report/list", call -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : mine(server, "reports", call.customer())) {
                int state = e.getAsJsonObject().get("state").getAsInt();
                int wanted = Integer.parseInt(call.param("state"));
                if (wanted < 2 ? state == wanted : state >= 2) {
                    found.add(e);
                }
            }
            return found;
        });
        server.route("/report/detail", call -> detail(byId(server, "reports", call.param("id"))));
        server.route("/report/insert", call -> {
            JsonObject customer = call.customer();
            JsonObject report = new JsonObject();
            report.addProperty("id", nextId(server, "reports"));
            report.addProperty("customerId", customer.get("customerId").getAsInt());
            report.addProperty("comName", house(customer, "comName"));
            report.addProperty("address", call.param("address"));
            report.addProperty("detail", call.param("detail"));
            report.addProperty("phone", call.param("phone"));
            report.addProperty("type", call.param("type"));
            report.addProperty("time", now());
            report.addProperty("start", call.param("startTime"));
            report.addProperty("end", call.param("endTime"));
            report.addProperty("pics", call.param("pics"));
            report.addProperty("state", "0");
            report.addProperty("status", "0");
            server.data.getAsJsonArray("reports").add(report);
            return null;
        });
        server.route("/report/cancel", call -> reportState(server, call, "4"));
        server.route("/report/complete", call -> reportState(server, call, "2"));

        server.route("/repair/list", call -> {
            call.customer();
            JsonArray found = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("repairs")) {
                JsonObject repair = e.getAsJsonObject();
                String status = repair.get("status").getAsString();
                boolean finished = "FINISHED".equals(status) || "CANNOT_DO".equals(status) || "CANCEL".equals(status);
                if (repair.get("phone").getAsString().equals(call.param("phone"))
                        && ("FINISHED".equals(call.param("orderStatus")) ? finished : status.equals(call.param("orderStatus")))) {
                    found.add(repair);
                }
            }
            return found;
        });
        server.route("/repair/detail", call -> detail(byId(server, "repairs", call.param("id"))));
        server.route("/repair/insert", call -> {
            call.customer();
            JsonObject repair = new JsonObject();
            repair.addProperty("id", nextId(server, "repairs"));
            repair.addProperty("address", call.param("address"));
            repair.addProperty("comName", call.param("communityName"));
            repair.addProperty("communityId", call.param("communityId"));
            repair.addProperty("orderDes", call.param("orderDes"));
            repair.addProperty("phone", call.param("phone"));
            repair.addProperty("picsUrls", call.param("picsUrls"));
            repair.addProperty("time", now());
            repair.addProperty("status", "INIT");
            server.data.getAsJsonArray("repairs").add(repair);
            return null;
        });
        server.route("/repair/changeStatus", call -> {
            call.customer();
            byId(server, "repairs", call.param("id")).addProperty("status", call.param("orderStatus"));
            return null;
        });

        // complaints

        server.route("/complaint/list", call -> {
            JsonArray all = mine(server, "complaints", call.customer());
            int index = Math.max(1, Integer.parseInt(call.param("pageIndex")));
            int size = Integer.parseInt(call.param("pageSize"));
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
                page.add(all.get(all.size() - 1 - i));
            }
            return page;
        });
        server.route("/complaint/insert", call -> {
            JsonObject customer = call.customer();
            String complaintText = call.param("complaint");
            if (complaintText == null || complaintText.trim().length() < 5) {
                throw new StandInServer.Refusal("1", "投诉内容不能少于5个字");
            }
            JsonObject complaint = new JsonObject();
            complaint.addProperty("customerId", customer.get("customerId").getAsInt());
            complaint.addProperty("communityId", call.param("communityId"));
            complaint.addProperty("anonymous", call.param("anonymous"));
            complaint.addProperty("complaint", complaintText);
            String[] pics = call.param("pics") == null ? new String[0] : call.param("pics").split(",");
            for (int i = 1; i <= 3; i++) {
                complaint.addProperty("pic" + i, pics.length >= i ? pics[i - 1] : "");
            }
            complaint.addProperty("reply", "");
            complaint.addProperty("time", now());
            server.data.getAsJsonArray("complaints").add(complaint);
            return null;
        });

        // visitors

        server.route("/visitor/getPassword", call -> {
            JsonObject customer = call.customer();
            JsonObject house = null;
            for (JsonElement e : houses(server, customer)) {
                if (e.getAsJsonObject().get("estateId").getAsString().equals(call.param("estateId"))) {
                    house = e.getAsJsonObject();
                }
            }
            if (house == null) {
                throw new StandInServer.Refusal("1", "请选择小区");
            }
            int id = nextId(server, "visitors");
            String password = String.format("%06d", RANDOM.nextInt(1_000_000));
            String start = call.param("startTime") != null ? call.param("startTime") : now();
            int hours = call.param("times") != null ? Integer.parseInt(call.param("times")) : 24;
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            String end = LocalDateTime.parse(start, format).plusHours(hours).format(format);
            JsonObject visitor = new JsonObject();
            visitor.addProperty("id", String.valueOf(id));
            visitor.addProperty("customerId", customer.get("customerId").getAsInt());
            visitor.addProperty("visitorName", "访客");
            visitor.addProperty("visitorPhone", "");
            visitor.addProperty("visitorSex", "");
            visitor.addProperty("address", house.get("comName").getAsString() + house.get("buildingNum").getAsString() + "栋"
                    + house.get("unitNum").getAsString() + "单元" + house.get("houseNum").getAsString());
            visitor.addProperty("communityName", house.get("comName").getAsString());
            visitor.addProperty("PASSWORD", password);
            visitor.addProperty("startTime", start);
            visitor.addProperty("endTime", end);
            visitor.addProperty("type", call.param("type"));
            visitor.addProperty("state", "1");
            visitor.addProperty("isUsed", 0);
            visitor.addProperty("status", 0);
            server.data.getAsJsonArray("visitors").add(visitor);
            JsonObject invite = new JsonObject();
            invite.addProperty("id", id);
            invite.addProperty("password", password);
            invite.addProperty("startTime", start);
            invite.addProperty("endTime", end);
            invite.addProperty("type", call.param("type"));
            invite.addProperty("times", hours);
            invite.addProperty("customerId", customer.get("customerId").getAsInt());
            invite.addProperty("estateId", house.get("estateId").getAsInt());
            invite.addProperty("comId", house.get("communityId").getAsInt());
            invite.addProperty("buildingNum", house.get("buildingNum").getAsString());
            invite.addProperty("unitNum", house.get("unitNum").getAsString());
            return invite;
        });
        server.route("/visitor/list", call -> mine(server, "visitors", call.customer()));
        server.route("/visitor/removeRecord", call -> {
            call.customer();
            server.data.getAsJsonArray("visitors").remove(byId(server, "visitors", call.param("tempId")));
            return null;
        });
        server.route("/visitor/invitationExpired", call -> {
            call.customer();
            byId(server, "visitors", call.param("tempId")).addProperty("status", 1);
            return null;
        });
        server.route("/visitor/getQRCode", call -> {
            JsonObject customer = call.customer();
            boolean approved = false;
            for (JsonElement e : houses(server, customer)) {
                approved |= e.getAsJsonObject().get("estateId").getAsString().equals(call.param("estateId"))
                        && e.getAsJsonObject().get("status").getAsInt() == 1;
            }
            if (!approved) {
                throw new StandInServer.Refusal("1", "该房屋未通过审核");
            }
            return "FC52-" + customer.get("customerId").getAsInt() + "-" + call.param("estateId") + "-" + System.currentTimeMillis() / 30_000;
        });

        // notices and help

        server.route("/notice/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("comNotices")) {
                JsonObject notice = e.getAsJsonObject().deepCopy();
                notice.remove("annouceDesc");
                notice.remove("publisher");
                list.add(notice);
            }
            return list;
        });
        server.route("/notice/info", call -> byId(server, "comNotices", call.param("noticeId")));
        server.route("/question/detail", call -> byId(server, "questionDetails", call.param("id")));
        server.route("/question/insert", call -> {
            JsonObject customer = call.customer();
            String text = call.param("question");
            if (text == null || text.trim().length() < 5) {
                throw new StandInServer.Refusal("1", "问题描述不能少于5个字");
            }
            JsonObject asked = new JsonObject();
            asked.addProperty("customerId", customer.get("customerId").getAsInt());
            asked.addProperty("question", text);
            asked.addProperty("time", now());
            server.data.getAsJsonArray("questionsAsked").add(asked);
            return null;
        });
    }

    /** The me tab's user info: the customer with its work-order, report and member-review counters. */
    private static JsonObject userInfo(StandInServer server, JsonObject customer) {
        JsonObject info = customer.deepCopy();
        info.remove("password");
        info.remove("defaultHouse");
        if (!info.has("createime")) {
            info.addProperty("createime", 1);
        }
        JsonArray wordOrders = new JsonArray();
        for (String status : new String[] {"INIT", "DOING", "FINISHED", "CANNOT_DO"}) {
            int count = 0;
            for (JsonElement e : server.data.getAsJsonArray("repairs")) {
                JsonObject repair = e.getAsJsonObject();
                if (repair.get("phone").getAsString().equals(customer.get("phone").getAsString())
                        && repair.get("status").getAsString().equals(status)) {
                    count++;
                }
            }
            wordOrders.add(counter("status", status, count));
        }
        info.add("wordOrderList", wordOrders);
        JsonArray reports = new JsonArray();
        for (int state = 0; state <= 4; state++) {
            int count = 0;
            for (JsonElement e : mine(server, "reports", customer)) {
                if (e.getAsJsonObject().get("state").getAsInt() == state) {
                    count++;
                }
            }
            reports.add(counter("state", String.valueOf(state), count));
        }
        info.add("reportCountList", reports);
        JsonArray inspects = new JsonArray();
        for (int status = 0; status <= 2; status++) {
            int count = 0;
            for (JsonObject m : members(server, customer)) {
                if (m.get("status").getAsInt() == status) {
                    count++;
                }
            }
            inspects.add(counter("status", String.valueOf(status), count));
        }
        info.add("inspectList", inspects);
        return info;
    }

    private static JsonObject counter(String name, String value, int count) {
        JsonObject counter = new JsonObject();
        counter.addProperty("count", count);
        counter.addProperty(name, value);
        return counter;
    }

    /** The entries of a list that belong to the customer (field customerId, or ownerId for members). */
    private static JsonArray mine(StandInServer server, String list, JsonObject customer) {
        JsonArray found = new JsonArray();
        String id = customer.get("customerId").getAsString();
        for (JsonElement e : server.data.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement owner = o.has("ownerId") ? o.get("ownerId") : o.get("customerId");
            if (owner != null && owner.getAsString().equals(id)) {
                found.add(o);
            }
        }
        return found;
    }

    private static JsonObject byId(StandInServer server, String list, String id) throws StandInServer.Refusal {
        JsonObject record = server.first(list, "id", id);
        if (record == null) {
            throw new StandInServer.Refusal("1", "记录不存在");
        }
        return record;
    }

    /** The members of the houses the customer owns (relCd 1), in the shape of MemberEntity. */
    private static java.util.List<JsonObject> members(StandInServer server, JsonObject owner) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement h : houses(server, owner)) {
            JsonObject house = h.getAsJsonObject();
            if (!"1".equals(house.get("relCd").getAsString())) {
                continue;
            }
            for (String list : new String[] {"houseMembers", "memberApplications"}) {
                for (JsonElement e : server.data.getAsJsonArray(list)) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("estateId").getAsString().equals(house.get("estateId").getAsString())
                            && !m.get("customerId").getAsString().equals(owner.get("customerId").getAsString())) {
                        if (!m.has("realEstate")) {
                            m.addProperty("realEstate", house.get("comName").getAsString() + house.get("buildingNum").getAsString() + "栋"
                                    + house.get("unitNum").getAsString() + "单元" + house.get("houseNum").getAsString());
                        }
                        if (!m.has("refuseReason")) {
                            m.addProperty("refuseReason", "");
                        }
                        found.add(m);
                    }
                }
            }
        }
        return found;
    }

    private static JsonObject member(StandInServer server, JsonObject owner, String relationId) throws StandInServer.Refusal {
        for (JsonObject m : members(server, owner)) {
            if (m.get("relationId").getAsString().equals(relationId)) {
                return m;
            }
        }
        throw new StandInServer.Refusal("1", "成员不存在");
    }

    /** The customer's houses (the home area's seed). */
    private static JsonArray houses(StandInServer server, JsonObject customer) {
        return mine(server, "houses", customer);
    }

    private static int nextId(StandInServer server, String list) {
        int id = 1;
        for (JsonElement e : server.data.getAsJsonArray(list)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        return id;
    }

    private static Object reportState(StandInServer server, StandInServer.Call call, String state) throws StandInServer.Refusal {
        JsonObject customer = call.customer();
        JsonObject report = byId(server, "reports", call.param("reportId"));
        if (!report.get("customerId").getAsString().equals(customer.get("customerId").getAsString())) {
            throw new StandInServer.Refusal("1", "记录不存在");
        }
        report.addProperty("state", state);
        if ("2".equals(state)) {
            report.addProperty("finshTime", now());
        }
        return null;
    }

    /** A report or repair in the shape of WorkDetailEntity (its pictures as picUrls). */
    private static JsonObject detail(JsonObject work) {
        JsonObject detail = work.deepCopy();
        JsonArray pics = new JsonArray();
        String joined = work.has("pics") ? work.get("pics").getAsString() : work.has("picsUrls") ? work.get("picsUrls").getAsString() : "";
        for (String pic : joined.split(",")) {
            if (!pic.isEmpty()) {
                pics.add(pic);
            }
        }
        detail.add("picUrls", pics);
        for (int i = 1; i <= 3; i++) {
            detail.addProperty("pic" + i, pics.size() >= i ? pics.get(i - 1).getAsString() : "");
        }
        if (!detail.has("orderDes") && detail.has("detail")) {
            detail.addProperty("orderDes", detail.get("detail").getAsString());
        }
        return detail;
    }

    private static String house(JsonObject customer, String field) {
        JsonElement house = customer.get("defaultHouse");
        return house != null && house.isJsonObject() ? house.getAsJsonObject().get(field).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
