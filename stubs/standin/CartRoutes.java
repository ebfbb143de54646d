// Stand-in server (see StandInServer): the customer's cart lines and the lines that buying now or joining/starting
// a group buy makes, and the order confirmation's view of chosen lines (/mallOrder/getConfirmOrder).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CartRoutes {
    private CartRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/cart/insert", call -> {
            JsonObject customer = call.customer();
            JsonObject product = ProductRoutes.product(server, call.param("productId"));
            JsonObject sku = skuOf(product, call);
            int quantity = Integer.parseInt(call.param("quantity"));
            for (JsonObject line : linesOf(server, customer, "cart")) {
                if (line.get("skuId").getAsString().equals(call.param("productSkuId"))) {
                    checkStock(sku, line.get("quantity").getAsInt() + quantity);
                    line.addProperty("quantity", line.get("quantity").getAsInt() + quantity);
                    return "加入购物车成功";
                }
            }
            checkStock(sku, quantity);
            newLine(server, customer, "cart", product, sku, quantity, sku.get("price").getAsDouble());
            return "加入购物车成功";
        });
        server.route("/cart/list", call -> {
            JsonObject customer = call.customer();
            JsonArray items = new JsonArray();
            JsonArray invalid = new JsonArray();
            for (JsonObject line : linesOf(server, customer, "cart")) {
                JsonObject product = ProductRoutes.product(server, line.get("productId").getAsString());
                JsonObject sku = ProductRoutes.sku(product, line.get("skuId").getAsString());
                JsonObject entry = new JsonObject();
                entry.add("id", line.get("id"));
                entry.add("productId", line.get("productId"));
                entry.add("skuId", line.get("skuId"));
                entry.add("name", product.get("name"));
                entry.add("pic", product.get("pic"));
                entry.addProperty("attribute", ProductRoutes.attribute(product, sku));
                entry.addProperty("price", sku.get("price").getAsString());
                entry.add("quantity", line.get("quantity"));
                entry.add("stock", sku.get("stock"));
                entry.addProperty("isOnline", 1);
                entry.addProperty("isClick", false);
                (product.get("publishStatus").getAsInt() == 1 ? items : invalid).add(entry);
            }
            JsonObject cart = new JsonObject();
            cart.add("itemList", items);
            cart.add("invalidList", invalid);
            return cart;
        });
        server.route("/cart/updateQuantity", call -> {
            JsonObject line = line(server, call.customer(), call.param("id"));
            int quantity = Integer.parseInt(call.param("quantity"));
            JsonObject product = ProductRoutes.product(server, line.get("productId").getAsString());
            checkStock(ProductRoutes.sku(product, line.get("skuId").getAsString()), quantity);
            line.addProperty("quantity", quantity);
            return "修改成功";
        });
        server.route("/cart/delete", call -> {
            JsonObject customer = call.customer();
            for (String id : call.param("ids").split(",")) {
                server.data.getAsJsonArray("shopCartLines").remove(line(server, customer, id));
            }
            return "删除成功";
        });
        // the cart's 清空失效商品: its lines of goods no longer on sale
        server.route("/cart/clear", call -> {
            JsonObject customer = call.customer();
            for (JsonObject line : linesOf(server, customer, "cart")) {
                JsonObject product = ProductRoutes.product(server, line.get("productId").getAsString());
                if (product.get("publishStatus").getAsInt() != 1) {
                    server.data.getAsJsonArray("shopCartLines").remove(line);
                }
            }
            return "清空成功";
        });

        // buying now and group buys make a line of their own, outside the cart, for the order confirmation
        server.route("/product/buyNow", call -> {
            JsonObject customer = call.customer();
            JsonObject product = ProductRoutes.product(server, call.param("productId"));
            JsonObject sku = skuOf(product, call);
            int quantity = Integer.parseInt(call.param("quantity"));
            checkStock(sku, quantity);
            return newLine(server, customer, "buyNow", product, sku, quantity, sku.get("price").getAsDouble()).get("id");
        });
        server.route("/group/join", call -> {
            JsonObject customer = call.customer();
            JsonObject product = ProductRoutes.product(server, call.param("productId"));
            JsonObject sku = skuOf(product, call);
            boolean join = Boolean.parseBoolean(call.param("isJoin"));
            JsonObject group = null;
            if (join) { // an open group buy of the product
                for (JsonElement e : server.data.getAsJsonArray("shopGroups")) {
                    if (e.getAsJsonObject().get("groupId").getAsString().equals(call.param("groupId"))) {
                        group = e.getAsJsonObject();
                    }
                }
            } else { // a group type of the SKU
                JsonElement types = server.data.getAsJsonObject("shopGroupTypes").get(call.param("productSkuId"));
                for (JsonElement e : types == null ? new JsonArray() : types.getAsJsonArray()) {
                    if (e.getAsJsonObject().get("groupId").getAsString().equals(call.param("groupId"))) {
                        group = e.getAsJsonObject();
                    }
                }
            }
            if (group == null) {
                throw new StandInServer.Refusal("1", "拼团不存在");
            }
            if (join && group.get("remain").getAsInt() < 1) {
                throw new StandInServer.Refusal("1", "拼团人数已满");
            }
            int quantity = Integer.parseInt(call.param("quantity"));
            checkStock(sku, quantity);
            JsonObject line = newLine(server, customer, "group", product, sku, quantity, group.get("price").getAsDouble());
            line.add("groupId", group.get("groupId"));
            line.addProperty("isJoin", join);
            JsonObject result = new JsonObject();
            result.addProperty("isJoin", join);
            result.add("cartId", line.get("id"));
            result.add("groupId", group.get("groupId"));
            return result;
        });

        // the chosen lines as the order confirmation shows them, with the coupons that can or cannot be used
        server.route("/mallOrder/getConfirmOrder", call -> {
            JsonObject customer = call.customer();
            JsonArray items = new JsonArray();
            double total = 0;
            for (String id : call.param("cartIds").split(",")) {
                JsonObject line = line(server, customer, id);
                JsonObject product = ProductRoutes.product(server, line.get("productId").getAsString());
                JsonObject sku = ProductRoutes.sku(product, line.get("skuId").getAsString());
                JsonObject item = new JsonObject();
                item.add("id", line.get("id"));
                item.add("productId", line.get("productId"));
                item.add("price", line.get("price"));
                item.addProperty("productAttr", ProductRoutes.attribute(product, sku));
                item.add("productName", product.get("name"));
                item.add("productPic", product.get("pic"));
                item.addProperty("productSkuCode", line.get("skuId").getAsString());
                item.add("productSkuId", line.get("skuId"));
                item.addProperty("promotionMessage", line.get("type").getAsString().equals("group") ? "拼团价" : "");
                item.add("quantity", line.get("quantity"));
                item.add("realStock", sku.get("stock"));
                item.addProperty("reduceAmount", 0);
                items.add(item);
                total += line.get("price").getAsDouble() * line.get("quantity").getAsInt();
            }
            JsonObject amount = new JsonObject();
            amount.addProperty("freightAmount", 0);
            amount.addProperty("promotionAmount", 0);
            amount.addProperty("totalAmount", total);
            amount.addProperty("payAmount", total);
            JsonArray usable = new JsonArray();
            JsonArray unusable = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("shopCoupons")) {
                if (e.getAsJsonObject().get("useStatus").getAsInt() == 0) {
                    (e.getAsJsonObject().get("minPoint").getAsDouble() <= total ? usable : unusable).add(e);
                }
            }
            JsonObject order = new JsonObject();
            order.add("calcAmount", amount);
            order.add("cartPromotionItemList", items);
            order.add("couponHistoryDetailList", usable);
            order.add("disableCouponList", unusable);
            return order;
        });
    }

    /** The SKU (productSkuId) of the product the call names, refused when there is none. */
    private static JsonObject skuOf(JsonObject product, StandInServer.Call call) throws StandInServer.Refusal {
        JsonObject sku = product == null ? null : ProductRoutes.sku(product, call.param("productSkuId"));
        if (sku == null) {
            throw new StandInServer.Refusal("1", "商品规格不存在");
        }
        return sku;
    }

    private static void checkStock(JsonObject sku, int quantity) throws StandInServer.Refusal {
        if (quantity > sku.get("stock").getAsInt()) {
            throw new StandInServer.Refusal("1", "库存不足");
        }
    }

    static JsonObject newLine(StandInServer server, JsonObject customer, String type, JsonObject product,
            JsonObject sku, int quantity, double price) {
        int id = server.data.get("shopNextCartId").getAsInt();
        server.data.addProperty("shopNextCartId", id + 1);
        JsonObject line = new JsonObject();
        line.addProperty("id", id);
        line.add("customerId", customer.get("customerId"));
        line.addProperty("type", type);
        line.add("productId", product.get("id"));
        line.addProperty("skuId", Integer.parseInt(sku.get("id").getAsString()));
        line.addProperty("quantity", quantity);
        line.addProperty("price", price);
        server.data.getAsJsonArray("shopCartLines").add(line);
        return line;
    }

    /** The customer's lines of one type ("cart", "buyNow", "group"). */
    static java.util.List<JsonObject> linesOf(StandInServer server, JsonObject customer, String type) {
        java.util.List<JsonObject> lines = new java.util.ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("shopCartLines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("customerId").equals(customer.get("customerId")) && line.get("type").getAsString().equals(type)) {
                lines.add(line);
            }
        }
        return lines;
    }

    static JsonObject line(StandInServer server, JsonObject customer, String id) throws StandInServer.Refusal {
        for (JsonElement e : server.data.getAsJsonArray("shopCartLines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("customerId").equals(customer.get("customerId")) && line.get("id").getAsString().equals(id)) {
                return line;
            }
        }
        throw new StandInServer.Refusal("1", "商品不存在");
    }
}
