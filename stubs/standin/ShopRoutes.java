// Stand-in server (see StandInServer): the shop: products, cart, orders, addresses, coupons and payment.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register(StandInServer server) {
        // categories and hot words
        server.route("/home/getFirstCategory", call -> server.data.getAsJsonArray("shopFirstCategories"));
        server.route("/home/getSecondCategory", call -> {
            JsonElement list = server.data.getAsJsonObject("shopSecondCategories").get(String.valueOf(call.param("id")));
            return list != null ? list : new JsonArray();
        });
        server.route("/home/getHotSearch", call -> server.data.getAsJsonArray("shopHotSearch"));

        // the Shop tab: banners, the advert slots (menu, daily, hot) and the special offers, a page at a time
        // (its recommended products are /home/productList, in HomeRoutes)
        server.route("/home/banner", call -> server.data.getAsJsonArray("shopBanners"));
        server.route("/home/advert", call -> server.data.getAsJsonObject("shopAdverts"));
        server.route("/home/specialOffer", call -> call.page(server.data.getAsJsonArray("shopSpecialOffers"), 20));

        // regions of the address form
        server.route("/common/province", call -> regions(server, ""));
        server.route("/common/addressList", call -> regions(server, call.param("code")));

        // the customer's delivery addresses
        server.route("/deliveryAddress/list", call -> addressesOf(server, call.customer()));
        server.route("/deliveryAddress/tags", call -> server.data.get("shopAddressTags").getAsString());
        server.route("/deliveryAddress/info", call -> {
            JsonObject address = find(server, call.customer(), call.param("id"));
            if (address == null) {
                throw new StandInServer.Refusal("1", "地址不存在");
            }
            return address;
        });
        server.route("/deliveryAddress/getDefault", call -> {
            for (JsonElement e : addressesOf(server, call.customer())) {
                if (e.getAsJsonObject().get("defaultStatus").getAsInt() == 1) {
                    return e;
                }
            }
            return null;
        });
        server.route("/deliveryAddress/insert", call -> {
            JsonObject customer = call.customer();
            int id = server.data.get("shopNextAddressId").getAsInt();
            server.data.addProperty("shopNextAddressId", id + 1);
            JsonObject address = new JsonObject();
            address.addProperty("id", id);
            address.addProperty("customerId", customer.get("customerId").getAsInt());
            fill(address, call);
            server.data.getAsJsonArray("shopAddresses").add(address);
            keepOneDefault(server, customer, address);
            return "新增成功";
        });
        server.route("/deliveryAddress/update", call -> {
            JsonObject customer = call.customer();
            JsonObject address = find(server, customer, call.param("id"));
            if (address == null) {
                throw new StandInServer.Refusal("1", "地址不存在");
            }
            fill(address, call);
            keepOneDefault(server, customer, address);
            return "修改成功";
        });
        server.route("/deliveryAddress/del", call -> {
            JsonObject address = find(server, call.customer(), call.param("id"));
            if (address == null) {
                throw new StandInServer.Refusal("1", "地址不存在");
            }
            server.data.getAsJsonArray("shopAddresses").remove(address);
            return "删除成功";
        });

        // the customer's coupons: counts per state and the list of one state
        server.route("/coupon/countByCustomer", call -> {
            call.customer();
            JsonArray counts = new JsonArray();
            for (int state = 0; state < 3; state++) {
                JsonObject count = new JsonObject();
                count.addProperty("state", state);
                count.addProperty("count", couponsOf(server, state).size());
                counts.add(count);
            }
            return counts;
        });
        server.route("/coupon/list", call -> {
            call.customer();
            return couponsOf(server, Integer.parseInt(call.param("useStatus")));
        });
    }

    private static JsonArray regions(StandInServer server, String code) {
        JsonArray answer = new JsonArray();
        JsonElement list = server.data.getAsJsonObject("shopRegions").get(code == null ? "" : code);
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject region = new JsonObject();
                for (String name : new String[] {"area", "city", "province", "street", "detailAddress", "tag", "phone"}) {
                    region.addProperty(name, "");
                }
                region.addProperty("code", e.getAsJsonObject().get("code").getAsString());
                region.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                region.addProperty("id", 0);
                region.addProperty("defaultStatus", 0);
                answer.add(region);
            }
        }
        return answer;
    }

    private static JsonArray addressesOf(StandInServer server, JsonObject customer) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("shopAddresses")) {
            if (e.getAsJsonObject().get("customerId").getAsInt() == customer.get("customerId").getAsInt()) {
                answer.add(e);
            }
        }
        return answer;
    }

    static JsonObject find(StandInServer server, JsonObject customer, String id) {
        for (JsonElement e : addressesOf(server, customer)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void fill(JsonObject address, StandInServer.Call call) throws StandInServer.Refusal {
        if (call.param("name") == null || call.param("name").isEmpty() || call.param("phone") == null) {
            throw new StandInServer.Refusal("1", "请填写收货人和手机号");
        }
        if (!call.param("phone").matches("1\\d{10}")) {
            throw new StandInServer.Refusal("1", "请输入正确的手机号");
        }
        for (String name : new String[] {"name", "phone", "province", "city", "area", "street", "detailAddress", "tag", "code"}) {
            String value = call.param(name);
            address.addProperty(name, value == null ? "" : value);
        }
        String defaultStatus = call.param("defaultStatus");
        address.addProperty("defaultStatus", defaultStatus == null ? 0 : Integer.parseInt(defaultStatus));
    }

    /** A new default address takes the mark from the others. */
    private static void keepOneDefault(StandInServer server, JsonObject customer, JsonObject address) {
        if (address.get("defaultStatus").getAsInt() != 1) {
            return;
        }
        for (JsonElement e : addressesOf(server, customer)) {
            if (e.getAsJsonObject() != address) {
                e.getAsJsonObject().addProperty("defaultStatus", 0);
            }
        }
    }

    private static JsonArray couponsOf(StandInServer server, int useStatus) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("shopCoupons")) {
            if (e.getAsJsonObject().get("useStatus").getAsInt() == useStatus) {
                answer.add(e);
            }
        }
        return answer;
    }
}
