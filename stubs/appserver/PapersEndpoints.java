/*
 * Part of the stand-in for the app's own server (see AppServer): the endpoints of the papers,
 * reports and mock exam screens. They answer from the data file's "papers" (by label, category or
 * sprint), "paperLabels", "mkdsJams",
 * "keypointTrees" (a course's question-list keypoint trees by list type), "solutions" and the
 * user's submitted "exercises".
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PapersEndpoints {

    private PapersEndpoints() {
    }

    static void register(AppServer server) {
        // A page of the course's papers, all or those of a label or category, in the data's order.
        server.on("/papers", (request, data) -> {
            int courseId = courseIdOf(request.path, "/papers");
            int page = intParam(request, "page", 0);
            int pageSize = intParam(request, "pageSize", 15);
            JsonArray matching = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "papers")) {
                JsonObject paper = element.getAsJsonObject();
                if (paper.get("courseId").getAsInt() == courseId
                        && matches(paper, request, "labelId") && matches(paper, request, "categoryId")
                        && matches(paper, request, "sprintId")) {
                    matching.add(paper);
                }
            }
            JsonArray answer = new JsonArray();
            for (int i = page * pageSize; i < Math.min(matching.size(), (page + 1) * pageSize); i++) {
                answer.add(matching.get(i));
            }
            return answer;
        });
        // The labels of the course's papers, from "paperLabels" (each with its "courseId" and
        // "difficulty").
        server.on("/papers/labels", (request, data) -> {
            int courseId = courseIdOf(request.path, "/papers/labels");
            JsonArray labels = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "paperLabels")) {
                if (element.getAsJsonObject().get("courseId").getAsInt() == courseId) {
                    // With its meta: how many of the course's papers carry it, and its difficulty.
                    JsonObject label = element.getAsJsonObject().deepCopy();
                    int count = 0;
                    for (JsonElement paper : Endpoints.list(data, "papers")) {
                        JsonObject held = paper.getAsJsonObject();
                        count += held.get("courseId").getAsInt() == courseId && held.has("labelId")
                                && held.get("labelId").equals(label.get("id")) ? 1 : 0;
                    }
                    JsonObject meta = new JsonObject();
                    meta.addProperty("paperCount", count);
                    meta.add("difficulty", label.has("difficulty") ? label.get("difficulty") : new com.google.gson.JsonPrimitive(0));
                    label.add("labelMeta", meta);
                    labels.add(label);
                }
            }
            return labels;
        });
        // One paper of the course, with the user's exercise on it.
        server.on("/papers/detail", (request, data) -> {
            int courseId = courseIdOf(request.path, "/papers/detail");
            int paperId = intParam(request, "paperId", 0);
            for (JsonElement element : Endpoints.list(data, "papers")) {
                JsonObject paper = element.getAsJsonObject();
                if (paper.get("courseId").getAsInt() == courseId && paper.get("id").getAsInt() == paperId) {
                    return paper;
                }
            }
            return Endpoints.failure(404, "no such paper");
        });
        // The exercise whose PDF is the asked paper's ("paperId"): kept in "pdfExercises".
        server.on("/exercises/pdf", (request, data) -> {
            if (Endpoints.byField(Endpoints.list(data, "questionSheets"), "paperId", request.params.get("paperId")) == null) {
                return Endpoints.httpFailure(404, "no such paper");
            }
            JsonArray exercises = Endpoints.list(data, "pdfExercises");
            JsonObject exercise = new JsonObject();
            exercise.addProperty("exerciseId", exercises.size() + 1);
            exercise.addProperty("paperId", request.params.get("paperId"));
            exercises.add(exercise);
            return exercise;
        });
        // The PDF of such an exercise (".../exercises/{id}/pdf"): its paper's questions.
        server.on("/pdf", (request, data) -> {
            JsonObject exercise = Endpoints.byField(Endpoints.list(data, "pdfExercises"), "exerciseId",
                    Endpoints.pathPart(request.path, "/pdf"));
            JsonObject sheet = exercise == null ? null
                    : Endpoints.byField(Endpoints.list(data, "questionSheets"), "paperId", exercise.get("paperId").getAsString());
            java.util.List<String> ids = new java.util.ArrayList<>();
            if (sheet != null) {
                sheet.getAsJsonArray("questionIds").forEach(id -> ids.add(id.getAsString()));
            }
            byte[] pdf = sheet == null ? null : Uni2Endpoints.questionsPdf(data, sheet.get("name").getAsString(), ids);
            return pdf != null ? pdf : Endpoints.httpFailure(404, "no such exercise");
        });
        // A mock exam's details.
        server.on("/mkds/jam", (request, data) -> {
            int id = intParam(request, "id", 0);
            for (JsonElement element : Endpoints.list(data, "mkdsJams")) {
                if (element.getAsJsonObject().get("id").getAsInt() == id) {
                    return element;
                }
            }
            return Endpoints.failure(404, "no such mock exam");
        });
        // A course's keypoint tree of one question list (".../courses/{id}/{type}/keypoints"):
        // the trees are kept per course id and list type; the wrong, collected and noted lists are
        // the giant tree's keypoints with the questions that the user answered wrongly, or that
        // "collects" and "notes" hold for the user. The question bank's lists ask by the course's
        // prefix (".../{prefix}/{type}s/keypoints").
        server.on("/keypoints", (request, data) -> {
            String[] parts = parts(request.path);
            return listTree(data, parts[parts.length - 3], parts[parts.length - 2]);
        });
        // The course's keypoint tree that its home shows (".../courses/{id}/keypoints/tree"): a copy
        // of its giant tree, of which the other lists are made, with the user's progress on each keypoint.
        server.on("/keypoints/tree", (request, data) -> {
            String courseId = Endpoints.pathPart(request.path, "/keypoints/tree");
            JsonArray tree = listTree(data, courseId, "giant").deepCopy();
            JsonArray answers = answers(data, courseId);
            tree.forEach(keypoint -> progress(keypoint.getAsJsonObject(), answers));
            return tree;
        });
        // The solutions of the asked questions (a PK question's made from it), in the order asked;
        // unknown ids are left out.
        server.on("/solutions", (request, data) -> {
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
                JsonObject pk = PkcommEndpoints.pkSolution(data, id);
                if (pk != null) {
                    answer.add(pk);
                }
            }
            return answer;
        });
    }

    /** The course's (by id or prefix) keypoint tree of that list type ("collect" or "collects", ...). */
    static JsonArray listTree(JsonObject data, String course, String listType) {
        JsonObject subject = Endpoints.byField(Endpoints.list(data, "subjects"), "tikuPrefix", course);
        String courseId = subject != null ? subject.get("tikuId").getAsString() : course;
        String type = listType.replaceAll("s$", "");
        JsonObject trees = Endpoints.object(data, "keypointTrees");
        JsonObject tree = trees.has(courseId) ? trees.getAsJsonObject(courseId) : new JsonObject();
        JsonArray giant = tree.has("giant") ? tree.getAsJsonArray("giant") : new JsonArray();
        if ("error".equals(type)) {
            return held(giant, Endpoints.filter(answers(data, courseId), "status", "-1"), courseId);
        }
        if ("collect".equals(type) || "note".equals(type)) {
            JsonArray mine = new JsonArray();
            for (JsonElement entry : Endpoints.list(data, "collect".equals(type) ? "collects" : "notes")) {
                if (Uni2Endpoints.isMine(data, entry.getAsJsonObject())) {
                    mine.add(entry);
                }
            }
            return held(giant, mine, courseId);
        }
        return tree.has(type) ? tree.getAsJsonArray(type) : new JsonArray();
    }

    /** The parts of a path, e.g. ".../courses/7/error/keypoints" gives [..., "courses", "7", "error", "keypoints"]. */
    private static String[] parts(String path) {
        return path.split("/");
    }

    /** The course id in ".../courses/{id}/papers". */
    private static int courseIdOf(String path, String ending) {
        return Integer.parseInt(Endpoints.pathPart(path, ending));
    }

    private static int intParam(AppServer.Request request, String name, int otherwise) {
        String value = request.params.get(name);
        return value == null ? otherwise : Integer.parseInt(value);
    }

    /** True when the request does not filter by the field, or the paper has the asked value. */
    private static boolean matches(JsonObject paper, AppServer.Request request, String field) {
        String wanted = request.params.get(field);
        return wanted == null || (paper.has(field) && paper.get(field).getAsString().equals(wanted));
    }

    /**
     * The answers (courseId, questionId, status: 1 right, -1 wrong, 0 none) of the exercises that
     * the user signed in handed in in the course, in the order the exercises were kept.
     */
    private static JsonArray answers(JsonObject data, String courseId) {
        JsonArray answers = new JsonArray();
        JsonArray handedIn = Endpoints.filter(Uni2Endpoints.history(data, courseId), "status", "1");
        for (JsonElement exercise : handedIn) {
            for (JsonElement answer : QuestionEndpoints.report(data, exercise.getAsJsonObject()).getAsJsonArray("answers")) {
                answer.getAsJsonObject().addProperty("courseId", courseId);
                answers.add(answer);
            }
        }
        return answers;
    }

    /**
     * Marks the keypoint with how many of its questions were answered ("answerCount") and its
     * "progresses": round n ("count", 1 to the bar's 7 colours) holds the questions answered n
     * times or more, with how many of their n-th answers were right.
     */
    private static void progress(JsonObject keypoint, JsonArray answers) {
        JsonArray ids = keypoint.has("questionIds") ? keypoint.getAsJsonArray("questionIds") : new JsonArray();
        java.util.Map<Integer, Integer> times = new java.util.HashMap<>();
        JsonArray progresses = new JsonArray();
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            int status = answer.get("status").getAsInt();
            if (status == 0 || !ids.contains(answer.get("questionId"))) {
                continue;
            }
            int round = times.merge(answer.get("questionId").getAsInt(), 1, Integer::sum);
            if (round > 7) {
                continue;
            }
            if (round > progresses.size()) {
                JsonObject progress = new JsonObject();
                progress.addProperty("count", round);
                progress.addProperty("answerCount", 0);
                progress.addProperty("correctCount", 0);
                progresses.add(progress);
            }
            JsonObject progress = progresses.get(round - 1).getAsJsonObject();
            progress.addProperty("answerCount", progress.get("answerCount").getAsInt() + 1);
            progress.addProperty("correctCount", progress.get("correctCount").getAsInt() + (status == 1 ? 1 : 0));
        }
        keypoint.addProperty("answerCount", times.size());
        keypoint.add("progresses", progresses);
    }

    /**
     * The keypoints of the tree that hold questions of the course kept in the list, with those
     * alone, in the order they were kept.
     */
    private static JsonArray held(JsonArray tree, JsonArray kept, String courseId) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : tree) {
            JsonObject keypoint = element.getAsJsonObject();
            JsonArray questionIds = new JsonArray();
            JsonArray ids = keypoint.has("questionIds") ? keypoint.getAsJsonArray("questionIds") : new JsonArray();
            for (JsonElement entry : kept) {
                JsonElement id = entry.getAsJsonObject().get("questionId");
                if (entry.getAsJsonObject().get("courseId").getAsString().equals(courseId) && ids.contains(id)
                        && !questionIds.contains(id)) {
                    questionIds.add(id);
                }
            }
            if (questionIds.size() > 0) {
                JsonObject copy = keypoint.deepCopy();
                copy.add("questionIds", questionIds);
                copy.addProperty("count", questionIds.size());
                copy.add("children", new JsonArray());
                answer.add(copy);
            }
        }
        return answer;
    }
}
