// Stand-in server (see StandInServer): the home and service tabs, houses, doors, faces, communities and life services.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StandInServer server) {
        // 首页
        server.route("/advertisement/index", call -> server.data.get("banners"));
        server.route("/advertisement/getMenuDes", call -> {
            JsonElement des = server.data.getAsJsonObject("menuDescriptions").get(call.param("place") + ":" + call.param("id"));
            if (des == null) {
                throw new StandInServer.Refusal("1", "暂无详情");
            }
            return des;
        });
        server.route("/serviceInformation/selectService", call -> server.data.get("services"));
        server.route("/serviceInformation/selectServiceList", call -> {
            if ("1".equals(call.param("isLogin"))) {
                call.customer();
            }
            JsonArray commercial = server.data.getAsJsonArray("commercialServices");
            JsonArray staffOnly = server.data.getAsJsonArray("propertyServices");
            boolean staff = "2".equals(call.param("status"));
            JsonArray basic = new JsonArray();
            JsonArray business = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("services")) {
                JsonElement id = e.getAsJsonObject().get("id");
                if (commercial.contains(id)) {
                    business.add(e);
                } else if (staff || !staffOnly.contains(id)) {
                    basic.add(e);
                }
            }
            JsonObject all = new JsonObject();
            all.addProperty("serviceInfoName", "社区服务");
            all.add("basicServices", basic);
            all.add("commercialService", business);
            return all;
        });
        // cId: the community's id (the home page sends its default house's community, as the notice list does)
        server.route("/customer/getNotice", call -> where(server.data.getAsJsonArray("notices"), "communityId", call.param("cId")));
        server.route("/question/list", call -> server.data.get("questions"));
        server.route("/home/productList", call -> {
            if (call.param("name") != null || !"0".equals(call.param("kind") == null ? "0" : call.param("kind"))) {
                return ProductRoutes.search(server, call); // the shop's search, by word or category
            }
            return call.page(server.data.getAsJsonArray("homeProducts"), 10);
        });
        server.route("/version/get", call -> {
            JsonObject latest = server.data.getAsJsonObject("version");
            if (latest.get("version").getAsString().equals(call.param("version"))) {
                throw new StandInServer.Refusal("1", "已是最新版本");
            }
            return latest;
        });

        // 小区、楼栋、单元
        server.route("/property/nearby", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("communities")) {
                list.add(nearby(e.getAsJsonObject()));
            }
            return list;
        });
        server.route("/property/search", call -> {
            String word = call.param("communityName") == null ? "" : call.param("communityName");
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("communities")) {
                if (e.getAsJsonObject().get("comName").getAsString().contains(word)) {
                    list.add(nearby(e.getAsJsonObject()));
                }
            }
            return list;
        });
        server.route("/property/getCommunityList", call -> {
            Map<String, JsonArray> byLetter = new LinkedHashMap<>();
            for (JsonElement e : server.data.getAsJsonArray("communities")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject com = new JsonObject();
                com.add("comId", c.get("id"));
                com.add("comName", c.get("comName"));
                byLetter.computeIfAbsent(c.get("firstLetter").getAsString(), k -> new JsonArray()).add(com);
            }
            return byLetter;
        });
        server.route("/property/buildingList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement b : community(server, call.param("communityId")).getAsJsonArray("buildings")) {
                JsonObject building = new JsonObject();
                building.add("buildingNum", b.getAsJsonObject().get("buildingNum"));
                list.add(building);
            }
            return list;
        });
        server.route("/property/unitList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement b : community(server, call.param("communityId")).getAsJsonArray("buildings")) {
                if (b.getAsJsonObject().get("buildingNum").getAsString().equals(call.param("buildingNum"))) {
                    for (JsonElement u : b.getAsJsonObject().getAsJsonArray("units")) {
                        JsonObject unit = new JsonObject();
                        unit.add("unitNum", u);
                        list.add(unit);
                    }
                }
            }
            return list;
        });

        // 我的房屋
        server.route("/customerHouse/listById", call -> where(server.data.getAsJsonArray("houses"), "customerId", customerId(call)));
        server.route("/customerHouse/delete", call -> {
            JsonObject house = house(server, call, call.param("id"));
            server.data.getAsJsonArray("houses").remove(house);
            return null;
        });
        server.route("/customerHouse/entry", call -> {
            JsonObject customer = call.customer();
            JsonObject c = community(server, call.param("comId"));
            JsonObject house = new JsonObject();
            int id = nextId(server.data.getAsJsonArray("houses"), "id");
            house.add("customerId", customer.get("customerId"));
            house.addProperty("id", id);
            house.addProperty("estateId", 100 + id);
            house.add("communityId", c.get("id"));
            house.add("comName", c.get("comName"));
            house.addProperty("isDefault", 0);
            house.addProperty("status", 0);
            house.addProperty("members", "1");
            house.addProperty("refuseReason", "");
            house.add("realName", customer.get("realName"));
            house.add("phone", customer.get("phone"));
            fill(house, call);
            server.data.getAsJsonArray("houses").add(house);
            return null;
        });
        server.route("/customerHouse/getInfo", call -> {
            JsonObject house = house(server, call, call.param("id"));
            JsonObject info = house.deepCopy();
            info.add("comId", house.get("communityId"));
            info.add("communityName", house.get("comName"));
            info.add("eId", house.get("estateId"));
            String face = house.get("faceUrl").getAsString();
            info.addProperty("realUrl", face.isEmpty() ? "" : "http://127.0.0.1/" + face);
            return info;
        });
        server.route("/customerHouse/update", call -> {
            JsonObject house = house(server, call, call.param("id"));
            if (call.param("comId") != null) {
                JsonObject c = community(server, call.param("comId"));
                house.add("communityId", c.get("id"));
                house.add("comName", c.get("comName"));
            }
            fill(house, call);
            house.addProperty("status", 0);
            return null;
        });
        server.route("/customerHouse/customerList", call -> {
            call.customer();
            return where(server.data.getAsJsonArray("houseMembers"), "estateId", call.param("estateId"));
        });

        // 住户（成员）录入、编辑
        server.route("/common/listView", call -> server.data.getAsJsonObject("commonLists").get(call.param("type")));
        server.route("/customerHouse/outOfRange", call -> {
            call.customer();
            return where(server.data.getAsJsonArray("houseMembers"), "estateId", call.param("estateId")).size()
                    < server.data.get("membersPerHouse").getAsInt();
        });
        server.route("/customerHouse/agencyInfo", call -> {
            JsonObject m = member(server, call);
            JsonObject info = new JsonObject();
            for (String field : new String[] {"card", "cardType", "endTime", "faceUrl", "phone", "relCd", "relation", "startTime"}) {
                info.add(field, m.has(field) ? m.get(field) : new com.google.gson.JsonPrimitive(""));
            }
            info.add("relName", m.get("realName"));
            String face = info.get("faceUrl").getAsString();
            info.addProperty("realUrl", face.isEmpty() ? "" : "http://127.0.0.1/" + face);
            return info;
        });
        server.route("/customerHouse/agency", call -> {
            call.customer();
            JsonArray members = server.data.getAsJsonArray("houseMembers");
            JsonObject m = new JsonObject();
            m.addProperty("estateId", Integer.parseInt(call.param("estateId")));
            m.addProperty("relationId", nextId(members, "relationId"));
            m.addProperty("customerId", 2000 + nextId(members, "relationId"));
            m.addProperty("status", 1);
            fillMember(m, call);
            members.add(m);
            return null;
        });
        server.route("/customerHouse/agencyUpdate", call -> {
            fillMember(member(server, call), call);
            return null;
        });
        server.route("/customerHouse/uploadFace", call -> {
            keepFace(server, customerId(call));
            return null;
        });

        // 门禁
        server.route("/property/getDevices", call -> {
            call.customer();
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("devices")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("communityId").getAsString().equals(call.param("cId"))
                        && d.get("buildingNum").getAsString().equals(call.param("buildingNum"))
                        && d.get("unitNum").getAsString().equals(call.param("unitNum"))) {
                    list.add(d);
                }
            }
            return list;
        });

        // 一键开门 (WebSocket /server/user<customerId>): {sn, cId} in, {success, sn} out; an online door of the
        // community opens, and each opening is kept in doorOpenings
        server.socket("/server/user", new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                JsonObject ask = new JsonParser().parse(text).getAsJsonObject();
                String sn = ask.has("sn") && !ask.get("sn").isJsonNull() ? ask.get("sn").getAsString() : "";
                String cId = ask.has("cId") && !ask.get("cId").isJsonNull() ? ask.get("cId").getAsString() : "";
                boolean opened = false;
                synchronized (server) {
                    for (JsonElement e : server.data.getAsJsonArray("devices")) {
                        JsonObject d = e.getAsJsonObject();
                        if (d.get("sn").getAsString().equals(sn) && d.get("communityId").getAsString().equals(cId)) {
                            opened = d.get("isOnline").getAsBoolean();
                        }
                    }
                    if (opened) {
                        server.data.getAsJsonArray("doorOpenings").add(sn);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("success", opened);
                answer.addProperty("sn", sn);
                socket.send(answer.toString());
            }
        });

        // 人脸
        server.route("/customer/hasFace", call -> {
            JsonObject faces = server.data.getAsJsonObject("faces");
            if (!faces.has(customerId(call))) {
                throw new StandInServer.Refusal("1", "暂未录入人脸");
            }
            return faces.get(customerId(call));
        });
        server.route("/customerHouse/addFace", call -> {
            JsonObject face = keepFace(server, customerId(call));
            if (call.param("id") != null && !call.param("id").isEmpty()) {
                house(server, call, call.param("id")).add("faceUrl", face.get("key"));
            }
            return null;
        });

        // 物业人员：小区列表、代办人脸
        server.route("/property/list", call -> {
            JsonObject staff = server.first("staff", "phone", call.param("phone"));
            return staff != null ? staff.get("communities") : new JsonArray();
        });
        server.route("/property/agencyList", call -> where(server.data.getAsJsonArray("agencies"), "customerId", customerId(call)));
        server.route("/property/agencyInfo", call -> agency(server, call));
        // a new or edited registration waits for the property's review; an empty field keeps what was there
        StandInServer.Route saveAgency = call -> {
            JsonObject agency;
            if (call.param("id") != null && !call.param("id").isEmpty() && !"0".equals(call.param("id"))) {
                agency = agency(server, call);
            } else {
                agency = new JsonObject();
                agency.addProperty("id", nextId(server.data.getAsJsonArray("agencies"), "id"));
                agency.addProperty("customerId", Integer.parseInt(customerId(call)));
                agency.addProperty("relationId", 0);
                server.data.getAsJsonArray("agencies").add(agency);
            }
            for (Map.Entry<String, String> p : call.params.entrySet()) {
                if (!p.getKey().equals("id") && !p.getKey().equals("customerId") && !p.getKey().equals("faceBase64")
                        && !p.getValue().isEmpty()) {
                    agency.addProperty(p.getKey(), p.getValue());
                }
            }
            if (call.param("faceBase64") != null && !call.param("faceBase64").isEmpty()) {
                agency.addProperty("faceUrl", "http://127.0.0.1/face/agency" + agency.get("id").getAsString() + ".jpg");
            }
            JsonObject c = community(server, agency.get("comId").getAsString());
            agency.add("comName", c.get("comName"));
            agency.add("communityName", c.get("comName"));
            agency.add("communityId", c.get("id"));
            agency.add("card", agency.get("cardNo"));
            agency.add("house_num", agency.get("houseNum"));
            agency.addProperty("unit_num", agency.get("unitNum").getAsInt());
            agency.addProperty("status", 0);
            agency.addProperty("refuseReason", "");
            return "成功";
        };
        server.route("/property/agency", saveAgency);
        server.route("/property/agencyUpdate", saveAgency);

        // 物业人员本人照片
        server.route("/property/detail", call -> {
            call.customer();
            JsonObject faces = server.data.getAsJsonObject("staffFaces");
            if (faces.has(call.param("id"))) {
                return faces.get(call.param("id"));
            }
            JsonObject none = new JsonObject();
            none.addProperty("key", "");
            none.addProperty("realUrl", "");
            return none;
        });
        server.route("/property/update", call -> {
            call.customer();
            JsonObject face = new JsonObject();
            String key = call.param("faceUrl") != null ? call.param("faceUrl") : "face/staff" + call.param("id") + ".jpg";
            face.addProperty("key", key);
            face.addProperty("realUrl", "http://127.0.0.1/" + key);
            server.data.getAsJsonObject("staffFaces").add(call.param("id"), face);
            return null;
        });

        // 生活服务
        server.route("/advertisement/info", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("lifeMenus")) {
                JsonObject menu = e.getAsJsonObject().deepCopy();
                menu.remove("entries");
                list.add(menu);
            }
            return list;
        });
        server.route("/advertisement/deteil", call -> {
            JsonObject menu = server.first("lifeMenus", "id", call.param("id"));
            return menu != null ? menu.get("entries") : new JsonArray();
        });
    }

    /** The logged-in customer's id (the token decides, not the parameter). */
    private static String customerId(StandInServer.Call call) throws StandInServer.Refusal {
        return call.customer().get("customerId").getAsString();
    }

    private static JsonArray where(JsonArray list, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    private static int nextId(JsonArray list, String field) {
        int max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** The customer's face on record, under the key the server files it at. */
    private static JsonObject keepFace(StandInServer server, String customerId) {
        JsonObject face = new JsonObject();
        face.addProperty("key", "face/" + customerId + ".jpg");
        face.addProperty("url", "http://127.0.0.1/face/" + customerId + ".jpg");
        server.data.getAsJsonObject("faces").add(customerId, face);
        return face;
    }

    private static JsonObject nearby(JsonObject c) {
        JsonObject com = new JsonObject();
        com.add("id", c.get("id"));
        com.add("comName", c.get("comName"));
        com.add("communityName", c.get("comName"));
        com.add("city", c.get("city"));
        com.add("address", c.get("address"));
        return com;
    }

    private static JsonObject community(StandInServer server, String id) throws StandInServer.Refusal {
        JsonObject community = server.first("communities", "id", id);
        if (community == null) {
            throw new StandInServer.Refusal("1", "小区不存在");
        }
        return community;
    }

    /** One of the logged-in customer's houses. */
    private static JsonObject house(StandInServer server, StandInServer.Call call, String id) throws StandInServer.Refusal {
        String customerId = customerId(call);
        for (JsonElement e : server.data.getAsJsonArray("houses")) {
            JsonObject house = e.getAsJsonObject();
            if (house.get("id").getAsString().equals(id) && house.get("customerId").getAsString().equals(customerId)) {
                return house;
            }
        }
        throw new StandInServer.Refusal("1", "房屋不存在");
    }

    private static JsonObject agency(StandInServer server, StandInServer.Call call) throws StandInServer.Refusal {
        String customerId = customerId(call);
        for (JsonElement e : server.data.getAsJsonArray("agencies")) {
            JsonObject agency = e.getAsJsonObject();
            if (agency.get("id").getAsString().equals(call.param("id")) && agency.get("customerId").getAsString().equals(customerId)) {
                return agency;
            }
        }
        throw new StandInServer.Refusal("1", "代办信息不存在");
    }

    /** A member of a house, by its relation id (the id parameter). */
    private static JsonObject member(StandInServer server, StandInServer.Call call) throws StandInServer.Refusal {
        call.customer();
        JsonObject member = server.first("houseMembers", "relationId", call.param("id"));
        if (member == null) {
            throw new StandInServer.Refusal("1", "住户不存在");
        }
        return member;
    }

    /** The member fields the entry form sends. */
    private static void fillMember(JsonObject m, StandInServer.Call call) {
        String name = call.param("name") != null ? call.param("name") : call.param("relName");
        if (name != null) {
            m.addProperty("realName", name);
        }
        String card = call.param("cardNo") != null ? call.param("cardNo") : call.param("card");
        if (card != null && !card.isEmpty()) { // an edit sends the number only when it changed
            m.addProperty("card", card);
        }
        for (String field : new String[] {"cardType", "phone", "relCd", "relation", "startTime", "endTime", "faceUrl"}) {
            if (call.param(field) != null) {
                m.addProperty(field, call.param(field));
            }
        }
        if (call.param("faceBase64") != null && !call.param("faceBase64").isEmpty()) {
            m.addProperty("faceUrl", "face/member" + m.get("relationId").getAsString() + ".jpg");
        }
    }

    /** The house fields a registration or an edit sends. */
    private static void fill(JsonObject house, StandInServer.Call call) {
        for (String field : new String[] {"buildingNum", "houseNum", "relCd", "startTime", "endTime"}) {
            if (call.param(field) != null) {
                house.addProperty(field, call.param(field));
            }
        }
        if (call.param("unitNum") != null) {
            house.addProperty("unitNum", Integer.parseInt(call.param("unitNum")));
        }
        if (call.param("faceBase64") != null && !call.param("faceBase64").isEmpty()) {
            house.addProperty("faceUrl", "face/house" + house.get("id").getAsString() + ".jpg");
        }
    }
}
