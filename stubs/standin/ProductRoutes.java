// Stand-in server (see StandInServer): the shop's catalogue (seed-product.json): search and its history, the
// product page (detail, promotion, group buys, coupons, SKUs), the browsing history, claiming coupons.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

final class ProductRoutes {
    private ProductRoutes() {
    }

    static void register(StandInServer server) {
        // search: suggestions and the customer's search words (a search by name records its word, see search())
        server.route("/home/getWords", call -> {
            String word = call.param("name") == null ? "" : call.param("name").trim();
            JsonArray words = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("shopProducts")) {
                String name = e.getAsJsonObject().get("name").getAsString();
                if (!word.isEmpty() && name.contains(word)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("name", name);
                    words.add(entry);
                }
            }
            return words.toString(); // the app reads the list from a string
        });
        server.route("/home/getProductHistory", call -> {
            JsonElement words = server.data.getAsJsonObject("shopSearchHistory").get(call.param("customerId"));
            return words != null ? words : new JsonArray();
        });
        server.route("/home/delProductHistory", call -> {
            server.data.getAsJsonObject("shopSearchHistory").remove(call.param("customerId"));
            return null;
        });

        // the product page
        server.route("/product/detail", call -> {
            JsonObject product = product(server, call.param("id"));
            if (product == null) {
                throw new StandInServer.Refusal("1", "商品不存在");
            }
            JsonObject customer = server.sessions.get(call.request.getHeader("token"));
            if (customer != null) {
                read(server, customer, product);
            }
            JsonObject detail = new JsonObject();
            for (String name : new String[] {"albumPics", "description", "detail", "name", "price", "promotionPrice",
                    "publishStatus", "serviceIds", "unit"}) {
                detail.add(name, product.get(name));
            }
            detail.add("productId", product.get("id"));
            detail.addProperty("groupId", 0);
            return detail;
        });
        server.route("/product/promotionInfo", call -> {
            JsonObject product = product(server, call.param("productId"));
            return product == null ? null : product.get("promotion");
        });
        server.route("/group/listByProduct", call -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("shopGroups")) {
                if (e.getAsJsonObject().get("productId").getAsString().equals(call.param("productId"))) {
                    groups.add(e);
                }
            }
            return call.page(groups, 10);
        });
        server.route("/group/getBySku", call -> {
            JsonElement types = server.data.getAsJsonObject("shopGroupTypes").get(call.param("skuCode"));
            return types != null ? types : new JsonArray();
        });
        server.route("/coupon/listByProduct", call -> server.data.getAsJsonArray("shopProductCoupons"));
        server.route("/coupon/get", call -> {
            call.customer();
            JsonObject offered = null;
            for (JsonElement e : server.data.getAsJsonArray("shopProductCoupons")) {
                if (e.getAsJsonObject().get("couponId").getAsString().equals(call.param("couponId"))) {
                    offered = e.getAsJsonObject();
                }
            }
            if (offered == null) {
                throw new StandInServer.Refusal("1", "优惠券不存在");
            }
            for (JsonElement e : server.data.getAsJsonArray("shopCoupons")) {
                if (e.getAsJsonObject().get("couponId").getAsString().equals(call.param("couponId"))) {
                    throw new StandInServer.Refusal("1", "您已领取过该优惠券");
                }
            }
            JsonObject coupon = offered.deepCopy();
            int id = server.data.get("shopNextCouponId").getAsInt();
            server.data.addProperty("shopNextCouponId", id + 1);
            coupon.addProperty("id", id);
            coupon.addProperty("useStatus", 0);
            server.data.getAsJsonArray("shopCoupons").add(coupon);
            return "领取成功";
        });
        server.route("/product/getSkuList", call -> {
            JsonObject product = product(server, call.param("productId"));
            if (product == null) {
                throw new StandInServer.Refusal("1", "商品不存在");
            }
            boolean group = "1".equals(call.param("isGroup"));
            JsonArray list = new JsonArray();
            for (JsonElement e : product.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject().deepCopy();
                if (group && sku.has("groupPrice")) {
                    sku.add("price", sku.get("groupPrice"));
                }
                sku.remove("groupPrice");
                list.add(sku);
            }
            JsonArray tree = new JsonArray();
            for (JsonElement e : product.getAsJsonArray("skuTree")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                String ks = row.get("k_s").getAsString();
                for (JsonElement v : row.getAsJsonArray("v")) {
                    JsonObject value = v.getAsJsonObject();
                    int stock = 0;
                    for (JsonElement s : list) {
                        if (s.getAsJsonObject().get(ks).getAsString().equals(value.get("id").getAsString())) {
                            stock += s.getAsJsonObject().get("stock").getAsInt();
                        }
                    }
                    value.addProperty("k_s", ks);
                    value.addProperty("isClick", false);
                    value.addProperty("stock", stock);
                }
                tree.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("productId", product.get("id"));
            answer.add("pic", product.get("pic"));
            answer.addProperty("price", list.get(0).getAsJsonObject().get("price").getAsString());
            answer.add("tree", tree);
            answer.add("list", list);
            return answer;
        });

        // the browsing history, by day, newest first
        server.route("/readHistory/list", call -> {
            JsonObject customer = call.customer();
            JsonArray mine = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("shopReadHistory")) {
                if (e.getAsJsonObject().get("customerId").getAsInt() == customer.get("customerId").getAsInt()) {
                    mine.add(e);
                }
            }
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            for (JsonElement e : call.page(mine, 20)) {
                JsonObject read = e.getAsJsonObject();
                JsonObject product = product(server, read.get("productId").getAsString());
                byDay.computeIfAbsent(read.get("date").getAsString(), day -> new JsonArray()).add(listEntry(product));
            }
            JsonArray days = new JsonArray();
            for (Map.Entry<String, JsonArray> day : byDay.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("date", day.getKey());
                entry.add("list", day.getValue());
                days.add(entry);
            }
            return days;
        });
        server.route("/readHistory/clear", call -> {
            JsonObject customer = call.customer();
            JsonArray kept = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("shopReadHistory")) {
                if (e.getAsJsonObject().get("customerId").getAsInt() != customer.get("customerId").getAsInt()) {
                    kept.add(e);
                }
            }
            server.data.add("shopReadHistory", kept);
            return "清空成功";
        });
    }

    /**
     * home/productList with a word or a category (kind): the catalogue's matches; a search by word from a
     * customer (customerId) records the word in the customer's search history.
     */
    static JsonArray search(StandInServer server, StandInServer.Call call) {
        String name = call.param("name") == null ? "" : call.param("name").trim();
        String kind = call.param("kind") == null ? "0" : call.param("kind");
        JsonArray found = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("shopProducts")) {
            JsonObject product = e.getAsJsonObject();
            boolean matches = kind.equals("0") ? product.get("name").getAsString().contains(name)
                    : product.get("categoryId").getAsString().equals(kind);
            if (matches) {
                found.add(listEntry(product));
            }
        }
        String customerId = call.param("customerId");
        if (kind.equals("0") && !name.isEmpty() && customerId != null && !customerId.equals("0")) {
            JsonObject history = server.data.getAsJsonObject("shopSearchHistory");
            JsonArray words = new JsonArray();
            words.add(name);
            if (history.has(customerId)) {
                for (JsonElement w : history.getAsJsonArray(customerId)) {
                    if (!w.getAsString().equals(name)) {
                        words.add(w);
                    }
                }
            }
            history.add(customerId, words);
        }
        return call.page(found, 20);
    }

    static JsonObject product(StandInServer server, String id) {
        return server.first("shopProducts", "id", id);
    }

    static JsonObject sku(JsonObject product, String skuId) {
        for (JsonElement e : product.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The SKU's values in words, e.g. "规格:30枚 包装:普通装". */
    static String attribute(JsonObject product, JsonObject sku) {
        StringBuilder text = new StringBuilder();
        for (JsonElement e : product.getAsJsonArray("skuTree")) {
            JsonObject row = e.getAsJsonObject();
            for (JsonElement v : row.getAsJsonArray("v")) {
                if (v.getAsJsonObject().get("id").getAsString().equals(sku.get(row.get("k_s").getAsString()).getAsString())) {
                    text.append(text.length() > 0 ? " " : "").append(row.get("key").getAsString()).append(':')
                            .append(v.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        return text.toString();
    }

    /** A product as the lists show it (ProductEntity / ProductListEntity). */
    private static JsonObject listEntry(JsonObject product) {
        JsonObject entry = new JsonObject();
        entry.add("id", product.get("id"));
        entry.add("productId", product.get("id"));
        entry.add("pId", product.get("id"));
        entry.add("skuId", new JsonPrimitive(Integer.parseInt(product.getAsJsonArray("skus").get(0).getAsJsonObject().get("id").getAsString())));
        entry.add("skuImg", product.get("pic"));
        entry.add("skuName", product.get("name"));
        for (String name : new String[] {"name", "pic", "description", "price", "promotionPrice"}) {
            entry.add(name, product.get(name));
        }
        entry.addProperty("savePrice", product.get("price").getAsDouble() - product.get("promotionPrice").getAsDouble());
        return entry;
    }

    private static void read(StandInServer server, JsonObject customer, JsonObject product) {
        String today = LocalDate.now().toString();
        JsonArray history = new JsonArray();
        JsonObject read = new JsonObject();
        read.add("customerId", customer.get("customerId"));
        read.add("productId", product.get("id"));
        read.addProperty("date", today);
        history.add(read);
        for (JsonElement e : server.data.getAsJsonArray("shopReadHistory")) {
            JsonObject old = e.getAsJsonObject();
            boolean same = old.get("customerId").equals(read.get("customerId")) && old.get("productId").equals(read.get("productId"))
                    && old.get("date").getAsString().equals(today);
            if (!same) {
                history.add(old);
            }
        }
        server.data.add("shopReadHistory", history);
    }
}
