package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The server's side of the part "lectures, video, pay and study room": the memberships of the
 * member centre and the user's states in them, and the columns (lesson series) with their
 * lessons and who follows them (HomeEndpoints.subscribe).
 */
final class VideoEndpoints {

    private VideoEndpoints() {
    }

    static void register(AppServer server) {
        registerMaterials(server);
        registerBookVideo(server);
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
            JsonObject answer = HomeEndpoints.forUser(data, column);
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
            return Endpoints.success(new JsonPrimitive(HomeEndpoints.subscribe(data, column)));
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

    /**
     * The book videos: the episodes that explain a book's items (.../{course}/book/episodes), the
     * membership they need (.../{course}/member/state) and the files an episode plays.
     */
    private static void registerBookVideo(AppServer server) {
        // Each asked item id of the course and type maps to its episodes, by place (0, 1, ...).
        server.on("/book/episodes", (request, data) -> {
            String course = Endpoints.pathPart(request.path, "/book/episodes");
            String type = request.params.get("type");
            String ids = request.params.get("ids");
            JsonObject answer = new JsonObject();
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject episodes = new JsonObject();
                for (JsonElement element : Endpoints.list(data, "bookEpisodes")) {
                    JsonObject entry = element.getAsJsonObject();
                    if (entry.get("course").getAsString().equals(course)
                            && entry.get("type").getAsString().equals(type)
                            && entry.get("itemId").getAsString().equals(id.trim())) {
                        JsonObject episode = Endpoints.byField(Endpoints.list(data, "keEpisodes"), "id",
                                entry.get("episodeId").getAsString());
                        if (episode != null) {
                            episodes.add(String.valueOf(episodes.size()), episode);
                        }
                    }
                }
                if (episodes.size() > 0) {
                    answer.add(id.trim(), episodes);
                }
            }
            return Endpoints.success(answer);
        });
        // Memberships come only through pay, and the pay stand-in never grants: no one is a member,
        // and no trial is handed out.
        server.on("/member/state", (request, data) -> {
            JsonObject state = new JsonObject();
            state.addProperty("member", false);
            state.addProperty("hasBeenMember", false);
            state.addProperty("canDraw", false);
            // The member type sold in the course, where one is (see MemberPayEndpoints).
            state.add("memberType", MemberPayEndpoints.memberTypeOfCourse(data, request.path));
            return Endpoints.success(state);
        });
        server.on("/android/episode/media", (request, data) -> {
            String episodeId = request.params.get("episodeId");
            JsonArray medias = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "episodeMedias")) {
                JsonObject media = element.getAsJsonObject();
                if (media.get("episodeId").getAsString().equals(episodeId)) {
                    JsonObject meta = new JsonObject();
                    meta.add("url", media.get("url"));
                    medias.add(meta);
                }
            }
            return Endpoints.success(medias);
        });
    }
}
