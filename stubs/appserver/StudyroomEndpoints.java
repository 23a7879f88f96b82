package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The study room's endpoints: entering a lesson's room (the lesson, its teacher, the students and
 * the messages held for it; the entering user joins the students) and sending a message to it
 * (kept under the signed-in user's name; the room's messages are answered).
 */
final class StudyroomEndpoints {

    private StudyroomEndpoints() {
    }

    static void register(AppServer server) {
        server.on("/zixi/studyroom/enter", (request, data) -> {
            JsonObject room = room(data, request.params.get("zixiId"), request.params.get("lessonId"));
            if (room == null) {
                return Endpoints.failure(404, "没有这节自习");
            }
            JsonObject user = data.has("session") ? data.getAsJsonObject("session") : null;
            JsonArray students = room.getAsJsonArray("students");
            if (user != null && Endpoints.byField(students, "id", user.get("userId").getAsString()) == null) {
                JsonObject student = new JsonObject();
                student.add("id", user.get("userId"));
                student.addProperty("name", name(user));
                student.addProperty("online", true);
                students.add(student);
            }
            return Endpoints.success(room);
        });
        server.on("/zixi/studyroom/message", (request, data) -> {
            JsonObject room = room(data, request.params.get("zixiId"), request.params.get("lessonId"));
            if (room == null) {
                return Endpoints.failure(404, "没有这节自习");
            }
            if (!data.has("session")) {
                return Endpoints.failure(401, "请先登录");
            }
            JsonObject message = new JsonObject();
            message.addProperty("senderName", name(data.getAsJsonObject("session")));
            message.addProperty("content", request.params.get("content"));
            room.getAsJsonArray("messages").add(message);
            return Endpoints.success(room.getAsJsonArray("messages"));
        });
    }

    private static JsonObject room(JsonObject data, String zixiId, String lessonId) {
        for (JsonElement element : Endpoints.list(data, "studyRoomLessons")) {
            JsonObject room = element.getAsJsonObject();
            if (room.get("zixiId").getAsString().equals(zixiId)
                    && room.getAsJsonObject("lesson").get("id").getAsString().equals(lessonId)) {
                return room;
            }
        }
        return null;
    }

    /** The user's nickname, or "学员" and the user id where the account has none. */
    private static String name(JsonObject user) {
        return user.has("nickName") ? user.get("nickName").getAsString() : "学员" + user.get("userId").getAsString();
    }
}
