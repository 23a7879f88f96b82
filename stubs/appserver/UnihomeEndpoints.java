/*
 * Part of the stand-in for the app's own server (see AppServer): the lecture orders of the uni pay
 * page, and the uni home's settings and week reports. Orders are kept in "lectureOrders" as the
 * app makes them; no channel takes any payment here, so every order stays unpaid (see
 * "/lectures/pay_status").
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class UnihomeEndpoints {

    private UnihomeEndpoints() {
    }

    static void register(AppServer server) {
        // A new unpaid order of the lecture ("lectureId"), with the delivery "addressId" if sent.
        server.on("/lectures/orders", (request, data) -> {
            String lectureId = request.params.get("lectureId");
            if (lectureId == null) {
                return Endpoints.httpFailure(404, "no lecture");
            }
            JsonArray orders = Endpoints.list(data, "lectureOrders");
            JsonObject order = new JsonObject();
            order.addProperty("id", orders.size() + 1);
            order.addProperty("lectureId", lectureId);
            if (request.params.containsKey("addressId")) {
                order.addProperty("addressId", request.params.get("addressId"));
            }
            order.addProperty("status", "unpaid");
            orders.add(order);
            JsonObject answer = new JsonObject();
            answer.add("id", order.get("id"));
            return answer;
        });
        // The Alipay order text's values for an order that is held ("orderId").
        server.on("/lectures/orders/alipay", (request, data) -> {
            JsonObject order = order(data, request.params.get("orderId"));
            if (order == null) {
                return Endpoints.httpFailure(404, "no such order");
            }
            JsonObject info = new JsonObject();
            info.addProperty("_input_charset", "utf-8");
            info.addProperty("out_trade_no", order.get("id").getAsString());
            info.addProperty("subject", "lecture " + order.get("lectureId").getAsString());
            info.addProperty("payment_type", "1");
            info.addProperty("service", "mobile.securitypay.pay");
            return info;
        });
        // A WeChat prepay for an order that is held ("orderId").
        server.on("/lectures/orders/weixin", (request, data) -> {
            JsonObject order = order(data, request.params.get("orderId"));
            if (order == null) {
                return Endpoints.httpFailure(404, "no such order");
            }
            JsonObject info = new JsonObject();
            info.addProperty("prepayid", "prepay-" + order.get("id").getAsString());
            info.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.addProperty("package", "Sign=WXPay");
            return info;
        });
        // The bank-card pay page of an order that is held ("orderId").
        server.on("/lectures/orders/card", (request, data) -> {
            JsonObject order = order(data, request.params.get("orderId"));
            if (order == null) {
                return Endpoints.httpFailure(404, "no such order");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("url", "http://127.0.0.1/lectures/orders/card/page?orderId=" + order.get("id").getAsString());
            return answer;
        });
        // The uni screens' settings (mock exams on, enrol reminders), from "uniConfig".
        server.on("/uni/config", (request, data) -> data.has("uniConfig") ? data.get("uniConfig") : new JsonObject());
        // The remote config's switches ("params": positionInfo, lectureFilter, ...), from "remoteConfig".
        server.on("/apps/config", (request, data) -> Endpoints.object(data, "remoteConfig"));
        // The versions of the home's data (".../{prefix}/home/version"): the week report version
        // and its latest weeks, newest first, from "homeDataVersion".
        server.on("/home/version", (request, data) -> Endpoints.object(data, "homeDataVersion"));
        // The user's report of a week ("week") in a report version ("version"), from "weekReports".
        server.on("/week_reports", (request, data) -> {
            for (JsonElement element : Endpoints.list(data, "weekReports")) {
                JsonObject report = element.getAsJsonObject();
                if (report.get("week").getAsString().equals(request.params.get("week"))
                        && report.get("version").getAsString().equals(request.params.get("version"))) {
                    return report;
                }
            }
            return Endpoints.httpFailure(404, "no such week report");
        });
        // Settles the last open order of a lecture ("lectureId") that costs nothing.
        server.on("/lectures/orders/settle", (request, data) -> {
            JsonObject settled = null;
            for (JsonElement element : Endpoints.list(data, "lectureOrders")) {
                JsonObject order = element.getAsJsonObject();
                if (order.get("lectureId").getAsString().equals(request.params.get("lectureId"))
                        && "unpaid".equals(order.get("status").getAsString())) {
                    settled = order;
                }
            }
            if (settled == null) {
                return Endpoints.httpFailure(404, "no open order");
            }
            settled.addProperty("status", "settled");
            return settled;
        });
    }

    private static JsonObject order(JsonObject data, String orderId) {
        return orderId == null ? null : Endpoints.byField(Endpoints.list(data, "lectureOrders"), "id", orderId);
    }
}
