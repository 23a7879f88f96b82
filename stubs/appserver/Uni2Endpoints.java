/*
 * Part of the stand-in for the app's own server (see AppServer): the endpoints of the exercise
 * history and the mock exams (mkds). The history lists the user's "exercises"; a mock exam's
 * paper is an exercise of "exercises" that carries the exam's "mkdsId", made on the sheet of the
 * exam's "paperId" in "questionSheets" (the first sheet where it names none), one per user (the one
 * that logged in last, "userId"). Each user's
 * enrolments are kept in "mkdsEnrolls" (by "jamId" and "userId"), the position scores in
 * "mkdsPositionScores" and the papers' reports in "mkdsExerciseReports", the chosen positions in
 * "mkdsPositions" (by "jamId" and "userId"); the positions to choose from are "mkdsPositionList".
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Uni2Endpoints {

    private Uni2Endpoints() {
    }

    /** Whether the exercise is on a paper's sheet: sheet types 1 and 2, as the app tells papers. */
    static boolean onPaper(JsonObject exercise) {
        int sheetType = exercise.has("sheet") && exercise.getAsJsonObject("sheet").has("type")
                ? exercise.getAsJsonObject("sheet").get("type").getAsInt() : 0;
        return sheetType == 1 || sheetType == 2;
    }

    static void register(AppServer server) {
        // A page of the user's exercise history in the course (".../courses/{id}/exercises/history"):
        // type 1 the papers (sheet types 1 and 2), type 2 the other practice; "cursor" is the index
        // of the first, the answer's cursor that of the next.
        server.on("/exercises/history", (request, data) -> {
            int cursor = intParam(request, "cursor", 0);
            int size = intParam(request, "size", 20);
            boolean papers = intParam(request, "type", 2) == 1;
            JsonArray matching = new JsonArray();
            for (JsonElement element : history(data, Endpoints.pathPart(request.path, "/exercises/history"))) {
                JsonObject exercise = element.getAsJsonObject();
                if (papers == onPaper(exercise)) {
                    // A submitted one with its report's count of right answers.
                    JsonObject entry = exercise.deepCopy();
                    if (exercise.get("status").getAsInt() == 1) {
                        entry.add("correctCount", QuestionEndpoints.report(data, exercise).get("correctCount"));
                    }
                    matching.add(entry);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = cursor; i < Math.min(matching.size(), cursor + size); i++) {
                page.add(matching.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("cursor", cursor + page.size());
            answer.add("datas", page);
            return answer;
        });
        // Where the user stands in the latest mock exam (the one that starts last), or in the one
        // of "jamId".
        server.on("/mkds/latest", (request, data) -> {
            JsonObject jam = request.params.containsKey("jamId")
                    ? Endpoints.byField(Endpoints.list(data, "mkdsJams"), "id", request.params.get("jamId"))
                    : latestJam(data);
            if (jam == null) {
                return Endpoints.failure(404, "no mock exam");
            }
            int jamId = jam.get("id").getAsInt();
            JsonObject exercise = mkdsExercise(data, jamId);
            boolean submitted = exercise != null && exercise.get("status").getAsInt() == 1;
            JsonObject answer = new JsonObject();
            answer.addProperty("jamId", jamId);
            answer.addProperty("jamVersion", jam.has("version") ? jam.get("version").getAsInt() : 1);
            answer.addProperty("userVersion", submitted ? 1 : 0);
            answer.addProperty("jamEnrolled", enrolled(data, jam));
            answer.addProperty("jamCreated", exercise != null);
            answer.addProperty("jamSubmitted", submitted);
            answer.addProperty("reportCreated", submitted && System.currentTimeMillis() > jam.get("endTime").getAsLong());
            return answer;
        });
        // The user's paper of the mock exam ("mkdsId"), made on the first call.
        server.on("/mkds/exercises", (request, data) -> {
            String mkdsId = request.params.get("mkdsId");
            JsonObject jam = Endpoints.byField(Endpoints.list(data, "mkdsJams"), "id", mkdsId);
            if (jam == null) {
                return Endpoints.failure(404, "no such mock exam");
            }
            JsonObject exercise = mkdsExercise(data, jam.get("id").getAsInt());
            if (exercise == null) {
                JsonArray exercises = Endpoints.list(data, "exercises");
                exercise = new JsonObject();
                exercise.addProperty("id", exercises.size() + 1);
                exercise.addProperty("mkdsId", jam.get("id").getAsInt());
                exercise.addProperty("userId", sessionUser(data));
                exercise.add("sheet", sheetOf(data, jam.has("paperId") ? jam.get("paperId").getAsString() : null));
                exercise.addProperty("status", 0);
                exercise.addProperty("currentTime", System.currentTimeMillis());
                exercise.add("userAnswers", new JsonObject());
                exercises.add(exercise);
            }
            return exercise;
        });
        // The user's paper of the mock exam as last kept.
        server.on("/mkds/exercises/detail", (request, data) -> {
            JsonObject exercise = mkdsExercise(data, intParam(request, "mkdsId", 0));
            return exercise != null ? exercise : Endpoints.failure(404, "no paper of this mock exam");
        });
        // A POST keeps the answers given so far (by question index); a GET answers the kept ones.
        server.on("/mkds/exercises/answers", (request, data) -> {
            JsonObject exercise = mkdsExercise(data, intParam(request, "mkdsId", 0));
            if (exercise == null) {
                return Endpoints.failure(404, "no paper of this mock exam");
            }
            JsonObject kept = exercise.getAsJsonObject("userAnswers");
            if ("POST".equals(request.method)) {
                String sent = request.params.get("answers");
                if (sent != null) {
                    for (JsonElement answer : JsonParser.parseString(sent).getAsJsonArray()) {
                        kept.add(answer.getAsJsonObject().get("questionIndex").getAsString(), answer);
                    }
                }
                return Endpoints.success(null);
            }
            JsonArray answers = new JsonArray();
            for (String index : kept.keySet()) {
                answers.add(kept.get(index));
            }
            return answers;
        });
        // Hands the paper in with the answers kept for it. Its report (the answers against the
        // solutions) is kept in "mkdsExerciseReports" under the exam's "jamId", in place of an
        // earlier one, with the exam's figures over the reports kept for it: average, highest,
        // how many, spread (sigma, the standard deviation), and the share of them that this score
        // beats (scoreRank, in percent).
        server.on("/mkds/exercises/submit", (request, data) -> {
            JsonObject exercise = mkdsExercise(data, intParam(request, "mkdsId", 0));
            if (exercise == null) {
                return Endpoints.failure(404, "no paper of this mock exam");
            }
            exercise.addProperty("status", 1);
            exercise.addProperty("updatedTime", System.currentTimeMillis());
            // The paper's report, kept for the exam's report page, with the id its share link carries.
            JsonArray reports = Endpoints.list(data, "mkdsExerciseReports");
            reports.remove(mkdsReport(data, exercise.get("mkdsId").getAsString()));
            JsonObject report = QuestionEndpoints.report(data, exercise);
            report.add("jamId", exercise.get("mkdsId"));
            report.add("userId", exercise.get("userId"));
            report.addProperty("shareId", "mkds-" + exercise.get("id").getAsString());
            reports.add(report);
            // The exam's statistics over the papers held, and where this paper stands among them
            // (the share of papers scored lower, in percent).
            double total = 0;
            double highest = 0;
            int lower = 0;
            java.util.List<Double> scores = new java.util.ArrayList<>();
            double score = report.get("score").getAsDouble();
            for (JsonElement element : reports) {
                JsonObject held = element.getAsJsonObject();
                if (held.get("jamId").equals(report.get("jamId"))) {
                    double heldScore = held.get("score").getAsDouble();
                    total += heldScore;
                    highest = Math.max(highest, heldScore);
                    lower += heldScore < score ? 1 : 0;
                    scores.add(heldScore);
                }
            }
            JsonObject stat = new JsonObject();
            stat.addProperty("avgScore", total / scores.size());
            stat.addProperty("highestScore", highest);
            stat.addProperty("totalUser", scores.size());
            stat.addProperty("sigma", Endpoints.spread(scores));
            report.add("jamStat", stat);
            report.addProperty("scoreRank", 100.0 * lower / scores.size());
            return exercise;
        });
        // Enrols the user in the mock exam ("mkdsId"), once.
        server.on("/mkds/enroll", (request, data) -> {
            JsonObject jam = Endpoints.byField(Endpoints.list(data, "mkdsJams"), "id", request.params.get("mkdsId"));
            if (jam == null) {
                return Endpoints.failure(404, "no such mock exam");
            }
            if (!enrolled(data, jam)) {
                JsonObject enroll = new JsonObject();
                enroll.add("jamId", jam.get("id"));
                enroll.addProperty("userId", sessionUser(data));
                Endpoints.list(data, "mkdsEnrolls").add(enroll);
            }
            // A position chosen with the enrolment is kept as the user's position in this exam.
            JsonObject position = Endpoints.byField(Endpoints.list(data, "mkdsPositionList"), "positionId",
                    request.params.get("positionId"));
            if (position != null) {
                JsonObject chosen = position.deepCopy();
                chosen.add("jamId", jam.get("id"));
                chosen.addProperty("userId", sessionUser(data));
                Endpoints.list(data, "mkdsPositions").add(chosen);
            }
            return Endpoints.success(null);
        });
        // How many enrolled in the mock exam ("mkdsId"); once it has "started", how many made a paper.
        server.on("/mkds/enroll/count", (request, data) -> {
            int mkdsId = intParam(request, "mkdsId", 0);
            if (Boolean.parseBoolean(request.params.get("started"))) {
                return new com.google.gson.JsonPrimitive(mkdsExercise(data, mkdsId) != null ? 1 : 0);
            }
            return new com.google.gson.JsonPrimitive(
                    Endpoints.filter(Endpoints.list(data, "mkdsEnrolls"), "jamId", String.valueOf(mkdsId)).size());
        });
        // The position the user enrolled for in the mock exam ("jamId"), from "mkdsPositions"; null
        // when none was chosen.
        server.on("/mkds/position", (request, data) -> {
            String jamId = request.params.get("jamId");
            if (jamId == null) {
                JsonObject latest = latestJam(data);
                jamId = latest == null ? null : latest.get("id").getAsString();
            }
            return Endpoints.byField(mine(data, "mkdsPositions"), "jamId", jamId);
        });
        // The positions that may be picked: their names by id, from "mkdsPositionList".
        server.on("/mkds/positions", (request, data) -> {
            JsonObject names = new JsonObject();
            for (JsonElement element : Endpoints.list(data, "mkdsPositionList")) {
                JsonObject position = element.getAsJsonObject();
                names.add(position.get("positionId").getAsString(), position.get("positionName"));
            }
            return names;
        });
        // The position of a code ("code", its positionIdStr) in "mkdsPositionList"; null for none.
        server.on("/mkds/position/code", (request, data) ->
                Endpoints.byField(Endpoints.list(data, "mkdsPositionList"), "positionIdStr", request.params.get("code")));
        // Whether a question bank offers the export of its wrong questions: the banks listed in
        // "errorExportCourses".
        server.on("/errors/export/support", (request, data) -> {
            String[] parts = request.path.split("/");
            String tiCourse = parts[parts.length - 4];
            return new com.google.gson.JsonPrimitive(
                    Endpoints.list(data, "errorExportCourses").contains(new com.google.gson.JsonPrimitive(tiCourse)));
        });
        // An export of wrong questions: kept in "errorExports"; the PDF made of the questions
        // (in "solutions") of the chosen keypoints (in "keypointTrees") is kept in
        // "errorExportFiles", where ".../errors/export/file" serves it.
        server.on("/errors/export", (request, data) -> {
            String[] parts = request.path.split("/");
            String tiCourse = parts[parts.length - 3];
            JsonObject export = new JsonObject();
            export.addProperty("tiCourse", tiCourse);
            export.addProperty("keypointIds", request.params.get("keypointIds"));
            export.addProperty("order", request.params.get("order"));
            Endpoints.list(data, "errorExports").add(export);
            java.util.List<String> names = new java.util.ArrayList<>();
            java.util.Set<String> questionIds = new java.util.LinkedHashSet<>();
            for (String id : String.valueOf(request.params.get("keypointIds")).split(",")) {
                keypoint(Endpoints.object(data, "keypointTrees"), id, names, questionIds);
            }
            String name = String.join("、", names) + "错题";
            byte[] pdf = questionsPdf(data, name, questionIds);
            if (pdf == null) {
                return Endpoints.httpFailure(404, "no questions to export");
            }
            JsonArray files = Endpoints.list(data, "errorExportFiles");
            JsonObject file = new JsonObject();
            file.addProperty("id", files.size() + 1);
            file.addProperty("tiCourse", tiCourse);
            file.addProperty("name", name);
            file.addProperty("url", System.getProperty(ServerSetting.PROPERTY) + "/android/" + tiCourse
                    + "/errors/export/file?id=" + (files.size() + 1));
            file.addProperty("content", java.util.Base64.getEncoder().encodeToString(pdf));
            files.add(file);
            JsonObject answer = new JsonObject();
            answer.add("name", file.get("name"));
            answer.add("url", file.get("url"));
            return answer;
        });
        server.on("/errors/export/file", (request, data) -> {
            JsonObject file = Endpoints.byField(Endpoints.list(data, "errorExportFiles"), "id", request.params.get("id"));
            return file != null ? java.util.Base64.getDecoder().decode(file.get("content").getAsString())
                    : Endpoints.httpFailure(404, "no such file");
        });
        // A ticket of the live engine's test room for the network test, from "engineTestTickets"
        // (handed out in turn, one per test).
        server.on("/engine/test/ticket", (request, data) -> {
            JsonArray tickets = Endpoints.list(data, "engineTestTickets");
            if (tickets.size() == 0) {
                return Endpoints.httpFailure(404, "no test room");
            }
            JsonArray given = Endpoints.list(data, "engineTestTicketsGiven");
            JsonObject answer = new JsonObject();
            answer.add("ticket", tickets.get(given.size() % tickets.size()));
            given.add(answer.get("ticket"));
            return answer;
        });
        // The extension keypoints of an exercise ("exerciseId"): those of one keypoint
        // ("keypointId"), or with "tree" the exercise's whole tree, from "keypointExtensions"
        // (entries with exerciseId, keypointId (0 for the tree) and keypoints).
        server.on("/exercises/keypoints/extension", (request, data) -> {
            String keypointId = Boolean.parseBoolean(request.params.get("tree")) ? "0" : request.params.get("keypointId");
            for (JsonElement element : Endpoints.list(data, "keypointExtensions")) {
                JsonObject entry = element.getAsJsonObject();
                if (entry.get("exerciseId").getAsString().equals(request.params.get("exerciseId"))
                        && entry.get("keypointId").getAsString().equals(keypointId)) {
                    return entry.get("keypoints");
                }
            }
            return new JsonArray();
        });
        // The report of the user's paper in the mock exam ("jamId"), from "mkdsExerciseReports".
        server.on("/mkds/report", (request, data) -> {
            JsonObject report = mkdsReport(data, request.params.get("jamId"));
            if (report == null) {
                return Endpoints.httpFailure(404, "no report of this mock exam");
            }
            return report;
        });
        // The briefs of the user's mock exams, one per exam of "mkdsJams" (with its label, its
        // "jamLabel"): attended where the user enrolled or made its paper, with the score, average,
        // rank and count of its report in "mkdsExerciseReports" where there is one.
        server.on("/mkds/reports", (request, data) -> {
            JsonArray briefs = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "mkdsJams")) {
                JsonObject jam = element.getAsJsonObject();
                JsonObject brief = new JsonObject();
                for (String key : new String[]{"id", "courseId", "startTime", "endTime", "jamLabel", "subject", "fullMark"}) {
                    if (jam.has(key)) {
                        brief.add(key, jam.get(key));
                    }
                }
                int jamId = jam.get("id").getAsInt();
                brief.addProperty("attend", enrolled(data, jam)
                        || mkdsExercise(data, jamId) != null);
                JsonObject report = mkdsReport(data, jam.get("id").getAsString());
                if (report != null) {
                    brief.add("score", report.get("score"));
                    if (report.has("scoreRank")) {
                        brief.addProperty("scoreRank", report.get("scoreRank").getAsFloat() / 100);
                    }
                    if (report.has("jamStat")) {
                        brief.add("avgScore", report.getAsJsonObject("jamStat").get("avgScore"));
                        brief.add("totalUser", report.getAsJsonObject("jamStat").get("totalUser"));
                    }
                }
                briefs.add(brief);
            }
            return briefs;
        });
        // The user's standing in the position they enrolled for, from "mkdsPositionScores".
        server.on("/mkds/position/score", (request, data) -> {
            JsonObject score = Endpoints.byField(Endpoints.list(data, "mkdsPositionScores"), "jamId",
                    request.params.get("jamId"));
            return score != null ? score : Endpoints.failure(404, "no position score");
        });
    }

    /** Adds the name and the questions of the keypoint of that id (and of its children), in any tree. */
    private static void keypoint(JsonElement tree, String id, java.util.List<String> names, java.util.Set<String> questionIds) {
        if (tree.isJsonArray()) {
            for (JsonElement item : tree.getAsJsonArray()) {
                keypoint(item, id, names, questionIds);
            }
        } else if (tree.isJsonObject()) {
            JsonObject node = tree.getAsJsonObject();
            if (node.has("id") && node.get("id").getAsString().equals(id)) {
                names.add(node.get("name").getAsString());
                questions(node, questionIds);
            } else {
                for (java.util.Map.Entry<String, JsonElement> field : node.entrySet()) {
                    keypoint(field.getValue(), id, names, questionIds);
                }
            }
        }
    }

    private static void questions(JsonObject keypoint, java.util.Set<String> questionIds) {
        if (keypoint.has("questionIds")) {
            keypoint.getAsJsonArray("questionIds").forEach(id -> questionIds.add(id.getAsString()));
        }
        if (keypoint.has("children")) {
            keypoint.getAsJsonArray("children").forEach(child -> questions(child.getAsJsonObject(), questionIds));
        }
    }

    /**
     * A plain PDF of the questions (in "solutions") titled with the name, each with its options;
     * null when none of them is known.
     */
    static byte[] questionsPdf(JsonObject data, String name, Iterable<String> questionIds) {
        java.util.List<String> lines = new java.util.ArrayList<>(java.util.List.of(name, ""));
        int number = 0;
        for (String questionId : questionIds) {
            JsonObject question = Endpoints.byField(Endpoints.list(data, "solutions"), "id", questionId);
            if (question == null) {
                continue;
            }
            lines.add(++number + ". " + question.get("content").getAsString());
            for (JsonElement accessory : question.getAsJsonArray("accessories")) {
                JsonArray options = accessory.getAsJsonObject().getAsJsonArray("options");
                for (int i = 0; options != null && i < options.size(); i++) {
                    lines.add("    " + (char) ('A' + i) + ". " + options.get(i).getAsString());
                }
            }
        }
        return number == 0 ? null : pdf(lines);
    }

    /**
     * A plain PDF of the lines, on one A4 page, in the standard Chinese font STSong-Light (which
     * readers provide), the text as UCS-2.
     */
    private static byte[] pdf(java.util.List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 20 TL 50 790 Td");
        for (String line : lines) {
            text.append(" <");
            for (char c : line.toCharArray()) {
                text.append(String.format("%04X", (int) c));
            }
            text.append("> Tj T*");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe)"
                    + " /Ordering (GB1) /Supplement 2 >> /FontDescriptor 7 0 R >>",
            "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0"
                    + " /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    /** The mock exam that starts last. */
    private static JsonObject latestJam(JsonObject data) {
        JsonObject latest = null;
        for (JsonElement element : Endpoints.list(data, "mkdsJams")) {
            JsonObject jam = element.getAsJsonObject();
            if (latest == null || jam.get("startTime").getAsLong() > latest.get("startTime").getAsLong()) {
                latest = jam;
            }
        }
        return latest;
    }

    /** The user's paper of the mock exam, or null. */
    private static JsonObject mkdsExercise(JsonObject data, int mkdsId) {
        for (JsonElement element : Endpoints.list(data, "exercises")) {
            JsonObject exercise = element.getAsJsonObject();
            if (exercise.has("mkdsId") && exercise.get("mkdsId").getAsInt() == mkdsId
                    && exercise.has("userId") && exercise.get("userId").getAsInt() == sessionUser(data)) {
                return exercise;
            }
        }
        return null;
    }

    /** The report of the user's paper in the mock exam, from "mkdsExerciseReports"; null for none. */
    private static JsonObject mkdsReport(JsonObject data, String jamId) {
        for (JsonElement element : Endpoints.list(data, "mkdsExerciseReports")) {
            JsonObject report = element.getAsJsonObject();
            if (report.get("jamId").getAsString().equals(jamId) && report.has("userId")
                    && report.get("userId").getAsInt() == sessionUser(data)) {
                return report;
            }
        }
        return null;
    }

    /** The user that logged in last (0 for none): each user has a paper and a report of their own. */
    static int sessionUser(JsonObject data) {
        JsonObject session = data.has("session") ? data.getAsJsonObject("session") : null;
        return session != null && session.has("userId") ? session.get("userId").getAsInt() : 0;
    }

    /** True when the entry (a favourite, a note) is kept for the user signed in. */
    static boolean isMine(JsonObject data, JsonObject entry) {
        return entry.has("userId") && entry.get("userId").getAsInt() == sessionUser(data);
    }

    /** True when the user signed in enrolled in the mock exam. */
    private static boolean enrolled(JsonObject data, JsonObject jam) {
        return Endpoints.byField(mine(data, "mkdsEnrolls"), "jamId", jam.get("id").getAsString()) != null;
    }

    /** The exercises of the course that the user signed in has made, as the exercise history lists them. */
    static JsonArray history(JsonObject data, String courseId) {
        return Endpoints.filter(mine(data, "exercises"), "course", courseId);
    }

    /** The entries of the list (enrolments, chosen positions, exercises) kept for the user signed in. */
    static JsonArray mine(JsonObject data, String name) {
        return Endpoints.filter(Endpoints.list(data, name), "userId", String.valueOf(sessionUser(data)));
    }

    /** The question sheet of the paper, the first sheet when none is named. */
    private static JsonElement sheetOf(JsonObject data, String paperId) {
        JsonArray sheets = Endpoints.list(data, "questionSheets");
        JsonObject sheet = Endpoints.byField(sheets, "paperId", paperId);
        return sheet != null ? sheet : sheets.size() > 0 ? sheets.get(0) : new JsonObject();
    }

    private static int intParam(AppServer.Request request, String name, int otherwise) {
        String value = request.params.get(name);
        return value == null ? otherwise : Integer.parseInt(value);
    }
}
