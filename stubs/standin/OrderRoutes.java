// Stand-in server (see StandInServer): the shop's orders and what is done with them: their states, payment
// requests (never answered as paid), cancel, confirm, parcels, invoices, after-sales and feedback.
// Seed data in seed-order.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StandInServer server) {
        // the customer's orders by list (-1 all, 0 unpaid, 6 group buys, 1 paid and not received, 3 done,
        // 4 after-sales requests), newest first, a page at a time; an order's page
        server.route("/mallOrder/list", call -> {
            JsonObject customer = call.customer();
            int status = call.number("status", -1);
            List<JsonElement> all = new ArrayList<>();
            if (status == 4) {
                for (JsonElement e : array(server, "afterSales")) {
                    if (memberOf(e) == id(customer)) {
                        all.add(0, afterSaleEntity(server, customer, e.getAsJsonObject()));
                    }
                }
            } else {
                for (JsonElement e : ordersOf(server, customer)) {
                    int s = e.getAsJsonObject().get("status").getAsInt();
                    if (status == -1 || s == status || (status == 1 && s == 2)) {
                        all.add(e);
                    }
                }
                all.sort((a, b) -> b.getAsJsonObject().get("id").getAsInt() - a.getAsJsonObject().get("id").getAsInt());
            }
            return call.page(all, 20);
        });
        server.route("/mallOrder/detail", call -> {
            JsonObject customer = call.customer();
            if (call.number("isReturnApply", 0) == 1) {
                return afterSaleEntity(server, customer, afterSale(server, customer, call.param("orderId")));
            }
            return order(server, customer, call.param("orderId"));
        });

        // what the customer does with an order
        server.route("/mallOrder/cancelUserOrder", call -> {
            JsonObject order = order(server, call.customer(), call.param("orderId"));
            if (order.get("status").getAsInt() != 0) {
                throw new StandInServer.Refusal("1", "订单已付款或已发货，无法取消");
            }
            order.addProperty("status", 5);
            return "取消成功";
        });
        server.route("/mallOrder/confirmReceiveOrder", call -> {
            JsonObject order = order(server, call.customer(), call.param("orderId"));
            if (order.get("status").getAsInt() != 2) {
                throw new StandInServer.Refusal("1", "订单未发货，无法确认收货");
            }
            order.addProperty("status", 3);
            order.addProperty("receiveTime", now());
            return "确认收货成功";
        });
        server.route("/cart/insertByOrder", call -> {
            JsonObject customer = call.customer();
            JsonObject order = order(server, customer, call.param("orderId"));
            for (JsonElement e : order.getAsJsonArray("orderItemList")) {
                JsonObject item = e.getAsJsonObject();
                addToCart(server, customer, item);
            }
            return "已加入购物车";
        });

        // payment: a payment request for the chosen way; the order stays unpaid until the payment is reported
        server.route("/mallOrder/payNow", call -> {
            JsonObject order = order(server, call.customer(), call.param("orderId"));
            return payment(server, order, call.number("payType", 1), false);
        });
        server.route("/virtual/payNow", call -> {
            JsonObject order = order(server, call.customer(), call.param("orderId"));
            if (order.get("orderType").getAsInt() != 3) {
                throw new StandInServer.Refusal("1", "订单不存在");
            }
            return payment(server, order, call.number("payType", 1), true);
        });

        // placing an order: the confirmed lines (CartRoutes) to the chosen address, with a coupon and a bill; the
        // lines leave the cart, the order waits for its payment
        server.route("/mallOrder/generateOrder", call -> {
            JsonObject customer = call.customer();
            JsonObject address = ShopRoutes.find(server, customer, call.param("memberReceiveAddressId"));
            if (address == null) {
                throw new StandInServer.Refusal("1", "请选择收货地址");
            }
            List<JsonObject> lines = new ArrayList<>();
            for (String id : call.param("cartIds").split(",")) {
                lines.add(CartRoutes.line(server, customer, id));
            }
            JsonObject order = newOrder(server, customer, call.param("groupId") != null ? 2 : 1, call.number("payType", 1));
            for (String name : new String[] {"name", "phone", "province", "city", "area", "detailAddress"}) {
                String field = name.equals("area") ? "receiverRegion" : name.equals("detailAddress") ? "receiverDetailAddress"
                        : "receiver" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                order.add(field, address.get(name));
            }
            double total = 0;
            for (JsonObject line : lines) {
                JsonObject product = ProductRoutes.product(server, line.get("productId").getAsString());
                JsonObject sku = ProductRoutes.sku(product, line.get("skuId").getAsString());
                JsonObject item = newItem(server, order, product, sku, line.get("price").getAsDouble(), line.get("quantity").getAsInt());
                total += item.get("countAmount").getAsDouble();
            }
            double coupon = 0;
            for (JsonElement e : array(server, "shopCoupons")) {
                if (e.getAsJsonObject().get("couponId").getAsString().equals(call.param("couponId"))) {
                    coupon = e.getAsJsonObject().get("amount").getAsDouble();
                    order.addProperty("couponId", e.getAsJsonObject().get("couponId").getAsInt());
                }
            }
            amounts(order, total, total - coupon);
            order.addProperty("couponAmount", coupon);
            for (JsonElement e : array(server, "bills")) {
                JsonObject bill = e.getAsJsonObject();
                if (bill.get("id").getAsString().equals(call.param("billId")) && memberOf(bill) == id(customer)) {
                    billOnOrder(order, bill);
                }
            }
            for (JsonObject line : lines) {
                array(server, "shopCartLines").remove(line);
            }
            array(server, "orders").add(order);
            return payment(server, order, call.number("payType", 1), true);
        });

        // phone top-up: the top-up product, and an order for an amount to a phone number
        server.route("/virtual/getProductId", call -> server.data.get("rechargeProductId"));
        server.route("/virtual/generateVirtualOrder", call -> {
            JsonObject customer = call.customer();
            JsonObject product = ProductRoutes.product(server, call.param("productId"));
            JsonObject sku = product == null ? null : ProductRoutes.sku(product, call.param("skuCode"));
            if (sku == null) {
                throw new StandInServer.Refusal("1", "充值面额不存在");
            }
            JsonObject order = newOrder(server, customer, 3, call.number("payType", 1));
            order.addProperty("receiverPhone", call.param("phone"));
            newItem(server, order, product, sku, sku.get("price").getAsDouble(), 1);
            amounts(order, sku.get("faceValue").getAsDouble(), sku.get("price").getAsDouble());
            order.addProperty("promotionAmount", sku.get("price").getAsDouble());
            array(server, "orders").add(order);
            return payment(server, order, call.number("payType", 1), true);
        });

        // a group buy as its shared link shows it: the product and the members
        server.route("/group/info", call -> {
            JsonObject order = null;
            for (JsonElement e : array(server, "orders")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(call.param("orderId"))
                        && e.getAsJsonObject().get("orderType").getAsInt() == 2) {
                    order = e.getAsJsonObject();
                }
            }
            if (order == null) {
                throw new StandInServer.Refusal("1", "拼团不存在");
            }
            JsonObject item = order.getAsJsonArray("orderItemList").get(0).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.add("attribute", new com.google.gson.JsonParser().parse(item.get("productAttr").getAsString()));
            info.add("groupId", order.get("groupInfoId"));
            info.add("groupPrice", order.get("groupSaved"));
            info.add("groupType", order.get("groupType"));
            info.add("pic", item.get("productPic"));
            info.add("productId", item.get("productId"));
            info.add("productName", item.get("productName"));
            info.add("remainCustomer", order.getAsJsonObject("groupInfo").get("remain"));
            info.add("remainTime", order.getAsJsonObject("groupInfo").get("timeRemain"));
            JsonObject answer = new JsonObject();
            answer.add("list", order.get("groupMembers"));
            answer.add("productInfo", info);
            return answer;
        });

        // the parcel of a shipped order
        server.route("/express/info", call -> {
            JsonObject order = order(server, call.customer(), call.param("orderId"));
            JsonElement parcel = server.data.getAsJsonObject("parcels").get(order.get("id").getAsString());
            if (parcel == null) {
                throw new StandInServer.Refusal("1", "暂无物流信息");
            }
            JsonObject info = new JsonObject();
            int count = 0;
            for (JsonElement e : order.getAsJsonArray("orderItemList")) {
                count += e.getAsJsonObject().get("productQuantity").getAsInt();
            }
            JsonObject first = order.getAsJsonArray("orderItemList").get(0).getAsJsonObject();
            info.addProperty("address", text(order, "receiverProvince") + text(order, "receiverCity")
                    + text(order, "receiverRegion") + text(order, "receiverDetailAddress"));
            info.addProperty("count", count);
            info.addProperty("name", first.get("productName").getAsString());
            info.addProperty("pic", first.get("productPic").getAsString());
            JsonObject answer = new JsonObject();
            answer.add("express", parcel);
            answer.add("orderInfo", info);
            return answer;
        });

        // invoices: the customer's invoice details, a bill for a new order, a bill for an order placed before
        server.route("/bill/info", call -> server.data.getAsJsonObject("billInfos").get(call.customer().get("customerId").getAsString()));
        server.route("/bill/insert", call -> bill(server, call, call.customer()).get("id").getAsInt());
        server.route("/bill/apply", call -> {
            JsonObject customer = call.customer();
            JsonObject order = order(server, customer, call.param("orderId"));
            if (order.has("billHeaderType") && !order.get("billHeaderType").isJsonNull()) {
                throw new StandInServer.Refusal("1", "该订单已开过发票");
            }
            JsonObject bill = bill(server, call, customer);
            bill.addProperty("orderId", order.get("id").getAsInt());
            billOnOrder(order, bill);
            return bill.get("id").getAsInt();
        });

        // after-sales: the reasons, a request for the whole order or one item, withdrawing it
        server.route("/afterSale/reasonList", call -> array(server, "afterSaleReasons"));
        server.route("/afterSale/returnApply", call -> {
            JsonObject customer = call.customer();
            JsonObject order;
            JsonArray items = new JsonArray();
            if (call.param("itemId") != null) {
                order = null;
                for (JsonElement e : ordersOf(server, customer)) {
                    for (JsonElement item : e.getAsJsonObject().getAsJsonArray("orderItemList")) {
                        if (item.getAsJsonObject().get("id").getAsString().equals(call.param("itemId"))) {
                            order = e.getAsJsonObject();
                            items.add(item);
                        }
                    }
                }
                if (order == null) {
                    throw new StandInServer.Refusal("1", "商品不存在");
                }
            } else {
                order = order(server, customer, call.param("orderId"));
                items = order.getAsJsonArray("orderItemList");
            }
            int status = order.get("status").getAsInt();
            if (status == 0 || status == 4 || status == 5) {
                throw new StandInServer.Refusal("1", "订单未付款，无法申请售后");
            }
            for (JsonElement item : items) {
                if (item.getAsJsonObject().get("returnStatus").getAsInt() > 0) {
                    throw new StandInServer.Refusal("1", "该商品已在售后中");
                }
            }
            int id = next(server, "nextAfterSaleId");
            JsonObject request = new JsonObject();
            request.addProperty("id", id);
            request.addProperty("memberId", id(customer));
            request.addProperty("orderId", order.get("id").getAsInt());
            JsonArray itemIds = new JsonArray();
            for (JsonElement item : items) {
                itemIds.add(item.getAsJsonObject().get("id").getAsInt());
                item.getAsJsonObject().addProperty("returnStatus", 1);
                item.getAsJsonObject().addProperty("applyId", id);
            }
            request.add("itemIds", itemIds);
            for (String name : new String[] {"reason", "amount", "state", "details"}) {
                request.addProperty(name, call.param(name));
            }
            int pictures = 0;
            for (String name : new String[] {"pic1", "pic2", "pic3"}) {
                if (call.param(name) != null) {
                    request.addProperty(name, call.param(name));
                    pictures++;
                }
            }
            request.addProperty("pictures", pictures);
            request.addProperty("status", 0);
            request.addProperty("createTime", now());
            request.addProperty("returnOrderSn", "RT" + order.get("orderSn").getAsString() + id);
            array(server, "afterSales").add(request);
            order.addProperty("returnStatus", 1);
            return id;
        });
        server.route("/afterSale/chanelReturn", call -> {
            JsonObject customer = call.customer();
            JsonObject request = afterSale(server, customer, call.param("id"));
            if (request.get("status").getAsInt() > 1) {
                throw new StandInServer.Refusal("1", "该申请已处理，无法撤销");
            }
            request.addProperty("status", 5);
            JsonObject order = order(server, customer, request.get("orderId").getAsString());
            boolean open = false;
            for (JsonElement e : order.getAsJsonArray("orderItemList")) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("applyId") && item.get("applyId").getAsInt() == request.get("id").getAsInt()) {
                    item.addProperty("returnStatus", 0);
                    item.addProperty("applyId", 0);
                }
                open |= item.get("returnStatus").getAsInt() > 0;
            }
            order.addProperty("returnStatus", open ? 1 : 0);
            return "撤销成功";
        });

        // shop feedback
        server.route("/feedback/typeList", call -> array(server, "feedbackTypes"));
        server.route("/feedback/insert", call -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("customerId", id(call.customer()));
            for (String name : new String[] {"title", "content", "describe", "phone", "pic1", "pic2", "pic3"}) {
                if (call.param(name) != null) {
                    feedback.addProperty(name, call.param(name));
                }
            }
            feedback.addProperty("createTime", now());
            array(server, "feedbacks").add(feedback);
            return "提交成功";
        });
    }

    static JsonArray array(StandInServer server, String name) {
        return server.data.getAsJsonArray(name);
    }

    static int id(JsonObject customer) {
        return customer.get("customerId").getAsInt();
    }

    private static int memberOf(JsonElement e) {
        return e.getAsJsonObject().get("memberId").getAsInt();
    }

    /** The next number of a counter that the seed starts. */
    static int next(StandInServer server, String counter) {
        int id = server.data.get(counter).getAsInt();
        server.data.addProperty(counter, id + 1);
        return id;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static List<JsonObject> ordersOf(StandInServer server, JsonObject customer) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonElement e : array(server, "orders")) {
            if (memberOf(e) == id(customer)) {
                answer.add(e.getAsJsonObject());
            }
        }
        return answer;
    }

    static JsonObject order(StandInServer server, JsonObject customer, String id) throws StandInServer.Refusal {
        for (JsonObject order : ordersOf(server, customer)) {
            if (order.get("id").getAsString().equals(id)) {
                return order;
            }
        }
        throw new StandInServer.Refusal("1", "订单不存在");
    }

    private static JsonObject afterSale(StandInServer server, JsonObject customer, String id) throws StandInServer.Refusal {
        for (JsonElement e : array(server, "afterSales")) {
            if (memberOf(e) == id(customer) && e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StandInServer.Refusal("1", "售后申请不存在");
    }

    /** An after-sales request in the order shape: its state as the status, the items it covers. */
    private static JsonObject afterSaleEntity(StandInServer server, JsonObject customer, JsonObject request)
            throws StandInServer.Refusal {
        JsonObject order = order(server, customer, request.get("orderId").getAsString());
        JsonObject answer = new JsonObject();
        for (String name : new String[] {"orderSn", "orderType", "payType", "payAmount", "totalAmount"}) {
            answer.add(name, order.get(name));
        }
        answer.addProperty("id", request.get("id").getAsInt());
        int status = request.get("status").getAsInt();
        answer.addProperty("status", status);
        answer.addProperty("returnState", status);
        answer.addProperty("returnStatus", status);
        answer.addProperty("returnAmount", request.get("amount").getAsDouble());
        answer.addProperty("reason", request.get("reason").getAsString());
        answer.addProperty("createTime", request.get("createTime").getAsString());
        answer.addProperty("returnOrderSn", request.get("returnOrderSn").getAsString());
        JsonObject texts = server.data.getAsJsonObject("afterSaleStates").getAsJsonObject(String.valueOf(status));
        answer.add("title", texts == null ? JsonNull.INSTANCE : texts.get("title"));
        answer.add("content", texts == null ? JsonNull.INSTANCE : texts.get("content"));
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("orderItemList")) {
            for (JsonElement itemId : request.getAsJsonArray("itemIds")) {
                if (e.getAsJsonObject().get("id").getAsInt() == itemId.getAsInt()) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("applyId", request.get("id").getAsInt());
                    items.add(item);
                }
            }
        }
        answer.add("orderItemList", items);
        return answer;
    }

    /** A payment request for an unpaid order: WeChat's prepay fields (payType 2) or Alipay's order string. */
    private static Object payment(StandInServer server, JsonObject order, int payType, boolean withOrderId)
            throws StandInServer.Refusal {
        if (order.get("status").getAsInt() != 0) {
            throw new StandInServer.Refusal("1", "订单状态已变更，请刷新");
        }
        JsonArray payments = array(server, "payments");
        String tradeNo = order.get("orderSn").getAsString() + "-" + (payments.size() + 1);
        JsonObject payment = new JsonObject();
        payment.addProperty("orderId", order.get("id").getAsInt());
        payment.addProperty("payType", payType);
        payment.addProperty("tradeNo", tradeNo);
        payment.addProperty("paid", false);
        payments.add(payment);
        order.addProperty("payType", payType);
        // Unlike an order string for Alipay's app payment, this one carries no sign or sign_type
        // parameter.
        String payMes = "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content="
                + "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + order.get("payAmount").getAsString() + "\"}";
        if (payType == 2) {
            JsonObject answer = new JsonObject();
            answer.addProperty("partnerid", server.data.get("wechatPartnerId").getAsString());
            answer.addProperty("prepayid", "wx" + tradeNo.replace("-", ""));
            // noncestr and sign come from string hashes of the trade number, not from a random
            // string and WeChat Pay's signing with the merchant key.
            answer.addProperty("noncestr", Integer.toHexString(tradeNo.hashCode()));
            answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.addProperty("sign", Integer.toHexString((tradeNo + payType).hashCode()).toUpperCase(Locale.ROOT));
            if (withOrderId) {
                answer.addProperty("orderId", order.get("id").getAsInt());
            }
            return answer;
        }
        if (withOrderId) {
            JsonObject answer = new JsonObject();
            answer.addProperty("orderId", order.get("id").getAsInt());
            answer.addProperty("payMes", payMes);
            return answer;
        }
        return payMes;
    }

    /** An order's item into the customer's cart (CartRoutes' lines): more of a line of the same SKU, or a new line. */
    private static void addToCart(StandInServer server, JsonObject customer, JsonObject item) throws StandInServer.Refusal {
        int quantity = item.get("productQuantity").getAsInt();
        for (JsonObject line : CartRoutes.linesOf(server, customer, "cart")) {
            if (line.get("skuId").getAsInt() == item.get("productSkuId").getAsInt()) {
                line.addProperty("quantity", line.get("quantity").getAsInt() + quantity);
                return;
            }
        }
        JsonObject product = ProductRoutes.product(server, item.get("productId").getAsString());
        JsonObject sku = product == null ? null : ProductRoutes.sku(product, item.get("productSkuId").getAsString());
        if (sku == null) {
            throw new StandInServer.Refusal("1", "商品已下架");
        }
        CartRoutes.newLine(server, customer, "cart", product, sku, quantity, sku.get("price").getAsDouble());
    }

    /** A new unpaid order of the customer (1 goods, 2 group buy, 3 top-up), its amounts and items to come. */
    private static JsonObject newOrder(StandInServer server, JsonObject customer, int orderType, int payType) {
        JsonObject order = new JsonObject();
        int id = next(server, "nextOrderId");
        order.addProperty("id", id);
        order.addProperty("memberId", id(customer));
        order.addProperty("orderSn", (orderType == 3 ? "VO" : "SO") + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
        order.addProperty("createTime", now());
        order.addProperty("status", 0);
        order.addProperty("orderType", orderType);
        order.addProperty("payType", payType);
        order.addProperty("freightAmount", 0);
        order.addProperty("couponAmount", 0.0);
        order.addProperty("promotionAmount", 0.0);
        order.addProperty("delayTimeSet", server.data.get("payMinutes").getAsInt());
        order.addProperty("overTime", server.data.get("payMinutes").getAsInt() * 60);
        for (String name : new String[] {"receiverName", "receiverPhone", "receiverProvince", "receiverCity", "receiverRegion",
                "receiverDetailAddress"}) {
            order.addProperty(name, "");
        }
        order.add("orderItemList", new JsonArray());
        return order;
    }

    private static JsonObject newItem(StandInServer server, JsonObject order, JsonObject product, JsonObject sku, double price,
            int quantity) {
        JsonArray attributes = new JsonArray();
        for (JsonElement e : product.getAsJsonArray("skuTree")) {
            JsonObject row = e.getAsJsonObject();
            for (JsonElement v : row.getAsJsonArray("v")) {
                if (v.getAsJsonObject().get("id").getAsString().equals(sku.get(row.get("k_s").getAsString()).getAsString())) {
                    JsonObject attribute = new JsonObject();
                    attribute.add("key", row.get("key"));
                    attribute.add("value", v.getAsJsonObject().get("name"));
                    attributes.add(attribute);
                }
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", next(server, "nextOrderItemId"));
        item.add("orderId", order.get("id"));
        item.add("productId", product.get("id"));
        item.addProperty("productSkuId", sku.get("id").getAsInt());
        item.addProperty("productSkuCode", sku.get("id").getAsString());
        item.add("productName", product.get("name"));
        item.add("productPic", product.get("pic"));
        item.addProperty("productBrand", "");
        item.addProperty("productAttr", attributes.toString());
        item.addProperty("productPrice", price);
        item.addProperty("productQuantity", quantity);
        item.addProperty("countAmount", price * quantity);
        item.addProperty("realAmount", price * quantity);
        item.addProperty("returnStatus", 0);
        order.getAsJsonArray("orderItemList").add(item);
        return item;
    }

    private static void amounts(JsonObject order, double total, double pay) {
        order.addProperty("totalAmount", Math.round(total * 100) / 100.0);
        order.addProperty("payAmount", Math.round(pay * 100) / 100.0);
    }

    /** A bill's details on the order it is for. */
    private static void billOnOrder(JsonObject order, JsonObject bill) {
        order.addProperty("billType", 1);
        order.addProperty("billIsSpecial", "0");
        order.addProperty("billHeaderType", bill.get("headerType").getAsString());
        order.add("billHeader", bill.get("header"));
        order.add("billReceiverEmail", bill.get("billReceiverEmail"));
        order.add("billReceiverPhone", bill.get("billReceiverPhone"));
        order.add("dutyParagraph", bill.get("dutyParagraph"));
        order.add("billCompanyAddress", bill.get("registAddress"));
        order.add("billRegistPhone", bill.get("registPhone"));
        order.add("billRegistBank", bill.get("registBank"));
        order.add("billRegistBankCard", bill.get("registBankCard"));
    }

    /** Saves the customer's invoice details and makes a bill of them. */
    private static JsonObject bill(StandInServer server, StandInServer.Call call, JsonObject customer) {
        JsonObject info = new JsonObject();
        info.addProperty("customerId", id(customer));
        for (String name : new String[] {"billReceiverEmail", "billReceiverPhone", "dutyParagraph", "header",
                "registAddress", "registPhone", "registBank", "registBankCard"}) {
            info.addProperty(name, call.param(name));
        }
        info.addProperty("headerType", call.number("headerType", 0));
        info.addProperty("type", call.number("type", 0));
        server.data.getAsJsonObject("billInfos").add(customer.get("customerId").getAsString(), info);
        int id = next(server, "nextBillId");
        JsonObject bill = info.deepCopy();
        bill.addProperty("id", id);
        bill.addProperty("memberId", id(customer));
        array(server, "bills").add(bill);
        return bill;
    }
}
