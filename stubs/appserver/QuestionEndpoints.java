/*
 * Part of the stand-in for the app's own server (see AppServer): the report of a submitted
 * exercise, made from the exercise the answering endpoints keep in "exercises" (its sheet and the
 * answers the app submitted) and the correct answers that "solutions" hold under "correctAnswer".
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
            return report(data, exercise);
        });
    }

    /**
     * The report of a submitted exercise: one answer report per question of the sheet (status 1
     * right, -1 wrong, 0 not answered), with the counts, the score out of 100 and the keypoints.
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
        report.addProperty("createdTime", System.currentTimeMillis());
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
