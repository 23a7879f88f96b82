/*
 * Part of the stand-in for the app's own server (see AppServer): the endpoints of the uni
 * requests (unnamed.BaseApi). The user's notes on questions are kept under the data's "notes",
 * one entry per user, course and question; the homeworks of the user's lectures under
 * "lectureSummaries", "homeworks" (each with the summary id of its lecture) and "homeworkReports";
 * the log uploads under "logs"; the mijuan under "mijuan", "mijuanClasses" and "reportMetas"; the interview trainings' codes under "lectureCodes", their
 * daily interviews under "dailyInterviews", their weeks under "weeklyInterviews" and their replays under "interviewLectures"; the questions of a material under "materials" (their solutions, with their types, under
 * "solutions"; the exercises under "exercises", which the answering endpoints make).
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class UniApiEndpoints {

    private UniApiEndpoints() {
    }

    static void register(AppServer server) {
        // ".../courses/{courseId}/notes": GET lists the user's notes of the asked question ids
        // ("questionIds", or "ids" as the solution pages ask; null for a question without one),
        // POST saves a new note, PUT replaces the note "noteId", DELETE removes it.
        server.on("/notes", (request, data) -> {
            String[] parts = request.path.split("/");
            int courseId = Integer.parseInt(parts[parts.length - 2]);
            JsonArray notes = Endpoints.list(data, "notes");
            switch (request.method) {
                case "GET": {
                    JsonArray answer = new JsonArray();
                    String ids = request.params.getOrDefault("questionIds", request.params.get("ids"));
                    for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
                        JsonObject note = noteOfQuestion(data, notes, courseId, Integer.parseInt(id));
                        answer.add(note == null ? JsonNull.INSTANCE : note);
                    }
                    return answer;
                }
                case "POST": {
                    JsonObject note = JsonParser.parseString(request.body).getAsJsonObject();
                    if (noteOfQuestion(data, notes, courseId, note.get("questionId").getAsInt()) != null) {
                        return Endpoints.failure(409, "the question has a note");
                    }
                    int nextId = 1;
                    for (JsonElement element : notes) {
                        nextId = Math.max(nextId, element.getAsJsonObject().get("id").getAsInt() + 1);
                    }
                    note.addProperty("id", nextId);
                    note.addProperty("courseId", courseId);
                    note.addProperty("userId", Uni2Endpoints.sessionUser(data));
                    notes.add(note);
                    return note;
                }
                case "PUT": {
                    JsonObject stored = noteById(data, notes, courseId, Integer.parseInt(request.params.get("noteId")));
                    if (stored == null) {
                        return Endpoints.failure(404, "no such note");
                    }
                    JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
                    stored.add("content", sent.get("content"));
                    stored.add("accessories", sent.get("accessories"));
                    return stored;
                }
                case "DELETE": {
                    JsonObject stored = noteById(data, notes, courseId, Integer.parseInt(request.params.get("noteId")));
                    if (stored != null) {
                        notes.remove(stored);
                    }
                    return new JsonObject();
                }
                default:
                    return Endpoints.failure(405, "unsupported method");
            }
        });
        // ".../{courseId}/images": keeps a note's image (its course and size) and answers its id as
        // a bare string; "/android/images" keeps a feedback's image and answers a list of its id.
        server.on("/images", (request, data) -> {
            String courseId = Endpoints.pathPart(request.path, "/images");
            if ("android".equals(courseId) && !request.body.isEmpty()) {
                JsonArray ids = new JsonArray();
                ids.add(Endpoints.keepImage(data, "feedbackImages", "fb", request).get("id"));
                return ids;
            }
            if (!courseId.matches("\\d+") || request.body.isEmpty()) {
                return Endpoints.httpFailure(404, "no such image upload: " + request.path);
            }
            JsonObject image = Endpoints.keepImage(data, "noteImages", "img", request);
            image.addProperty("courseId", Integer.parseInt(courseId));
            return image.get("id");
        });
        // ".../{courseId}/images/{imageId}": the bytes of a note's image kept for that course.
        server.on("/images/*", (request, data) -> {
            String imageId = request.path.substring(request.path.lastIndexOf('/') + 1);
            JsonObject image = Endpoints.byField(Endpoints.list(data, "noteImages"), "id", imageId);
            if (image == null || !image.get("courseId").getAsString().equals(Endpoints.pathPart(request.path, "/images/" + imageId))) {
                return Endpoints.httpFailure(404, "no such image: " + request.path);
            }
            return java.util.Base64.getDecoder().decode(image.get("content").getAsString());
        });
        registerHomework(server);
        // The current course's mijuan (".../courses/{courseId}/mijuan/info"), from "mijuan"; an
        // address of no course is not served.
        server.on("/mijuan/info", (request, data) -> Endpoints.pathPart(request.path, "/mijuan/info").matches("\\d+")
                ? Endpoints.object(data, "mijuan") : Endpoints.httpFailure(404, "no such mijuan: " + request.path));
        // The sale state of a mijuan class ("classId") from "mijuanClasses"; nothing is paid here.
        server.on("/mijuan/pay_info", (request, data) -> {
            for (JsonElement element : Endpoints.list(data, "mijuanClasses")) {
                JsonObject sale = element.getAsJsonObject();
                if (sale.get("classId").getAsString().equals(request.params.get("classId"))) {
                    JsonObject answer = sale.deepCopy();
                    answer.addProperty("isPaid", false);
                    return answer;
                }
            }
            return Endpoints.failure(404, "no such class");
        });
        // The user's interview training: whether there is one (a week in "weeklyInterviews"); the
        // last week and how many places its "dailyInterviews" have taken; of those, the first not
        // yet over (the last where all are) and those the user attends; and the period that the
        // replays ("interviewLectures") span.
        server.on("/interviews/my", (request, data) -> {
            JsonArray weeks = Endpoints.list(data, "weeklyInterviews");
            JsonObject mine = new JsonObject();
            mine.addProperty("status", weeks.size() > 0);
            if (weeks.size() == 0) {
                return mine;
            }
            JsonObject week = weeks.get(weeks.size() - 1).getAsJsonObject().deepCopy();
            JsonArray enrolled = new JsonArray();
            int taken = 0;
            for (JsonElement group : week.remove("groups").getAsJsonArray()) {
                for (JsonElement id : group.getAsJsonObject().getAsJsonArray("dailyInterviewIds")) {
                    JsonObject interview = Endpoints.byField(dailyInterviews(data), "id", id.getAsString());
                    taken += interview.get("attendantLimit").getAsInt() - interview.get("leftAttendantNum").getAsInt();
                    if (interview.get("hasAttend").getAsBoolean()) {
                        enrolled.add(interview);
                    }
                    if (!mine.has("dailyInterview")
                            || mine.getAsJsonObject("dailyInterview").get("endTime").getAsLong() < System.currentTimeMillis()) {
                        mine.add("dailyInterview", interview);
                    }
                }
            }
            mine.add("weeklyInterview", week);
            mine.addProperty("totalAttendNum", taken);
            mine.add("enrollEpisodes", enrolled);
            JsonObject replays = new JsonObject();
            for (JsonElement id : Endpoints.list(data, "interviewLectures")) {
                JsonObject lecture = Endpoints.byField(Endpoints.list(data, "trumanLectures"), "id", id.getAsString());
                long start = lecture.get("startTime").getAsLong();
                long end = lecture.get("endTime").getAsLong();
                replays.addProperty("startTime", replays.has("startTime") ? Math.min(start, replays.get("startTime").getAsLong()) : start);
                replays.addProperty("endTime", replays.has("endTime") ? Math.max(end, replays.get("endTime").getAsLong()) : end);
                mine.add("replayListInfo", replays);
            }
            return mine;
        });
        // A page ("start", "len") of the interview training's past lectures: the "trumanLectures"
        // whose ids "interviewLectures" lists.
        server.on("/interviews/lectures", (request, data) -> {
            JsonArray lectures = new JsonArray();
            for (JsonElement id : Endpoints.list(data, "interviewLectures")) {
                JsonObject lecture = Endpoints.byField(Endpoints.list(data, "trumanLectures"), "id", id.getAsString());
                if (lecture != null) {
                    lectures.add(lecture);
                }
            }
            int start = Integer.parseInt(request.params.getOrDefault("start", "0"));
            int len = Integer.parseInt(request.params.getOrDefault("len", "10"));
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(lectures.size(), start + len); i++) {
                page.add(lectures.get(i));
            }
            return page;
        });
        // Whether a lecture is paid: the stand-in takes no payment, so never.
        server.on("/lectures/pay_status", (request, data) -> false);
        // The user's mock exam report briefs of that user version, from "mkdsReports".
        server.on("/mkds/reports", (request, data) -> {
            JsonArray answer = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "mkdsReports")) {
                JsonElement version = element.getAsJsonObject().get("userVersion");
                if (version == null || version.getAsString().equals(request.params.get("userVersion"))) {
                    answer.add(element);
                }
            }
            return answer;
        });
        // The user's exercise records: the "exercises" made so far.
        server.on("/exercises/records", (request, data) -> Endpoints.list(data, "exercises"));
        // Where an exercise stands on its paper ("exerciseId"), from "reportMetas"; for a submitted
        // exercise that it does not list, its standing among the submitted exercises on the same
        // sheet (a keypoint's sheet has no id, so none is on it). An address of no course is not
        // served.
        server.on("/exercises/report_meta", (request, data) -> {
            if (!Endpoints.pathPart(request.path, "/exercises/report_meta").matches("\\d+")) {
                return Endpoints.httpFailure(404, "no such course: " + request.path);
            }
            for (JsonElement element : Endpoints.list(data, "reportMetas")) {
                if (element.getAsJsonObject().get("exerciseId").getAsString().equals(request.params.get("exerciseId"))) {
                    return element;
                }
            }
            JsonObject exercise = Endpoints.byField(Endpoints.list(data, "exercises"), "id", request.params.get("exerciseId"));
            if (exercise == null || !exercise.has("status") || exercise.get("status").getAsInt() != 1) {
                return Endpoints.failure(404, "no report");
            }
            JsonObject meta = standing(data, exercise);
            meta.add("exerciseId", exercise.get("id"));
            return meta;
        });
        // The QQ-group code of a lecture's interview training ("lectureId", "type": 3 live, 4
        // replay), from "lectureCodes".
        server.on("/interview_trainings/pc_code", (request, data) -> {
            for (JsonElement element : Endpoints.list(data, "lectureCodes")) {
                JsonObject code = element.getAsJsonObject();
                if (code.get("lectureId").getAsString().equals(request.params.get("lectureId"))
                        && code.get("type").getAsString().equals(request.params.get("type"))) {
                    return code;
                }
            }
            return Endpoints.failure(404, "no code");
        });
        // One of the "dailyInterviews" ("id"), as it is now.
        server.on("/interview_trainings/daily", (request, data) -> {
            for (JsonElement element : dailyInterviews(data)) {
                if (element.getAsJsonObject().get("id").getAsString().equals(request.params.get("id"))) {
                    return element;
                }
            }
            return Endpoints.failure(404, "no such interview");
        });
        // One of the "weeklyInterviews" ("weeklyId"): its period, its groups (numbered from "1")
        // with the "dailyInterviews" each lists as they are now, and how many places are taken.
        server.on("/interview_trainings/weekly", (request, data) -> {
            JsonObject week = Endpoints.byField(Endpoints.list(data, "weeklyInterviews"), "id", request.params.get("weeklyId"));
            if (week == null) {
                return Endpoints.failure(404, "no such week");
            }
            JsonObject answer = new JsonObject();
            answer.add("startTime", week.get("startTime"));
            answer.add("endTime", week.get("endTime"));
            JsonObject groups = new JsonObject();
            int taken = 0;
            for (JsonElement element : week.getAsJsonArray("groups")) {
                JsonObject group = element.getAsJsonObject();
                JsonArray interviews = new JsonArray();
                for (JsonElement id : group.getAsJsonArray("dailyInterviewIds")) {
                    JsonObject interview = Endpoints.byField(dailyInterviews(data), "id", id.getAsString());
                    interviews.add(interview);
                    taken += interview.get("attendantLimit").getAsInt() - interview.get("leftAttendantNum").getAsInt();
                }
                JsonObject item = new JsonObject();
                item.add("startTime", group.get("startTime"));
                item.add("endTime", group.get("endTime"));
                item.add("dailyInterviewList", interviews);
                groups.add(String.valueOf(groups.size() + 1), item);
            }
            answer.addProperty("totalAttendNum", taken);
            answer.add("dailyGroup", groups);
            return answer;
        });
        // A place in one of the "dailyInterviews" ("attendType" 1 attendant, 2 observer), while
        // places are left; the answer has the interview as it is now and how many places are
        // taken.
        server.on("/interview_trainings/attend", (request, data) -> {
            for (JsonElement element : Endpoints.list(data, "dailyInterviews")) {
                JsonObject interview = element.getAsJsonObject();
                if (!interview.get("id").getAsString().equals(request.params.get("dailyInterviewId"))) {
                    continue;
                }
                boolean attendant = "1".equals(request.params.get("attendType"));
                String left = attendant ? "leftAttendantNum" : "leftObserverNum";
                JsonObject attendants = Endpoints.object(interview, "attendants");
                String user = String.valueOf(Uni2Endpoints.sessionUser(data));
                if (!attendants.has(user) && interview.get(left).getAsInt() > 0) {
                    interview.addProperty(left, interview.get(left).getAsInt() - 1);
                    attendants.addProperty(user, attendant ? 1 : 2);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("totalAttendNum", interview.get("attendantLimit").getAsInt()
                        - interview.get("leftAttendantNum").getAsInt());
                answer.add("dailyInterviewInfo", Endpoints.byField(dailyInterviews(data), "id", request.params.get("dailyInterviewId")));
                return answer;
            }
            return Endpoints.failure(404, "no such interview");
        });
        // ".../android/logs": a log upload (a multipart body), kept as sent under "logs".
        server.on("/android/logs", (request, data) -> {
            JsonObject upload = new JsonObject();
            upload.addProperty("body", request.body);
            Endpoints.list(data, "logs").add(upload);
            return new JsonObject();
        });
        // ".../exercises/answer_sheet": the option counts of the questions of one of the "exercises"
        // (made by the answering endpoints), in sheet order, from their "solutions" (0 without options).
        server.on("/exercises/answer_sheet", (request, data) -> {
            JsonObject exercise = null;
            for (JsonElement element : Endpoints.list(data, "exercises")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(request.params.get("exerciseId"))) {
                    exercise = element.getAsJsonObject();
                }
            }
            if (exercise == null) {
                return Endpoints.failure(404, "no such exercise");
            }
            JsonArray counts = new JsonArray();
            for (JsonElement id : exercise.getAsJsonObject("sheet").getAsJsonArray("questionIds")) {
                for (JsonElement solution : Endpoints.list(data, "solutions")) {
                    if (solution.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                        int options = 0;
                        for (JsonElement accessory : solution.getAsJsonObject().getAsJsonArray("accessories")) {
                            if (accessory.getAsJsonObject().has("options")) {
                                options = accessory.getAsJsonObject().getAsJsonArray("options").size();
                            }
                        }
                        counts.add(options);
                    }
                }
            }
            return counts;
        });
        // ".../courses/{courseId}/materials/questions": the questions of a material with their
        // solutions, in the material's order.
        server.on("/materials/questions", (request, data) -> {
            JsonObject material = ofCourse(Endpoints.list(data, "materials"), request.path,
                    request.params.get("materialId"));
            if (material == null) {
                return Endpoints.failure(404, "no such material");
            }
            JsonArray answer = new JsonArray();
            for (JsonElement id : material.getAsJsonArray("questionIds")) {
                for (JsonElement solution : Endpoints.list(data, "solutions")) {
                    if (solution.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                        answer.add(solution);
                    }
                }
            }
            return answer;
        });
    }

    /** The "dailyInterviews" as the signed-in user sees them: hasAttend and attendType from the user's place among "attendants". */
    private static JsonArray dailyInterviews(JsonObject data) {
        JsonArray answer = new JsonArray();
        String user = String.valueOf(Uni2Endpoints.sessionUser(data));
        for (JsonElement element : Endpoints.list(data, "dailyInterviews")) {
            JsonObject interview = element.getAsJsonObject().deepCopy();
            JsonObject attendants = interview.has("attendants") ? interview.remove("attendants").getAsJsonObject() : new JsonObject();
            if (attendants.has(user)) {
                interview.addProperty("hasAttend", true);
                interview.add("attendType", attendants.get(user));
            }
            answer.add(interview);
        }
        return answer;
    }

    /** The entry with that id of the course that the path names (".../courses/{courseId}/..."). */
    private static JsonObject ofCourse(JsonArray entries, String path, String id) {
        String[] parts = path.split("/");
        String courseId = null;
        for (int i = 0; i + 1 < parts.length; i++) {
            if (parts[i].equals("courses")) {
                courseId = parts[i + 1];
            }
        }
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("courseId").getAsString().equals(courseId) && entry.get("id").getAsString().equals(id)) {
                return entry;
            }
        }
        return null;
    }

    private static void registerHomework(AppServer server) {
        // A page ("page", "ppp" per page) of the lectures that give the user homework.
        server.on("/student/lecture_summaries", (request, data) -> {
            JsonArray summaries = Endpoints.list(data, "lectureSummaries");
            int page = Integer.parseInt(request.params.getOrDefault("page", "0"));
            int perPage = Integer.parseInt(request.params.getOrDefault("ppp", "15"));
            JsonArray datas = new JsonArray();
            for (int i = page * perPage; i < Math.min(summaries.size(), (page + 1) * perPage); i++) {
                datas.add(summaries.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", summaries.size());
            answer.add("datas", datas);
            return answer;
        });
        // The homeworks of the asked lectures published before "lastPublishTime" (any, for 0),
        // newest first, at most "len".
        server.on("/student/homeworks", (request, data) -> {
            java.util.Set<String> summaryIds = new java.util.HashSet<>(
                    java.util.Arrays.asList(request.params.getOrDefault("summaryIds", "").split(",")));
            long before = Long.parseLong(request.params.getOrDefault("lastPublishTime", "0"));
            int len = Integer.parseInt(request.params.getOrDefault("len", "20"));
            java.util.List<JsonObject> matching = new java.util.ArrayList<>();
            for (JsonElement element : Endpoints.list(data, "homeworks")) {
                JsonObject homework = element.getAsJsonObject();
                long published = homework.getAsJsonObject("homework").get("publishTime").getAsLong();
                if (summaryIds.contains(homework.get("summaryId").getAsString()) && (before == 0 || published < before)) {
                    // Handed in where the user has submitted an exercise of its sheet: it opens that one.
                    for (JsonElement kept : Endpoints.list(data, "exercises")) {
                        JsonObject exercise = kept.getAsJsonObject();
                        if (handedInOn(exercise, homework.getAsJsonObject("homework").getAsJsonObject("sheet").get("id"))
                                && Uni2Endpoints.isMine(data, exercise)) {
                            homework = homework.deepCopy();
                            homework.addProperty("status", 1);
                            homework.addProperty("exerciseId", exercise.get("id").getAsInt());
                        }
                    }
                    matching.add(homework);
                }
            }
            matching.sort((a, b) -> Long.compare(b.getAsJsonObject("homework").get("publishTime").getAsLong(),
                    a.getAsJsonObject("homework").get("publishTime").getAsLong()));
            JsonArray answer = new JsonArray();
            for (int i = 0; i < Math.min(len, matching.size()); i++) {
                answer.add(matching.get(i));
            }
            return answer;
        });
        // The class report of one homework ("id"): for each count of right answers, how many have
        // it. The class's figures kept in "homeworkReports" (which count the data's own exercises)
        // gain each exercise that a user has handed in on the homework's sheet.
        server.on("/student/homeworks/report", (request, data) -> {
            for (JsonElement element : Endpoints.list(data, "homeworks")) {
                JsonObject homework = element.getAsJsonObject().getAsJsonObject("homework");
                if (homework.get("id").getAsString().equals(request.params.get("id"))) {
                    JsonObject kept = Endpoints.byField(Endpoints.list(data, "homeworkReports"), "id", request.params.get("id"));
                    JsonObject stat = kept != null ? kept.getAsJsonObject("correctStat").deepCopy() : new JsonObject();
                    for (JsonElement handedIn : Endpoints.list(data, "exercises")) {
                        JsonObject exercise = handedIn.getAsJsonObject();
                        if (handedInOn(exercise, homework.getAsJsonObject("sheet").get("id")) && exercise.has("userId")) {
                            String correct = QuestionEndpoints.report(data, exercise).get("correctCount").getAsString();
                            stat.addProperty(correct, (stat.has(correct) ? stat.get(correct).getAsInt() : 0) + 1);
                        }
                    }
                    JsonObject report = new JsonObject();
                    report.add("id", homework.get("id"));
                    report.add("correctStat", stat);
                    return report;
                }
            }
            return Endpoints.failure(404, "no such report");
        });
    }

    /**
     * Where a handed-in exercise stands among the exercises that all users handed in on the same
     * sheet: their average score, the share of them scored lower (in percent) and the spread of
     * their scores (the standard deviation).
     */
    static JsonObject standing(JsonObject data, JsonObject exercise) {
        double score = QuestionEndpoints.report(data, exercise).get("score").getAsDouble();
        java.util.List<Double> scores = new java.util.ArrayList<>();
        double total = 0;
        int lower = 0;
        for (JsonElement element : Endpoints.list(data, "exercises")) {
            JsonObject other = element.getAsJsonObject();
            if (handedInOn(other, exercise.getAsJsonObject("sheet").get("id"))) {
                double otherScore = QuestionEndpoints.report(data, other).get("score").getAsDouble();
                scores.add(otherScore);
                total += otherScore;
                lower += otherScore < score ? 1 : 0;
            }
        }
        JsonObject standing = new JsonObject();
        standing.addProperty("paperAverageScore", total / scores.size());
        standing.addProperty("paperScoreRank", 100.0 * lower / scores.size());
        standing.addProperty("paperScoreSigma", Endpoints.spread(scores));
        return standing;
    }

    /** Whether the exercise is handed in on the sheet of that id. */
    private static boolean handedInOn(JsonObject exercise, JsonElement sheetId) {
        return exercise.has("status") && exercise.get("status").getAsInt() == 1
                && sheetId.equals(exercise.getAsJsonObject("sheet").get("id"));
    }

    private static JsonObject noteOfQuestion(JsonObject data, JsonArray notes, int courseId, int questionId) {
        for (JsonElement element : notes) {
            JsonObject note = element.getAsJsonObject();
            if (note.get("courseId").getAsInt() == courseId && Uni2Endpoints.isMine(data, note) && note.get("questionId").getAsInt() == questionId) {
                return note;
            }
        }
        return null;
    }

    private static JsonObject noteById(JsonObject data, JsonArray notes, int courseId, int noteId) {
        for (JsonElement element : notes) {
            JsonObject note = element.getAsJsonObject();
            if (note.get("courseId").getAsInt() == courseId && Uni2Endpoints.isMine(data, note) && note.get("id").getAsInt() == noteId) {
                return note;
            }
        }
        return null;
    }
}
