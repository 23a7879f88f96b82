package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The server's side of the part "lectures, video, pay and study room": the memberships of the
 * member centre and the user's states in them, and the columns (lesson series) with their
 * lessons and who follows them.
 */
final class VideoEndpoints {

    private VideoEndpoints() {
    }

    static void register(AppServer server) {
        registerMaterials(server);
        server.on("/android/member/members", (request, data) -> Endpoints.success(Endpoints.list(data, "members")));
        // Memberships come only through pay, and the pay stand-in never grants: no one is a member.
        server.on("/android/member/states", (request, data) -> {
            JsonArray states = new JsonArray();
            String types = request.params.get("memberTypes");
            for (String type : types == null ? new String[0] : types.split(",")) {
                if (type.isEmpty()) {
                    continue;
                }
                JsonObject state = new JsonObject();
                state.addProperty("memberType", Integer.parseInt(type.trim()));
                state.addProperty("member", false);
                state.addProperty("hasBeenMember", false);
                states.add(state);
            }
            return Endpoints.success(states);
        });
        // A column with its lessons (the live lessons it lists by id).
        server.on("/android/column/detail", (request, data) -> {
            JsonObject column = column(data, request.params.get("columnId"));
            if (column == null) {
                return Endpoints.failure(404, "no such column");
            }
            JsonObject answer = column.deepCopy();
            JsonArray lessons = new JsonArray();
            for (JsonElement id : column.getAsJsonArray("lessonIds")) {
                for (JsonElement lesson : Endpoints.list(data, "columns")) {
                    if (lesson.getAsJsonObject().get("id").getAsLong() == id.getAsLong()) {
                        lessons.add(lesson);
                    }
                }
            }
            answer.remove("lessonIds");
            answer.add("lessens", lessons);
            return Endpoints.success(answer);
        });
        // Following a column switches its state; the answer is the new state.
        server.on("/android/column/focus", (request, data) -> {
            JsonObject column = column(data, request.params.get("columnId"));
            if (column == null) {
                return Endpoints.failure(404, "no such column");
            }
            int state = column.get("subScribeStatus").getAsInt() == 0 ? 1 : 0;
            column.addProperty("subScribeStatus", state);
            return Endpoints.success(new JsonPrimitive(state));
        });
    }

    /** The download address of one of the user's study materials (jingpinban), by its id. */
    static void registerMaterials(AppServer server) {
        server.on("/android/user/study/material/url", (request, data) -> {
            String id = request.params.get("userStudyMaterialId");
            for (JsonElement element : Endpoints.list(data, "studyMaterials")) {
                JsonObject material = element.getAsJsonObject();
                if (material.get("id").getAsString().equals(id)) {
                    return Endpoints.success(material.get("url"));
                }
            }
            return Endpoints.failure(404, "no such material");
        });
    }

    /** The column of this id (as the app sends it), or null. */
    private static JsonObject column(JsonObject data, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement element : Endpoints.list(data, "columnDetails")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
