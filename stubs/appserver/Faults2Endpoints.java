/*
 * Part of the stand-in for the app's own server (see AppServer): the answer statistics of
 * questions that the uni solution page shows, counted from the submitted exercises the server
 * holds ("exercises") against the solutions.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class Faults2Endpoints {

    private Faults2Endpoints() {
    }

    static void register(AppServer server) {
        // ".../courses/{id}/question/meta?ids=": per asked question, how many answered it in the
        // submitted exercises, the percentage of them that were right, and the wrong answer chosen
        // most often (none when no one answered wrong).
        server.on("/question/meta", (request, data) -> {
            JsonArray metas = new JsonArray();
            String ids = request.params.get("ids");
            if (ids == null || ids.isEmpty()) {
                return metas;
            }
            for (String id : ids.split(",")) {
                int total = 0;
                int correct = 0;
                Map<String, Integer> wrongCounts = new HashMap<>();
                JsonElement mostWrong = null;
                for (JsonElement element : Endpoints.list(data, "exercises")) {
                    JsonObject exercise = element.getAsJsonObject();
                    if (!exercise.has("status") || exercise.get("status").getAsInt() != 1) {
                        continue;
                    }
                    JsonArray answers = QuestionEndpoints.report(data, exercise).getAsJsonArray("answers");
                    for (int i = 0; i < answers.size(); i++) {
                        JsonObject answer = answers.get(i).getAsJsonObject();
                        int status = answer.get("status").getAsInt();
                        if (!answer.get("questionId").getAsString().equals(id) || status == 0) {
                            continue;
                        }
                        total++;
                        if (status == 1) {
                            correct++;
                            continue;
                        }
                        JsonElement sent = exercise.getAsJsonObject("userAnswers")
                                .getAsJsonObject(String.valueOf(i)).get("answer");
                        int count = wrongCounts.merge(sent.toString(), 1, Integer::sum);
                        if (mostWrong == null || count > wrongCounts.get(mostWrong.toString())) {
                            mostWrong = sent;
                        }
                    }
                }
                JsonObject meta = new JsonObject();
                meta.addProperty("id", Integer.parseInt(id));
                meta.addProperty("totalCount", total);
                meta.addProperty("correctRatio", total == 0 ? 0 : 100.0 * correct / total);
                meta.add("mostWrongAnswer", mostWrong);
                metas.add(meta);
            }
            return metas;
        });
    }
}
