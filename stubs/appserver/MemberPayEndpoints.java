/*
 * Part of the stand-in for the app's own server (see AppServer): the member sale of the member pay
 * page. Member types are sold as held in "memberConfigs", their products in "memberProductGroups"
 * (each product with its "price" in yuan; the sale centers of "saleGuides" and the lectures of
 * "lectureSPUs" are sold too), the gift coupons in "memberCoupons". Orders are kept in "memberOrders"
 * as the app makes them; no channel takes any payment here, so an order is paid only when nothing is
 * left to pay on it, and an order of a lecture never.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static appserver.Endpoints.byField;
import static appserver.Endpoints.failure;
import static appserver.Endpoints.list;
import static appserver.Endpoints.success;

final class MemberPayEndpoints {

    private MemberPayEndpoints() {
    }

    static void register(AppServer server) {
        // The config of a member type; no data when the type is not sold.
        server.on("/android/member/config", (request, data) -> {
            JsonObject config = config(data, "memberType", request.params.get("memberType"));
            return success(config == null ? JsonNull.INSTANCE : config);
        });
        // The product groups of a member sale centre.
        server.on("/android/member/product_groups", (request, data) -> {
            JsonArray groups = new JsonArray();
            for (JsonElement group : list(data, "memberProductGroups")) {
                if (group.getAsJsonObject().get("saleCenterId").getAsString().equals(request.params.get("saleCenterId"))) {
                    groups.add(group);
                }
            }
            return success(groups);
        });
        // The user's membership of a type (that of a course is answered by VideoEndpoints' "/member/state").
        server.on("/android/member/state_by_type", (request, data) -> success(state(data, request.params.get("memberType"))));
        // The channels open for an order of the product, and the coupon that goes on it.
        server.on("/android/member/discount_info", (request, data) -> {
            JsonObject product = product(data, request.params.get("productId"));
            if (product == null) {
                return failure(404, "no such product");
            }
            JsonObject info = new JsonObject();
            info.add("tradeChannels", product.get("tradeChannels"));
            JsonObject coupon = coupon(data, request.params.get("couponId"));
            info.add("coupon", coupon == null ? JsonNull.INSTANCE : coupon);
            return success(info);
        });
        // What an order of the product costs, and what is left to pay with the coupon.
        server.on("/android/member/pay_info", (request, data) -> {
            JsonObject product = product(data, request.params.get("productId"));
            if (product == null) {
                return failure(404, "no such product");
            }
            JsonObject info = new JsonObject();
            info.add("totalFee", product.get("price"));
            info.addProperty("payFee", payFee(product, coupon(data, request.params.get("couponId"))));
            return success(info);
        });
        // A new order of the products sent ("order": items, couponId, source); answers its id.
        server.on("/android/member/orders", (request, data) -> {
            JsonObject sent = JsonParser.parseString(request.params.get("order")).getAsJsonObject();
            JsonObject coupon = sent.has("couponId") ? coupon(data, sent.get("couponId").getAsString()) : null;
            double fee = 0;
            boolean lecture = false;
            for (JsonElement item : sent.getAsJsonArray("items")) {
                JsonObject product = product(data, item.getAsJsonObject().get("productId").getAsString());
                if (product == null) {
                    return failure(404, "no such product");
                }
                fee += payFee(product, coupon);
                lecture |= list(data, "lectureSPUs").contains(product);
            }
            JsonArray orders = list(data, "memberOrders");
            JsonObject order = sent.deepCopy();
            order.addProperty("id", orders.size() + 1);
            order.addProperty("payFee", fee);
            order.addProperty("status", fee > 0 || lecture ? "unpaid" : "paid");
            orders.add(order);
            return success(order.get("id"));
        });
        // Whether an order that is held is paid.
        server.on("/android/member/orders/paid", (request, data) -> {
            JsonObject order = order(data, request.params.get("orderId"));
            return order == null ? failure(404, "no such order") : success(new com.google.gson.JsonPrimitive(
                    "paid".equals(order.get("status").getAsString())));
        });
        // The Alipay order text of a member order that is held.
        server.on("/android/pay/alipay/order", (request, data) -> {
            JsonObject order = order(data, request.params.get("orderId"));
            if (order == null) {
                return failure(404, "no such order");
            }
            return success(new com.google.gson.JsonPrimitive(String.format(
                    "out_trade_no=\"%s\"&total_fee=\"%.2f\"&service=\"mobile.securitypay.pay\"&channel=\"%s\"",
                    order.get("id").getAsString(), order.get("payFee").getAsDouble(), request.params.get("tradeChannel"))));
        });
        // The gift coupon of a member type; no data when it has none.
        server.on("/android/member/coupon", (request, data) -> {
            JsonObject coupon = byField(list(data, "memberCoupons"), "memberType", request.params.get("memberType"));
            return success(coupon == null ? JsonNull.INSTANCE : coupon);
        });
        // The zj member page's invite banner; no data when there is none.
        server.on("/android/zjvip/fission", (request, data) ->
                success(data.has("zjvipFission") ? data.get("zjvipFission") : JsonNull.INSTANCE));
    }

    /** The member type sold in the course named in a path ".../{course}/member/state", or null. */
    static JsonElement memberTypeOfCourse(JsonObject data, String path) {
        JsonObject config = config(data, "tiCourse", Endpoints.pathPart(path, "/member/state"));
        return config == null ? null : config.get("memberType");
    }

    private static JsonObject config(JsonObject data, String field, String value) {
        return byField(list(data, "memberConfigs"), field, value);
    }

    /** Memberships come only through pay, which never grants here: no one is or was a member. */
    private static JsonObject state(JsonObject data, String memberType) {
        JsonObject state = new JsonObject();
        state.addProperty("memberType", Integer.parseInt(memberType));
        state.addProperty("member", false);
        state.addProperty("hasBeenMember", false);
        return state;
    }

    private static JsonObject product(JsonObject data, String productId) {
        for (JsonElement group : list(data, "memberProductGroups")) {
            JsonObject product = byField(group.getAsJsonObject().getAsJsonArray("products"), "productId", productId);
            if (product != null) {
                return product;
            }
        }
        // A sale center of a sale guide ("saleGuides") is sold at its "payPrice".
        for (JsonElement guide : list(data, "saleGuides")) {
            JsonObject sale = byField(guide.getAsJsonObject().getAsJsonArray("saleCenters"), "id", productId);
            if (sale != null) {
                JsonObject product = sale.deepCopy();
                product.add("price", sale.get("payPrice"));
                return product;
            }
        }
        return byField(list(data, "lectureSPUs"), "id", productId);
    }

    private static JsonObject coupon(JsonObject data, String couponId) {
        return byField(list(data, "memberCoupons"), "couponId", couponId);
    }

    /** The product's price less the coupon's amount, never below nothing. */
    private static double payFee(JsonObject product, JsonObject coupon) {
        double fee = product.get("price").getAsDouble() - (coupon == null ? 0 : coupon.get("amount").getAsDouble());
        return Math.max(0, fee);
    }

    private static JsonObject order(JsonObject data, String orderId) {
        return byField(list(data, "memberOrders"), "id", orderId);
    }
}
