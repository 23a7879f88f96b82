/*
 * Part of the stand-in for the app's own server (see AppServer): the report of a submitted
 * exercise, made from the exercise the answering endpoints keep in "exercises" (its sheet and the
 * answers the app submitted) and the correct answers that "solutions" hold under "correctAnswer"
 * (a paper's with its standing among all users' papers handed in on its sheet);
 * the shares of a question, of such a report and of the user's report (Account3Endpoints'), kept under
 * "shares", with their pictures.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class QuestionEndpoints {

    private QuestionEndpoints() {
    }

    static void register(AppServer server) {
        // ".../courses/{courseId}/exercises/report?id=": the report of a submitted exercise.
        server.on("/exercises/report", (request, data) -> {
            JsonObject exercise = Endpoints.byField(Endpoints.list(data, "exercises"), "id", request.params.get("id"));
            if (exercise == null) {
                return Endpoints.httpFailure(404, "no such exercise");
            }
            // An exercise that was not handed in has no report yet (an HTTP 404, as the app reads it).
            if (!exercise.has("status") || exercise.get("status").getAsInt() != 1) {
                return Endpoints.httpFailure(404, "the exercise was not submitted");
            }
            // A paper's with where it stands among those handed in on its sheet.
            JsonObject report = report(data, exercise);
            if (Uni2Endpoints.onPaper(exercise)) {
                UniApiEndpoints.standing(data, exercise).entrySet().forEach(value -> report.add(value.getKey(), value.getValue()));
            }
            return report;
        });
        // The share of a question (".../courses/{courseId}/questions/{id}/share") or of a
        // submitted exercise's report (".../exercises/{id}/share", the question bank's with
        // "type" quick or paper): a title, a description and a text with the link that opens it.
        server.on("/share", (request, data) -> {
            String[] parts = request.path.split("/");
            String id = parts[parts.length - 2];
            if (parts[parts.length - 3].equals("questions")) {
                JsonObject question = Endpoints.byField(Endpoints.list(data, "solutions"), "id", id);
                if (question == null) {
                    return Endpoints.httpFailure(404, "no such question");
                }
                JsonObject subject = Endpoints.byField(Endpoints.list(data, "subjects"), "tikuId",
                        parts[parts.length - 4]);
                String title = (subject == null ? "" : "【" + subject.get("name").getAsString() + "】") + "这道题你会吗？";
                String content = question.get("content").getAsString();
                String link = "https://m.example/questions/" + id;
                return share(data, "question-" + id, title, content, title + content + " " + link, link);
            }
            JsonObject exercise = Endpoints.byField(Endpoints.list(data, "exercises"), "id", id);
            if (!parts[parts.length - 3].equals("exercises") || exercise == null
                    || !exercise.has("status") || exercise.get("status").getAsInt() != 1) {
                return Endpoints.httpFailure(404, "no such report");
            }
            // A quick practice's sheet has no name.
            JsonObject report = report(data, exercise);
            String title = String.format("我在%s中答对了%d/%d题", report.get("name").isJsonNull() ? "练习"
                            : "「" + report.get("name").getAsString() + "」", report.get("correctCount").getAsInt(),
                    report.get("questionCount").getAsInt());
            String description = String.format("得分%.0f，来挑战一下吧", report.get("score").getAsDouble());
            String link = "https://m.example/exercises/" + id + "/report";
            return share(data, "exercise-" + id, title, description, title + "，" + description + " " + link, link);
        });
        // The share of the user's report in the course (".../courses/{courseId}/report/share"):
        // its forecast score; none before the report has one.
        server.on("/report/share", (request, data) -> {
            String[] parts = request.path.split("/");
            String courseId = parts[parts.length - 3];
            int userId = Uni2Endpoints.sessionUser(data);
            JsonObject report = Account3Endpoints.userReport(data, userId, courseId);
            if (report.get("forecastScore").getAsDouble() >= 0) {
                String title = String.format("我的预测分是%.0f分", report.get("forecastScore").getAsDouble());
                String link = "https://m.example/courses/" + courseId + "/report";
                return share(data, "report-" + userId + "-" + courseId, title, "看看你能考多少分",
                        title + "，看看你能考多少分 " + link, link);
            }
            return Endpoints.httpFailure(404, "no forecast score yet");
        });
        // The picture of a share handed out (".../share/{sharedId}", the sharedId its file name):
        // a small picture of one colour.
        server.on(".png", (request, data) -> {
            String name = request.path.substring(request.path.lastIndexOf('/') + 1);
            if (!request.path.contains("/share/") || Endpoints.byField(Endpoints.list(data, "shares"), "sharedId", name) == null) {
                return Endpoints.httpFailure(404, "no such endpoint: " + request.path);
            }
            return Endpoints.picture(120, 120);
        });
    }

    /**
     * A share as the app's ShareInfo reads it, kept under "shares": the text (with the link) goes
     * where only text is taken, and the sharedId (the name of its picture, also the link's
     * thumbnail) is made from what is shared.
     */
    private static JsonObject share(JsonObject data, String shared, String title, String description, String text,
                                    String link) {
        JsonObject share = new JsonObject();
        share.addProperty("sharedId", shared + ".png");
        share.addProperty("title", title);
        share.addProperty("description", description);
        share.addProperty("text", text);
        share.addProperty("jumpUrl", link);
        // The link's thumbnail, where WeChat shows one: the share's picture.
        share.addProperty("thumbUrl", "https://static.service.example/share/" + shared + ".png");
        Endpoints.list(data, "shares").add(share);
        return share;
    }

    /**
     * The report of a submitted exercise: one answer report per question of the sheet (status 1
     * right, -1 wrong, 0 not answered), with the time it was handed in (the exercise's last change,
     * its submit), the counts, its paper's difficulty, the score out of 100 and the keypoints.
     */
    static JsonObject report(JsonObject data, JsonObject exercise) {
        JsonObject sheet = exercise.getAsJsonObject("sheet");
        JsonArray questionIds = sheet.getAsJsonArray("questionIds");
        JsonObject userAnswers = exercise.has("userAnswers") ? exercise.getAsJsonObject("userAnswers") : new JsonObject();
        JsonArray answers = new JsonArray();
        int correct = 0;
        for (int i = 0; i < questionIds.size(); i++) {
            int questionId = questionIds.get(i).getAsInt();
            int status = status(data, questionId, userAnswers.get(String.valueOf(i)));
            if (status == 1) {
                correct++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("questionId", questionId);
            answer.addProperty("status", status);
            JsonElement sent = userAnswers.get(String.valueOf(i));
            answer.addProperty("time", sent != null && sent.getAsJsonObject().has("time")
                    ? sent.getAsJsonObject().get("time").getAsInt() : 0);
            answers.add(answer);
        }
        JsonObject report = new JsonObject();
        report.add("id", exercise.get("id"));
        report.add("name", sheet.get("name"));
        report.add("createdTime", exercise.get("updatedTime"));
        report.add("difficulty", sheet.get("difficulty"));
        report.addProperty("questionCount", questionIds.size());
        report.addProperty("correctCount", correct);
        report.addProperty("fullMark", 100);
        report.addProperty("score", questionIds.size() == 0 ? 0 : 100.0 * correct / questionIds.size());
        report.add("answers", answers);
        report.add("keypoints", keypoints(data, exercise, answers));
        return report;
    }

    /**
     * The report's keypoint tree: the keypoints of the course's giant tree ("keypointTrees") that
     * hold questions of the exercise, each with how many of them it holds, were answered and were
     * right, and the capacity (0 to 5) of the share right.
     */
    private static JsonArray keypoints(JsonObject data, JsonObject exercise, JsonArray answers) {
        JsonObject trees = Endpoints.object(data, "keypointTrees");
        String course = exercise.has("course") ? exercise.get("course").getAsString() : "";
        JsonArray giant = trees.has(course) && trees.getAsJsonObject(course).has("giant")
                ? trees.getAsJsonObject(course).getAsJsonArray("giant") : new JsonArray();
        JsonArray reports = new JsonArray();
        for (JsonElement element : giant) {
            JsonObject keypoint = element.getAsJsonObject();
            JsonArray held = keypoint.has("questionIds") ? keypoint.getAsJsonArray("questionIds") : new JsonArray();
            int count = 0;
            int answered = 0;
            int correct = 0;
            for (JsonElement answer : answers) {
                int status = answer.getAsJsonObject().get("status").getAsInt();
                if (held.contains(answer.getAsJsonObject().get("questionId"))) {
                    count++;
                    answered += status != 0 ? 1 : 0;
                    correct += status == 1 ? 1 : 0;
                }
            }
            if (count > 0) {
                JsonObject report = new JsonObject();
                report.add("id", keypoint.get("id"));
                report.add("name", keypoint.get("name"));
                report.addProperty("count", count);
                report.addProperty("answerCount", answered);
                report.addProperty("correctCount", correct);
                report.addProperty("capacity", 5.0 * correct / count);
                report.add("children", new JsonArray());
                reports.add(report);
            }
        }
        return reports;
    }

    /** 0 without an answer; 1 when the sent choice is the solution's correct one, else -1. */
    private static int status(JsonObject data, int questionId, JsonElement sent) {
        if (sent == null || !sent.getAsJsonObject().has("answer")) {
            return 0;
        }
        JsonObject answer = sent.getAsJsonObject().getAsJsonObject("answer");
        if (!answer.has("choice") || answer.get("choice").getAsString().trim().isEmpty()) {
            return 0;
        }
        JsonObject solution = Endpoints.byField(Endpoints.list(data, "solutions"), "id", String.valueOf(questionId));
        if (solution == null || !solution.has("correctAnswer")) {
            return -1;
        }
        String right = solution.getAsJsonObject("correctAnswer").get("choice").getAsString();
        return right.equals(answer.get("choice").getAsString()) ? 1 : -1;
    }
}
