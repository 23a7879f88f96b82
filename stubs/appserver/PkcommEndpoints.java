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
 * sales; mind maps with the studied marks and notes the app sends; PK questions, the answers
 * to them, and the matches made on the PK socket.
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
        // elapsedTime in seconds): kept under "pkAnswers". A right answer (its choice the
        // question's correctChoice) scores 20. The answer has the PK's result as it is now.
        server.on("/pk/android/pk/v1/answer", (request, data) -> {
            JsonObject question = byField(list(data, "pkQuestions"), "id", request.params.get("questionId"));
            if (question == null) {
                return failure(404, "no such question");
            }
            int userId = Uni2Endpoints.sessionUser(data);
            String sheetId = request.params.get("sheetId");
            JsonElement sent = com.google.gson.JsonParser.parseString(request.params.getOrDefault("answer", "[]"));
            JsonObject first = sent.isJsonArray() && sent.getAsJsonArray().size() > 0 ? sent.getAsJsonArray().get(0).getAsJsonObject() : null;
            JsonObject choice = first != null && first.has("answer") ? first.getAsJsonObject("answer") : null;
            JsonObject answer = new JsonObject();
            answer.addProperty("sheetId", sheetId);
            answer.addProperty("userId", userId);
            answer.add("questionId", question.get("id"));
            answer.add("choice", choice != null ? choice.get("choice") : null);
            answer.addProperty("elapsedTime", parsePlace(request.params.get("elapsedTime")));
            answer.addProperty("answeredAt", System.currentTimeMillis());
            list(data, "pkAnswers").add(answer);

            boolean correct = right(data, answer);
            JsonObject pkResult = pkResult(data, sheetId, userId);
            int newScore = pkResult.getAsJsonArray("userResultList").get(0).getAsJsonObject().get("score").getAsInt();
            JsonObject score = new JsonObject();
            score.addProperty("oldScore", newScore - (correct ? 20 : 0));
            score.addProperty("addScore", correct ? 20 : 0);
            score.addProperty("newScore", newScore);
            score.addProperty("correctStatus", correct ? 1 : 0);
            score.add("questionId", question.get("id"));
            JsonObject answerBean = new JsonObject();
            answerBean.addProperty("userId", userId);
            answerBean.add("score", score);
            answerBean.add("pkResult", pkResult);
            return success(answerBean);
        });
    }

    /**
     * A message on the PK socket. A match request (type 201) pairs the player with the next of
     * "pkPlayers" in a new PK of "pkQuestions", kept under "pkSheets" and sent back (201). The
     * rival answers as "pkPlayers" holds ("answers", each with its seconds) and is done that long
     * after the start; then the result (204) goes to a player who finished first.
     */
    static void onSocketMessage(PkSocket socket, JsonObject data, JsonObject message) {
        if (message.get("type").getAsInt() != 201) {
            return;
        }
        JsonArray sheets = list(data, "pkSheets");
        JsonArray players = list(data, "pkPlayers");
        JsonObject rival = players.get(sheets.size() % players.size()).getAsJsonObject();
        JsonObject home = Pk3Endpoints.home(data);
        int userId = Uni2Endpoints.sessionUser(data);
        int id = 7001 + sheets.size();
        JsonObject sheet = new JsonObject();
        sheet.addProperty("id", id);
        sheet.addProperty("bizId", "pk" + id);
        sheet.addProperty("beginTime", System.currentTimeMillis());
        sheet.addProperty("questionCount", list(data, "pkQuestions").size());
        sheet.addProperty("time", data.has("pkTimeLimit") ? data.get("pkTimeLimit").getAsInt() : 100);
        sheet.add("pkSource", message.get("source"));
        sheet.add("rivalId", rival.get("userId"));
        JsonArray users = new JsonArray();
        users.add(pkUser(userId, home.get("nickname"), home.get("headImage"), id));
        users.add(pkUser(rival.get("userId").getAsInt(), rival.get("nickName"), rival.get("headUrl"), id));
        sheet.add("users", users);
        sheets.add(sheet);
        JsonObject matched = new JsonObject();
        matched.add("pkInfo", sheet);
        socket.push(pkMessage(201, message, sheet, matched));
        int rivalTime = standing(data, rival.get("userId").getAsInt(), rival.getAsJsonArray("answers")).get("time").getAsInt();
        socket.later(rivalTime * 1000L, () -> {
            JsonObject pkResult = pkResult(data, String.valueOf(id), userId);
            if (pkResult.getAsJsonArray("userResultList").size() > 1) {
                JsonObject result = new JsonObject();
                result.add("pkResult", pkResult);
                socket.push(pkMessage(204, message, sheet, result));
            }
        });
    }

    private static JsonObject pkUser(int userId, JsonElement name, JsonElement headUrl, int exerciseId) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.add("name", name);
        user.add("headUrl", headUrl);
        user.addProperty("exerciseId", exerciseId);
        return user;
    }

    private static JsonObject pkMessage(int type, JsonObject request, JsonObject sheet, JsonObject payLoad) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("source", request.get("source"));
        message.add("courseId", request.get("courseId"));
        message.add("sheetId", sheet.get("id"));
        message.add("bizId", sheet.get("bizId"));
        message.add("payLoad", payLoad);
        return message;
    }

    /**
     * The PK's result for the player as it is now: their standing, answering (userStatus 0) until
     * they have answered all the PK's questions, then waiting (2007) until the rival of a matched
     * PK is done; then with the rival's, the higher score winning (2002, 2003; 2005 even), each
     * with its text of "pkResultTexts". surplusTime: what is left of pkTimeLimit seconds from the
     * start (a PK not matched here starts at its first answer).
     */
    static JsonObject pkResult(JsonObject data, String sheetId, int userId) {
        JsonObject sheet = byField(list(data, "pkSheets"), "id", sheetId);
        long startedAt = sheet != null ? sheet.get("beginTime").getAsLong() : System.currentTimeMillis();
        JsonArray mine = new JsonArray();
        for (JsonElement element : list(data, "pkAnswers")) {
            JsonObject kept = element.getAsJsonObject();
            if (kept.get("sheetId").getAsString().equals(sheetId) && kept.get("userId").getAsInt() == userId) {
                mine.add(kept);
                startedAt = Math.min(startedAt, kept.get("answeredAt").getAsLong());
            }
        }
        JsonArray users = new JsonArray();
        JsonObject me = standing(data, userId, mine);
        users.add(me);
        if (mine.size() >= list(data, "pkQuestions").size()) {
            me.addProperty("userStatus", 2007);
            JsonObject rival = sheet == null ? null : byField(list(data, "pkPlayers"), "userId", sheet.get("rivalId").getAsString());
            JsonObject other = rival == null ? null : standing(data, rival.get("userId").getAsInt(), rival.getAsJsonArray("answers"));
            if (other != null && System.currentTimeMillis() >= startedAt + other.get("time").getAsInt() * 1000L) {
                int compare = Integer.compare(me.get("score").getAsInt(), other.get("score").getAsInt());
                JsonObject texts = data.getAsJsonObject("pkResultTexts");
                me.addProperty("userStatus", compare > 0 ? 2002 : compare < 0 ? 2003 : 2005);
                other.addProperty("userStatus", compare > 0 ? 2003 : compare < 0 ? 2002 : 2005);
                me.add("resultStr", texts.get(me.get("userStatus").getAsString()));
                other.add("resultStr", texts.get(other.get("userStatus").getAsString()));
                users.add(other);
            }
        }
        JsonObject pkResult = new JsonObject();
        int limit = data.has("pkTimeLimit") ? data.get("pkTimeLimit").getAsInt() : 100;
        pkResult.addProperty("surplusTime", Math.max(0, limit - (int) ((System.currentTimeMillis() - startedAt) / 1000)));
        pkResult.add("userResultList", users);
        return pkResult;
    }

    /** A player's standing from their answers: 20 a right one, their seconds, the right ones. */
    private static JsonObject standing(JsonObject data, int userId, JsonArray answers) {
        int right = 0;
        int time = 0;
        for (JsonElement element : answers) {
            right += right(data, element.getAsJsonObject()) ? 1 : 0;
            time += element.getAsJsonObject().get("elapsedTime").getAsInt();
        }
        JsonObject standing = new JsonObject();
        standing.addProperty("userId", userId);
        standing.addProperty("score", 20 * right);
        standing.addProperty("time", time);
        standing.addProperty("winCount", right);
        standing.addProperty("userStatus", 0);
        return standing;
    }

    /**
     * The report of a PK exercise (a sheet of "pkSheets"), as for any exercise: each PK question,
     * right (1) where the player's answer to it was, else wrong (-1). Null for no such PK.
     */
    static JsonObject pkReport(JsonObject data, long sheetId) {
        if (byField(list(data, "pkSheets"), "id", String.valueOf(sheetId)) == null) {
            return null;
        }
        JsonArray answers = new JsonArray();
        for (JsonElement question : list(data, "pkQuestions")) {
            boolean right = false;
            for (JsonElement kept : list(data, "pkAnswers")) {
                JsonObject answer = kept.getAsJsonObject();
                right |= answer.get("sheetId").getAsString().equals(String.valueOf(sheetId))
                        && answer.get("userId").getAsInt() == Uni2Endpoints.sessionUser(data)
                        && answer.get("questionId").equals(question.getAsJsonObject().get("id")) && right(data, answer);
            }
            JsonObject answer = new JsonObject();
            answer.add("questionId", question.getAsJsonObject().get("id"));
            answer.addProperty("status", right ? 1 : -1);
            answers.add(answer);
        }
        JsonObject report = new JsonObject();
        report.addProperty("exerciseId", sheetId);
        report.add("answers", answers);
        return report;
    }

    /** A PK question as a solution: its options, and its correctChoice as the correct answer. */
    static JsonObject pkSolution(JsonObject data, String questionId) {
        JsonObject question = byField(list(data, "pkQuestions"), "id", questionId);
        if (question == null) {
            return null;
        }
        JsonObject solution = question.deepCopy();
        JsonObject options = new JsonObject();
        options.addProperty("type", 101);
        options.add("options", question.get("options"));
        solution.add("accessories", new JsonArray());
        solution.getAsJsonArray("accessories").add(options);
        JsonObject correct = new JsonObject();
        correct.addProperty("type", 201);
        correct.add("choice", question.get("correctChoice"));
        solution.add("correctAnswer", correct);
        return solution;
    }

    /** Whether the answer's choice is its question's correctChoice. */
    private static boolean right(JsonObject data, JsonObject answer) {
        JsonObject question = byField(list(data, "pkQuestions"), "id", answer.get("questionId").getAsString());
        JsonElement choice = answer.get("choice");
        return question != null && question.has("correctChoice") && choice != null && !choice.isJsonNull()
                && choice.getAsString().equals(question.get("correctChoice").getAsString());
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
