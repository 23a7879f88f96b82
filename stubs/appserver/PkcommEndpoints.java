package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static appserver.Endpoints.byField;
import static appserver.Endpoints.failure;
import static appserver.Endpoints.list;
import static appserver.Endpoints.success;

/**
 * The endpoints of the PK, sale and mind-map part: sale centers, their guides and the challenge
 * sales; mind maps with the studied marks and notes the app sends; PK questions and the answers
 * to them.
 */
final class PkcommEndpoints {

    private PkcommEndpoints() {
    }

    static void register(AppServer server) {
        // A sale center by its id, with the titles of its guides.
        server.on("/sale/guide_center", (request, data) ->
                found(byField(list(data, "saleGuideCenters"), "id", request.params.get("id")), "sale center"));
        // A sale guide by its id, with its sale centers and prices.
        server.on("/sale/guide", (request, data) ->
                found(byField(list(data, "saleGuides"), "id", request.params.get("id")), "sale guide"));
        // A challenge sale by its content type and product.
        server.on("/zjchallenge/sale", (request, data) -> {
            for (JsonElement element : list(data, "challengeSales")) {
                JsonObject sale = element.getAsJsonObject();
                if (sale.get("contentType").getAsString().equals(request.params.get("contentType"))
                        && sale.get("productId").getAsString().equals(request.params.get("productId"))) {
                    return success(sale.get("sale"));
                }
            }
            return failure(404, "no such sale");
        });
        server.on("/mind/tree", (request, data) -> success(data.get("mindTree")));
        server.on("/mind/map", (request, data) ->
                found(byField(list(data, "mindMaps"), "id", request.params.get("mindId")), "mind map"));
        server.on("/mind/pclink", (request, data) -> {
            JsonObject map = byField(list(data, "mindMaps"), "id", request.params.get("mindId"));
            if (map == null) {
                return failure(404, "no such mind map");
            }
            JsonObject link = new JsonObject();
            link.addProperty("link", data.get("mindPcLinkHost").getAsString() + map.get("id").getAsString());
            return success(link);
        });
        // Keeps the studied mark and note the app sends for the map.
        server.on("/mind/submit", (request, data) -> {
            JsonObject map = byField(list(data, "mindMaps"), "id", request.params.get("mindId"));
            if (map == null) {
                return failure(404, "no such mind map");
            }
            map.addProperty("solved", Integer.parseInt(request.params.get("solved")));
            map.addProperty("note", request.params.get("note"));
            return success(map);
        });
        // The note on a node of the tree (mindId: the node's id): POST keeps the content sent, GET
        // answers the one kept as the JSON text of a string, which the note page decodes.
        server.on("/mind/note", (request, data) -> {
            JsonObject notes = Endpoints.object(data, "mindNotes");
            if ("POST".equals(request.method)) {
                notes.addProperty(request.params.get("mindId"), request.params.get("content"));
            }
            JsonElement note = notes.get(request.params.get("mindId"));
            return success(note == null ? JsonNull.INSTANCE : new JsonPrimitive(note.toString()));
        });
        // A PK exercise's question: questionId is the question's id, or its place among the PK's
        // questions (the question pages ask by place).
        server.on("/pk/question", (request, data) -> {
            JsonArray questions = list(data, "pkQuestions");
            JsonObject question = byField(questions, "id", request.params.get("questionId"));
            int place = parsePlace(request.params.get("questionId"));
            if (question == null && place >= 0 && place < questions.size()) {
                question = questions.get(place).getAsJsonObject();
            }
            return found(question, "question");
        });
        // An answer to a PK question (sheetId, questionId, answer: the user's answers as JSON,
        // elapsedTime): kept under "pkAnswers" with whether its choice is the question's
        // correctChoice. A right answer scores 20. The PK lasts pkTimeLimit seconds from its first
        // answer; a player who has answered all the PK's questions is done (userStatus 1).
        server.on("/pk/android/pk/v1/answer", (request, data) -> {
            JsonObject question = byField(list(data, "pkQuestions"), "id", request.params.get("questionId"));
            if (question == null) {
                return failure(404, "no such question");
            }
            JsonObject session = data.has("session") && data.get("session").isJsonObject() ? data.getAsJsonObject("session") : null;
            int userId = session != null && session.has("userId") ? session.get("userId").getAsInt() : 0;
            String sheetId = request.params.get("sheetId");
            JsonElement sent = com.google.gson.JsonParser.parseString(request.params.getOrDefault("answer", "[]"));
            JsonObject first = sent.isJsonArray() && sent.getAsJsonArray().size() > 0 ? sent.getAsJsonArray().get(0).getAsJsonObject() : null;
            JsonObject choice = first != null && first.has("answer") ? first.getAsJsonObject("answer") : null;
            boolean correct = choice != null && choice.has("choice") && question.has("correctChoice")
                    && choice.get("choice").getAsString().equals(question.get("correctChoice").getAsString());
            JsonArray answers = list(data, "pkAnswers");
            long startedAt = System.currentTimeMillis();
            int oldScore = 0;
            int answered = 0;
            for (JsonElement element : answers) {
                JsonObject kept = element.getAsJsonObject();
                if (kept.get("sheetId").getAsString().equals(sheetId) && kept.get("userId").getAsInt() == userId) {
                    oldScore += kept.get("addScore").getAsInt();
                    answered++;
                    startedAt = Math.min(startedAt, kept.get("answeredAt").getAsLong());
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("sheetId", sheetId);
            answer.addProperty("userId", userId);
            answer.add("questionId", question.get("id"));
            answer.add("choice", choice != null ? choice.get("choice") : null);
            answer.addProperty("correct", correct);
            answer.addProperty("addScore", correct ? 20 : 0);
            answer.addProperty("elapsedTime", parsePlace(request.params.get("elapsedTime")));
            answer.addProperty("answeredAt", System.currentTimeMillis());
            answers.add(answer);

            JsonObject score = new JsonObject();
            score.addProperty("oldScore", oldScore);
            score.addProperty("addScore", correct ? 20 : 0);
            score.addProperty("newScore", oldScore + (correct ? 20 : 0));
            score.addProperty("correctStatus", correct ? 1 : 0);
            score.add("questionId", question.get("id"));
            JsonObject me = new JsonObject();
            me.addProperty("userId", userId);
            me.add("score", score.get("newScore"));
            me.addProperty("userStatus", answered + 1 >= list(data, "pkQuestions").size() ? 1 : 0);
            JsonArray users = new JsonArray();
            users.add(me);
            JsonObject pkResult = new JsonObject();
            int limit = data.has("pkTimeLimit") ? data.get("pkTimeLimit").getAsInt() : 100;
            pkResult.addProperty("surplusTime", Math.max(0, limit - (int) ((System.currentTimeMillis() - startedAt) / 1000)));
            pkResult.add("userResultList", users);
            JsonObject answerBean = new JsonObject();
            answerBean.addProperty("userId", userId);
            answerBean.add("score", score);
            answerBean.add("pkResult", pkResult);
            return success(answerBean);
        });
    }

    /** The number, or -1 where there is none. */
    private static int parsePlace(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }


    private static Object found(JsonObject entry, String what) {
        return entry == null ? failure(404, "no such " + what) : success(entry);
    }
}
