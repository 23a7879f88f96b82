/*
 * Part of the stand-in for the app's own server (see AppServer): the endpoints of the account and
 * settings screens (daily study alert, feedback, the WeChat subscribed message).
 */
package appserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(AppServer server) {
        // The daily study alert: its time ("HH:mm") and switch (1 on, 0 off), as last saved.
        server.on("/config/getStudyNotify", (request, data) -> Endpoints.success(Endpoints.object(data, "studyAlert")));
        server.on("/config/saveStudyNotify", (request, data) -> {
            String time = request.params.get("notifyTime");
            if (time == null || !time.matches("\\d{2}:\\d{2}")) {
                return Endpoints.failure(400, "bad time: " + time);
            }
            JsonObject alert = Endpoints.object(data, "studyAlert");
            alert.addProperty("notifyTime", time);
            alert.addProperty("onOff", "1".equals(request.params.get("onOff")) ? 1 : 0);
            return Endpoints.success(alert);
        });
        // Feedback is kept as sent; empty feedback (no text, no images) is refused.
        server.on("/feedback", (request, data) -> {
            String content = request.params.getOrDefault("content", "");
            String images = request.params.getOrDefault("images", "");
            if (content.trim().isEmpty() && images.isEmpty()) {
                return Endpoints.failure(400, "反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            for (String field : new String[] {"content", "images", "contact", "courseId", "version", "deviceInfo"}) {
                feedback.addProperty(field, request.params.get(field));
            }
            Endpoints.list(data, "feedbacks").add(feedback);
            // The app reads only whether the feedback went through: no data.
            return Endpoints.success(JsonNull.INSTANCE);
        });
        // The message the user subscribed to in WeChat is kept as sent to that open id.
        server.on("/wechat/subscribe_msg", (request, data) -> {
            JsonObject message = new JsonObject();
            for (String field : new String[] {"openId", "scene", "reserved", "source"}) {
                message.addProperty(field, request.params.get(field));
            }
            Endpoints.list(data, "subscribeMessages").add(message);
            return Endpoints.success(new JsonPrimitive(true));
        });
    }
}
