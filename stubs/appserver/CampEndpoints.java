/*
 * Stand-in for the app's own server: the endpoints of the training camp home (the camps of a
 * question bank and the steps of each), the user's favorite quizzes, the nationwide study
 * target that a camp sold for a nationwide exam switches to, and the bszx study room's lesson.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class CampEndpoints {

    private CampEndpoints() {
    }

    static void register(AppServer server) {
        // The camps of the question bank named in the path (.../{prefix}/trainingCamp/camps),
        // without their steps.
        server.on("/trainingCamp/camps", (request, data) -> {
            String prefix = Endpoints.pathPart(request.path, "/trainingCamp/camps");
            JsonArray answer = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "trainingCamps")) {
                JsonObject camp = element.getAsJsonObject();
                if (camp.get("coursePrefix").getAsString().equals(prefix)) {
                    JsonObject tab = camp.deepCopy();
                    tab.remove("stepNames");
                    answer.add(tab);
                }
            }
            return Endpoints.success(answer);
        });
        server.on("/trainingCamp/camp", (request, data) -> {
            JsonObject camp = Endpoints.byField(Endpoints.list(data, "trainingCamps"), "campId",
                    request.params.get("campId"));
            return camp == null ? Endpoints.failure(404, "no such camp") : Endpoints.success(camp);
        });
        // GET lists the signed-in user's favorite quizzes in the course set named by the path
        // (.../{prefix}/users/...); POST and PUT first add the quiz of each subject sent
        // ({subjectId, categoryId} or {courseSetId, quizId}) that the course sets hold.
        server.on("/users/favorite_quizzes", (request, data) -> {
            JsonObject user = data.has("session") ? data.getAsJsonObject("session") : new JsonObject();
            JsonArray favorites = Endpoints.list(Endpoints.object(user, "favoriteQuizzes"),
                    Endpoints.pathPart(request.path, "/users/favorite_quizzes"));
            if (!"GET".equals(request.method) && request.body != null && !request.body.isEmpty()) {
                for (JsonElement element : JsonParser.parseString(request.body).getAsJsonArray()) {
                    JsonObject subject = element.getAsJsonObject();
                    boolean put = subject.has("courseSetId");
                    addFavorite(data, favorites, subject.get(put ? "courseSetId" : "subjectId").getAsString(),
                            subject.get(put ? "quizId" : "categoryId").getAsString());
                }
            }
            return favorites;
        });
        // The nationwide target of an exam direction and school section: the country as the area,
        // the user's subject where the held target has the same direction.
        server.on("/user/target/national", (request, data) -> {
            String examDirect = request.params.get("examDirect");
            JsonObject held = data.has("userTarget") ? data.getAsJsonObject("userTarget") : null;
            JsonObject target = new JsonObject();
            target.addProperty("examDirect", Integer.parseInt(examDirect));
            target.addProperty("schoolSection", Integer.parseInt(request.params.get("schoolSection")));
            target.addProperty("subject", held != null && held.get("examDirect").getAsString().equals(examDirect)
                    ? held.get("subject").getAsInt() : 0);
            target.add("provinceId", Endpoints.object(data, "country").get("provinceId"));
            target.addProperty("cityId", 0);
            return Endpoints.success(target);
        });
        // Entering a bszx study room: the server keeps who entered which lesson (with the
        // business id sent) and answers the lesson, or 404 where the course has no such lesson.
        server.on("/bszx/room/enter", (request, data) -> {
            JsonObject lesson = Endpoints.byField(Endpoints.list(data, "bszxLessons"), "id",
                    request.params.get("lessonId"));
            if (lesson == null || !lesson.get("zixiId").getAsString().equals(request.params.get("zixiId"))) {
                return Endpoints.failure(404, "没有这节自习");
            }
            JsonObject entry = new JsonObject();
            entry.add("userId", data.has("session") ? data.getAsJsonObject("session").get("userId") : null);
            for (String field : new String[]{"zixiId", "lessonId", "bizId"}) {
                entry.addProperty(field, Long.parseLong(request.params.getOrDefault(field, "0")));
            }
            Endpoints.list(data, "bszxEntries").add(entry);
            return Endpoints.success(lesson);
        });
    }

    private static void addFavorite(JsonObject data, JsonArray favorites, String courseSetId, String quizId) {
        for (JsonElement element : favorites) {
            JsonObject favorite = element.getAsJsonObject();
            if (favorite.getAsJsonObject("courseSet").get("id").getAsString().equals(courseSetId)
                    && favorite.getAsJsonObject("quiz").get("id").getAsString().equals(quizId)) {
                return;
            }
        }
        JsonObject courseSet = Endpoints.byField(Endpoints.list(data, "courseSets"), "id", courseSetId);
        JsonObject quiz = courseSet == null || !courseSet.has("quizzes") ? null
                : Endpoints.byField(courseSet.getAsJsonArray("quizzes"), "id", quizId);
        if (quiz != null) {
            JsonObject favorite = new JsonObject();
            favorite.add("courseSet", courseSet);
            favorite.add("quiz", quiz);
            if (courseSet.has("keCourseSet")) {
                favorite.add("keCourseSet", courseSet.get("keCourseSet"));
            }
            favorites.add(favorite);
        }
    }
}
