// Stand-in server (see StandInServer): the shop's orders and what is done with them: their states, payment
// requests (never answered as paid), cancel, confirm, reminders, parcels, invoices, after-sales and feedback.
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
            int status = number(call.param("status"), -1);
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
            int size = number(call.param("pageSize"), 20);
            int page = Math.max(1, number(call.param("page"), 1));
            JsonArray part = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                part.add(all.get(i));
            }
            return part;
        });
        server.route("/mallOrder/detail", call -> {
            JsonObject customer = call.customer();
            if (number(call.param("isReturnApply"), 0) == 1) {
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
        server.route("/mallOrder/remindDelivery", call -> {
            JsonObject order = order(server, call.customer(), call.param("orderId"));
            JsonObject reminder = new JsonObject();
            reminder.addProperty("orderId", order.get("id").getAsInt());
            reminder.addProperty("time", now());
            array(server, "reminders").add(reminder);
            return "已提醒商家发货";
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
            return payment(server, order, number(call.param("payType"), 1), false);
        });
        server.route("/virtual/payNow", call -> {
            JsonObject order = order(server, call.customer(), call.param("orderId"));
            if (order.get("orderType").getAsInt() != 3) {
                throw new StandInServer.Refusal("1", "订单不存在");
            }
            return payment(server, order, number(call.param("payType"), 1), true);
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
            order.addProperty("billType", 1);
            order.addProperty("billIsSpecial", "0");
            order.addProperty("billHeaderType", call.param("headerType"));
            order.addProperty("billHeader", call.param("header"));
            order.addProperty("billReceiverEmail", call.param("billReceiverEmail"));
            order.addProperty("billReceiverPhone", call.param("billReceiverPhone"));
            order.addProperty("dutyParagraph", call.param("dutyParagraph"));
            order.addProperty("billCompanyAddress", call.param("registAddress"));
            order.addProperty("billRegistPhone", call.param("registPhone"));
            order.addProperty("billRegistBank", call.param("registBank"));
            order.addProperty("billRegistBankCard", call.param("registBankCard"));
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

    static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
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
    private static Object payment(StandInServer server, JsonObject order, int payType, boolean virtual)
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
        String payMes = "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content="
                + "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + order.get("payAmount").getAsString() + "\"}";
        if (payType == 2) {
            JsonObject answer = new JsonObject();
            answer.addProperty("partnerid", server.data.get("wechatPartnerId").getAsString());
            answer.addProperty("prepayid", "wx" + tradeNo.replace("-", ""));
            answer.addProperty("noncestr", Integer.toHexString(tradeNo.hashCode()));
            answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.addProperty("sign", Integer.toHexString((tradeNo + payType).hashCode()).toUpperCase(Locale.ROOT));
            if (virtual) {
                answer.addProperty("orderId", order.get("id").getAsInt());
            }
            return answer;
        }
        if (virtual) {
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

    /** Saves the customer's invoice details and makes a bill of them. */
    private static JsonObject bill(StandInServer server, StandInServer.Call call, JsonObject customer) {
        JsonObject info = new JsonObject();
        info.addProperty("customerId", id(customer));
        for (String name : new String[] {"billReceiverEmail", "billReceiverPhone", "dutyParagraph", "header",
                "registAddress", "registPhone", "registBank", "registBankCard"}) {
            info.addProperty(name, call.param(name));
        }
        info.addProperty("headerType", number(call.param("headerType"), 0));
        info.addProperty("type", number(call.param("type"), 0));
        server.data.getAsJsonObject("billInfos").add(customer.get("customerId").getAsString(), info);
        int id = next(server, "nextBillId");
        JsonObject bill = info.deepCopy();
        bill.addProperty("id", id);
        array(server, "bills").add(bill);
        return bill;
    }
}
