/*
 * Part of the stand-in for the app's own server (see AppServer): the endpoints of the answering
 * screen. Exercises are made on the sheets of the data file's "questionSheets" (by paper id, the
 * first sheet when none is asked), kept in "exercises" with the answers the app submits (and the
 * user who made it, its course and the time of its last change), and their questions come from
 * "solutions". The user's favourite questions are kept in "collects" (user, course
 * and question ids); their notes are UniApiEndpoints'.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class UnibaseEndpoints {

    private UnibaseEndpoints() {
    }

    static void register(AppServer server) {
        // A new exercise of the course on the asked paper's sheet (or the sheet of a homework,
        // "sheetId", or the questions of a keypoint of the course's trees, "keypointId", of one of
        // the user's lists where "list" names it, in the "order" kept), not submitted yet.
        server.on("/exercises", (request, data) -> {
            JsonObject sheet = request.params.containsKey("sheetId") ? homeworkSheet(data, request.params.get("sheetId"))
                    : request.params.containsKey("keypointId")
                    ? keypointSheet(data, courseIdOf(request.path), request.params.get("keypointId"), request.params.get("list"))
                    : sheetOf(data, request.params.get("paperId"));
            if (sheet == null) {
                return Endpoints.httpFailure(404, "no such paper");
            }
            if (request.params.containsKey("list") && "desc".equals(request.params.get("order"))) {
                java.util.Collections.reverse(sheet.getAsJsonArray("questionIds").asList());
            }
            JsonArray exercises = Endpoints.list(data, "exercises");
            JsonObject exercise = new JsonObject();
            exercise.addProperty("id", exercises.size() + 1);
            exercise.add("sheet", sheet);
            exercise.addProperty("status", 0);
            exercise.addProperty("currentTime", System.currentTimeMillis());
            exercise.addProperty("updatedTime", System.currentTimeMillis());
            exercise.addProperty("course", Endpoints.pathPart(request.path, "/exercises"));
            exercise.addProperty("userId", Uni2Endpoints.sessionUser(data));
            exercise.add("userAnswers", new JsonObject());
            exercises.add(exercise);
            return exercise;
        });
        // One exercise, as last kept.
        server.on("/exercises/detail", (request, data) -> {
            JsonObject exercise = exerciseOf(data, request.params.get("id"));
            return exercise != null ? exercise : Endpoints.httpFailure(404, "no such exercise");
        });
        // The app's final answers: kept by question index, and the exercise is submitted.
        server.on("/exercises/submit", (request, data) -> {
            JsonObject exercise = exerciseOf(data, request.params.get("id"));
            if (exercise == null) {
                return Endpoints.failure(404, "no such exercise");
            }
            JsonObject answers = new JsonObject();
            String sent = request.params.get("answers");
            if (sent != null) {
                for (JsonElement answer : JsonParser.parseString(sent).getAsJsonArray()) {
                    answers.add(answer.getAsJsonObject().get("questionIndex").getAsString(), answer);
                }
            }
            exercise.add("userAnswers", answers);
            exercise.addProperty("status", 1);
            exercise.addProperty("updatedTime", System.currentTimeMillis());
            // A zj practice set started on this exercise (ZjpracticeEndpoints) is done.
            JsonObject set = Endpoints.byField(Endpoints.list(data, "combinations"), "lastUnCommitId", exercise.get("id").getAsString());
            if (set != null) {
                set.addProperty("status", 2);
                set.addProperty("tip", "已完成");
            }
            return exercise;
        });
        // A POST adds the question to the favourites; a GET answers which of the asked ids are.
        server.on("/collects", (request, data) -> {
            int courseId = courseIdOf(request.path);
            JsonArray collects = Endpoints.list(data, "collects");
            if ("POST".equals(request.method)) {
                String questionId = request.params.get("questionId");
                if (!isCollected(data, collects, courseId, questionId)) {
                    JsonObject collect = new JsonObject();
                    collect.addProperty("userId", Uni2Endpoints.sessionUser(data));
                    collect.addProperty("courseId", courseId);
                    collect.addProperty("questionId", Integer.parseInt(questionId));
                    collects.add(collect);
                }
                return Endpoints.success(null);
            }
            JsonArray answer = new JsonArray();
            String ids = request.params.get("ids");
            if (ids != null && !ids.isEmpty()) {
                for (String id : ids.split(",")) {
                    if (isCollected(data, collects, courseId, id)) {
                        answer.add(Integer.parseInt(id));
                    }
                }
            }
            return answer;
        });
        server.on("/collects/delete", (request, data) -> {
            int courseId = courseIdOf(request.path);
            JsonArray collects = Endpoints.list(data, "collects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject collect = collects.get(i).getAsJsonObject();
                if (collect.get("courseId").getAsInt() == courseId && Uni2Endpoints.isMine(data, collect)
                        && collect.get("questionId").getAsString().equals(request.params.get("questionId"))) {
                    collects.remove(i);
                }
            }
            return Endpoints.success(null);
        });
        // The questions of the asked ids, in the order asked; unknown ids are left out.
        server.on("/questions", (request, data) -> {
            JsonArray answer = new JsonArray();
            String ids = request.params.get("ids");
            if (ids == null || ids.isEmpty()) {
                return answer;
            }
            for (String id : ids.split(",")) {
                for (JsonElement element : Endpoints.list(data, "solutions")) {
                    if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                        answer.add(element);
                    }
                }
            }
            return answer;
        });
    }

    private static boolean isCollected(JsonObject data, JsonArray collects, int courseId, String questionId) {
        for (JsonElement element : collects) {
            JsonObject collect = element.getAsJsonObject();
            if (collect.get("courseId").getAsInt() == courseId && Uni2Endpoints.isMine(data, collect) && collect.get("questionId").getAsString().equals(questionId)) {
                return true;
            }
        }
        return false;
    }

    /** The course id of a path ".../courses/{id}/...". */
    private static int courseIdOf(String path) {
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            if (parts[i].equals("courses")) {
                return Integer.parseInt(parts[i + 1]);
            }
        }
        return 0;
    }

    private static JsonObject sheetOf(JsonObject data, String paperId) {
        for (JsonElement element : Endpoints.list(data, "questionSheets")) {
            JsonObject sheet = element.getAsJsonObject();
            if (paperId == null || sheet.get("paperId").getAsString().equals(paperId)) {
                return sheet;
            }
        }
        return null;
    }

    /**
     * A sheet of the questions of the keypoint of that id in the course's "keypointTrees", or in
     * its tree of the user's list where one is named (keypoint 0, quick practice: those of the
     * tree's top keypoints), all in one chapter; null for none.
     */
    private static JsonObject keypointSheet(JsonObject data, int courseId, String keypointId, String list) {
        JsonObject trees = Endpoints.object(data, "keypointTrees");
        if (!trees.has(String.valueOf(courseId))) {
            return null;
        }
        JsonObject course = trees.getAsJsonObject(String.valueOf(courseId));
        if (list != null) {
            course = new JsonObject();
            course.add(list, PapersEndpoints.listTree(data, String.valueOf(courseId), list));
        }
        for (java.util.Map.Entry<String, JsonElement> tree : course.entrySet()) {
            JsonObject keypoint = "0".equals(keypointId) ? allOf(tree.getValue().getAsJsonArray())
                    : findKeypoint(tree.getValue().getAsJsonArray(), keypointId);
            if (keypoint != null && keypoint.has("questionIds")) {
                JsonObject sheet = new JsonObject();
                sheet.addProperty("type", 3);
                sheet.addProperty("keypointId", keypoint.get("id").getAsInt());
                sheet.add("name", keypoint.get("name"));
                sheet.add("questionIds", keypoint.get("questionIds").deepCopy());
                JsonObject chapter = new JsonObject();
                chapter.add("name", keypoint.get("name"));
                chapter.addProperty("questionCount", keypoint.getAsJsonArray("questionIds").size());
                sheet.add("chapters", new JsonArray());
                sheet.getAsJsonArray("chapters").add(chapter);
                return sheet;
            }
        }
        return null;
    }

    /** Keypoint 0 of the tree: the questions of its top keypoints; null where they hold none. */
    private static JsonObject allOf(JsonArray keypoints) {
        JsonArray questionIds = new JsonArray();
        for (JsonElement element : keypoints) {
            JsonObject keypoint = element.getAsJsonObject();
            if (keypoint.has("questionIds")) {
                questionIds.addAll(keypoint.getAsJsonArray("questionIds"));
            }
        }
        JsonObject all = new JsonObject();
        all.addProperty("id", 0);
        all.add("questionIds", questionIds);
        return questionIds.size() > 0 ? all : null;
    }

    private static JsonObject findKeypoint(JsonArray keypoints, String id) {
        for (JsonElement element : keypoints) {
            JsonObject keypoint = element.getAsJsonObject();
            if (keypoint.get("id").getAsString().equals(id)) {
                return keypoint;
            }
            JsonObject child = keypoint.has("children") ? findKeypoint(keypoint.getAsJsonArray("children"), id) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The sheet of the homework of "homeworks" whose sheet has that id; null for none. */
    private static JsonObject homeworkSheet(JsonObject data, String sheetId) {
        for (JsonElement element : Endpoints.list(data, "homeworks")) {
            JsonObject sheet = element.getAsJsonObject().getAsJsonObject("homework").getAsJsonObject("sheet");
            if (sheet.get("id").getAsString().equals(sheetId)) {
                return sheet;
            }
        }
        return null;
    }

    private static JsonObject exerciseOf(JsonObject data, String id) {
        for (JsonElement element : Endpoints.list(data, "exercises")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
