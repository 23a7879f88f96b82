/*
 * Stand-in for the app's own server: the endpoints of the zj practice part (the material library:
 * its themes and topics, the articles of a topic, and the auto-corrected exercise sets; the daily
 * check-in, the study-time ranking and the study statistics).
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.Instant;

final class ZjpracticeEndpoints {

    private ZjpracticeEndpoints() {
    }

    static void register(AppServer server) {
        registerStudy(server);
        registerJams(server);
        registerJamPositions(server);
        registerMkdsHistory(server);
        registerCampSummaries(server);
        registerBarriers(server);
        registerReports(server);
        registerBarrierDetail(server);
        registerQuestionSearch(server);
        // The text of a photographed shenlun answer: the stand-in has no handwriting reader, so
        // the picture sent is taken and no line of text comes back.
        server.on("/shenlun/ocr", (request, data) -> request.method.equals("POST")
                ? Endpoints.success(new JsonArray()) : Endpoints.failure(405, "POST only"));
        // The keypoints of the asked questions' solutions (ids joined by commas), one list a
        // question in the order asked: those that "solutionKeypoints" holds for it, else none.
        server.on("/solutions/keypoints", (request, data) -> {
            JsonObject held = Endpoints.object(data, "solutionKeypoints");
            JsonArray answer = new JsonArray();
            String ids = request.params.get("ids");
            if (ids != null && !ids.isEmpty()) {
                for (String id : ids.split(",")) {
                    answer.add(held.has(id) ? held.get(id) : new JsonArray());
                }
            }
            return answer;
        });
        // The library of a question bank: its product page and its themes with their topics.
        server.on("/android/material/theme/list", (request, data) -> {
            String prefix = request.params.get("tikuPrefix");
            JsonArray themes = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "materialThemes")) {
                JsonObject theme = element.getAsJsonObject();
                if (prefix == null || !theme.has("tikuPrefix") || theme.get("tikuPrefix").getAsString().equals(prefix)) {
                    themes.add(theme);
                }
            }
            JsonObject home = new JsonObject();
            home.add("productUrl", data.get("materialProductUrl"));
            home.add("themes", themes);
            return Endpoints.success(home);
        });
        // Whether the user is a member of this kind for the question bank's library: the
        // memberships bought (none at the start; pay answers unpaid).
        server.on("/android/material/member/status", (request, data) -> {
            String key = request.params.get("tikuPrefix") + ":" + request.params.get("memberType");
            for (JsonElement element : Endpoints.list(data, "materialMemberships")) {
                if (element.getAsString().equals(key)) {
                    return Endpoints.success(new com.google.gson.JsonPrimitive(true));
                }
            }
            return Endpoints.success(new com.google.gson.JsonPrimitive(false));
        });
        // One topic, found under any theme.
        server.on("/android/material/topic", (request, data) -> {
            long id = Long.parseLong(request.params.get("id"));
            JsonObject topic = topic(data, id);
            return topic == null ? Endpoints.failure(404, "no such topic") : Endpoints.success(topic);
        });
        // The articles of one article set (a topic's materials or its essays).
        server.on("/android/material/articles", (request, data) -> {
            String materialId = request.params.get("materialId");
            JsonArray articles = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "materialArticles")) {
                JsonObject article = element.getAsJsonObject();
                if (article.get("materialId").getAsString().equals(materialId)) {
                    articles.add(article);
                }
            }
            return Endpoints.success(articles);
        });
        // The exercise sets of a question bank of one type, with the user's progress on each.
        server.on("/android/sheet/combination/list", (request, data) -> {
            String prefix = request.params.get("coursePrefix");
            String type = request.params.get("type");
            JsonArray sets = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "combinations")) {
                JsonObject set = element.getAsJsonObject();
                if (set.get("coursePrefix").getAsString().equals(prefix) && set.get("type").getAsString().equals(type)) {
                    sets.add(set);
                }
            }
            return Endpoints.success(sets);
        });
        // The past paper modules of a question bank (objective, subjective, essay), each with the
        // count of its practice sets.
        server.on("/android/pastpaper/module/list", (request, data) -> {
            String prefix = request.params.get("coursePrefix");
            JsonArray modules = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "pastPaperModules")) {
                JsonObject module = element.getAsJsonObject();
                if (module.get("coursePrefix").getAsString().equals(prefix)) {
                    JsonObject answer = module.deepCopy();
                    answer.addProperty("elementCount", setsOfModule(data, module.get("id").getAsLong()).size());
                    modules.add(answer);
                }
            }
            return Endpoints.success(modules);
        });
        // The practice sets of one past paper module, with the user's progress on each.
        server.on("/android/pastpaper/module/detail", (request, data) ->
                Endpoints.success(setsOfModule(data, Long.parseLong(request.params.get("id")))));
        // The past papers of a question bank of one year.
        server.on("/android/pastpaper/list/year", (request, data) -> {
            String prefix = request.params.get("coursePrefix");
            String year = request.params.get("year");
            JsonArray papers = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "pastPapers")) {
                JsonObject paper = element.getAsJsonObject();
                if (paper.get("coursePrefix").getAsString().equals(prefix) && paper.get("year").getAsString().equals(year)) {
                    papers.add(paper);
                }
            }
            return Endpoints.success(papers);
        });
        // Starting a set makes a new exercise (Endpoints.newExercise, under the set's name, as the
        // data gives a set no questions), which the set keeps as its unsubmitted one: it reads
        // 继续练习 until that is handed in, also when an earlier one was.
        server.on("/android/sheet/combination/exercise", (request, data) -> {
            long elementId = Long.parseLong(request.params.get("elementId"));
            JsonObject set = null;
            for (JsonElement element : Endpoints.list(data, "combinations")) {
                if (element.getAsJsonObject().get("elementId").getAsLong() == elementId) {
                    set = element.getAsJsonObject();
                }
            }
            if (set == null) {
                return Endpoints.failure(404, "no such set");
            }
            long exerciseId = Endpoints.newExercise(data, set.get("document"));
            set.addProperty("status", 1);
            set.addProperty("tip", "继续练习");
            set.addProperty("lastUnCommitId", exerciseId);
            JsonObject exercise = new JsonObject();
            exercise.addProperty("exerciseId", exerciseId);
            return Endpoints.success(exercise);
        });
    }

    /**
     * The mock exams open for enrolment (status 10 open, 11 enrolled) in the user's courses, and
     * the enrolment in one of them (GET reads it, POST enrols).
     */
    static void registerJams(AppServer server) {
        server.on("/android/jams/enroll/list", (request, data) -> {
            java.util.Set<String> courses = new java.util.HashSet<>(java.util.Arrays.asList(request.params.get("courseIds").split(",")));
            JsonArray list = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "jamEnrolls")) {
                JsonObject jam = element.getAsJsonObject();
                if (courses.contains(jam.get("courseId").getAsString())) {
                    list.add(jam);
                }
            }
            JsonObject info = new JsonObject();
            info.add("enrollList", list);
            return info;
        });
        server.on("/enroll", (request, data) -> {
            String[] parts = request.path.split("/");
            if (parts.length < 3 || !"jams".equals(parts[parts.length - 3])) {
                return Endpoints.failure(404, "no such endpoint: " + request.path);
            }
            int jamId = Integer.parseInt(parts[parts.length - 2]);
            JsonObject jam = null;
            for (JsonElement element : Endpoints.list(data, "jamEnrolls")) {
                if (element.getAsJsonObject().get("jamId").getAsInt() == jamId) {
                    jam = element.getAsJsonObject();
                }
            }
            if (jam == null) {
                return Endpoints.failure(404, "no such exam");
            }
            if ("POST".equals(request.method) && jam.get("status").getAsInt() == 10) {
                jam.addProperty("status", 11);
                jam.addProperty("enrollNumber", jam.get("enrollNumber").getAsInt() + 1);
            }
            return jam;
        });
    }

    /** The jam of ".../jams/{jamId}/{ending}", or null for another path or an unknown jam. */
    static JsonObject jamOf(JsonObject data, String path) {
        String[] parts = path.split("/");
        if (parts.length < 3 || !"jams".equals(parts[parts.length - 3])) {
            return null;
        }
        return Endpoints.byField(Endpoints.list(data, "jamEnrolls"), "jamId", parts[parts.length - 2]);
    }

    /** A jam's positions to enrol for, and the position a user sets on the enrolment. */
    static void registerJamPositions(AppServer server) {
        server.on("/positions", (request, data) -> {
            JsonObject jam = jamOf(data, request.path);
            if (jam == null) {
                return Endpoints.failure(404, "no such exam");
            }
            JsonArray positions = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "jamPositions")) {
                if (element.getAsJsonObject().get("jamId").getAsInt() == jam.get("jamId").getAsInt()) {
                    positions.add(element);
                }
            }
            return positions;
        });
        server.on("/position", (request, data) -> {
            JsonObject jam = jamOf(data, request.path);
            if (jam == null || !"POST".equals(request.method)) {
                return Endpoints.failure(404, "no such exam");
            }
            JsonObject position = null;
            for (JsonElement element : Endpoints.list(data, "jamPositions")) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("jamId").getAsInt() == jam.get("jamId").getAsInt()
                        && candidate.get("positionId").getAsString().equals(request.params.get("positionId"))) {
                    position = candidate;
                }
            }
            if (position == null) {
                return Endpoints.failure(404, "no such position");
            }
            JsonArray metas = new JsonArray();
            metas.add(position);
            JsonObject enrolled = new JsonObject();
            enrolled.add("metas", metas);
            jam.add("jamEnrollPosition", enrolled);
            return Endpoints.success(null);
        });
    }

    /** The question bank prefix of ".../android/{prefix}/mkds/{ending}" ({@code depth} parts from the end). */
    static String prefixOf(String path, int depth) {
        String[] parts = path.split("/");
        return parts.length > depth ? parts[parts.length - depth] : "";
    }

    /** A question bank's mock-exam history: the data versions, the reports, the exams and their union reports. */
    static void registerMkdsHistory(AppServer server) {
        server.on("/mkds/version", (request, data) -> {
            JsonObject versions = Endpoints.object(data, "mkdsVersions");
            String prefix = prefixOf(request.path, 3);
            return versions.has(prefix) ? versions.get(prefix) : new JsonObject();
        });
        // The user's exams joined with another, and those still being marked.
        server.on("/mkds/jam/reports", (request, data) -> {
            JsonObject reports = Endpoints.object(data, "mkdsJamReports");
            String prefix = prefixOf(request.path, 4);
            return reports.has(prefix) ? reports.get(prefix) : new JsonObject();
        });
        // The summaries of the user's marked reports.
        server.on("/mkds/reports/brief", (request, data) -> {
            JsonObject reports = Endpoints.object(data, "mkdsBriefReports");
            String prefix = prefixOf(request.path, 4);
            return reports.has(prefix) ? reports.get(prefix) : new JsonArray();
        });
        server.on("/jam/info", (request, data) -> {
            JsonObject jam = Endpoints.byField(Endpoints.list(data, "zjMkdsJams"), "id", request.params.get("jamId"));
            return jam == null ? Endpoints.failure(404, "no such exam") : Endpoints.success(jam);
        });
        // The user's report of an exam.
        server.on("/mkds/jam/report", (request, data) -> {
            JsonObject report = Endpoints.byField(Endpoints.list(data, "mkdsReports"), "jamId", request.params.get("jamId"));
            return report == null ? Endpoints.failure(404, "no such report") : Endpoints.success(report);
        });
    }

    /** The summary of a training camp step after its exercise, for each kind of camp ("hell/", ...). */
    static void registerCampSummaries(AppServer server) {
        for (String kind : new String[] {"", "hell/", "sub/", "ultimate/", "mnks/", "xingzhengzhifa/"}) {
            server.on("/trainingCamp/" + kind + "summary", (request, data) -> {
                for (JsonElement element : Endpoints.list(data, "campSummaries")) {
                    JsonObject summary = element.getAsJsonObject();
                    if (summary.get("kind").getAsString().equals(kind)
                            && summary.get("productId").getAsString().equals(request.params.get("productId"))
                            && summary.get("exerciseId").getAsString().equals(request.params.get("exerciseId"))) {
                        return Endpoints.success(summary);
                    }
                }
                return Endpoints.failure(404, "no such camp exercise");
            });
        }
    }

    /** The barrier levels: which question banks have them, and each bank's keypoint barriers. */
    static void registerBarriers(AppServer server) {
        server.on("/android/zjbarrier/prefixes", (request, data) -> {
            java.util.List<String> asked = java.util.Arrays.asList(request.params.get("prefixes").split(","));
            JsonArray prefixes = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "barriers")) {
                String prefix = element.getAsJsonObject().get("prefix").getAsString();
                if (asked.contains(prefix) && !prefixes.contains(new com.google.gson.JsonPrimitive(prefix))) {
                    prefixes.add(prefix);
                }
            }
            return Endpoints.success(prefixes);
        });
        server.on("/zjbarrier/list", (request, data) -> {
            String[] parts = request.path.split("/");
            String prefix = parts[parts.length - 3];
            JsonArray list = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "barriers")) {
                if (element.getAsJsonObject().get("prefix").getAsString().equals(prefix)) {
                    list.add(element);
                }
            }
            return Endpoints.success(list);
        });
    }

    /** One keypoint's barrier detail: its summary (from the keypoint's barrier) and its second-level barriers. */
    static void registerBarrierDetail(AppServer server) {
        server.on("/zjbarrier/detail", (request, data) -> {
            String[] parts = request.path.split("/");
            String prefix = parts[parts.length - 3];
            long keyPointId = Long.parseLong(request.params.get("keyPointId"));
            for (JsonElement element : Endpoints.list(data, "barriers")) {
                JsonObject barrier = element.getAsJsonObject();
                if (barrier.get("prefix").getAsString().equals(prefix) && barrier.get("keyPointId").getAsLong() == keyPointId) {
                    JsonObject top = barrier.deepCopy();
                    top.remove("subs");
                    top.addProperty("skilledPercent", barrier.get("barrierCount").getAsInt() == 0 ? 0
                            : barrier.get("passBarrierCount").getAsInt() * 100 / barrier.get("barrierCount").getAsInt());
                    JsonObject detail = new JsonObject();
                    detail.add("barrierTopDetail", top);
                    detail.add("barrierSubs", barrier.has("subs") ? barrier.get("subs") : new JsonArray());
                    return Endpoints.success(detail);
                }
            }
            return Endpoints.failure(404, "no such keypoint");
        });
        // A barrier's exercise: a new one on the barrier keypoint's questions, kept with the
        // other exercises (the answering page loads and submits it as any exercise).
        server.on("/zjbarrier/exercise", (request, data) -> {
            JsonObject sheet = Endpoints.byField(Endpoints.list(data, "barrierSheets"), "keyPointId",
                    request.params.get("keyPointId"));
            if (sheet == null) {
                return Endpoints.failure(404, "no such barrier");
            }
            JsonArray exercises = Endpoints.list(data, "exercises");
            JsonObject exercise = new JsonObject();
            exercise.addProperty("id", exercises.size() + 1);
            exercise.add("sheet", sheet);
            exercise.addProperty("status", 0);
            exercise.addProperty("currentTime", System.currentTimeMillis());
            exercise.add("userAnswers", new JsonObject());
            exercises.add(exercise);
            JsonObject answer = new JsonObject();
            answer.add("id", exercise.get("id"));
            return Endpoints.success(answer);
        });
    }

    /** The report of a submitted exercise of any question bank, and the report pages' promotions. */
    static void registerReports(AppServer server) {
        server.on("/report/v2", (request, data) -> {
            String[] parts = request.path.split("/");
            long exerciseId = Long.parseLong(parts[parts.length - 3]);
            for (JsonElement element : Endpoints.list(data, "exerciseReports")) {
                if (element.getAsJsonObject().get("exerciseId").getAsLong() == exerciseId) {
                    return element;
                }
            }
            JsonObject pk = PkcommEndpoints.pkReport(data, exerciseId);
            if (pk != null) {
                return pk;
            }
            // Else the report of a handed-in exercise (a study-centre homework's, say).
            JsonObject exercise = Endpoints.byField(Endpoints.list(data, "exercises"), "id", String.valueOf(exerciseId));
            if (exercise != null && exercise.has("status") && exercise.get("status").getAsInt() == 1) {
                return QuestionEndpoints.report(data, exercise);
            }
            return Endpoints.httpFailure(404, "no such report");
        });
        server.on("/android/zj/promotion", (request, data) -> {
            String type = request.params.get("type");
            for (JsonElement element : Endpoints.list(data, "promotions")) {
                if (element.getAsJsonObject().get("type").getAsString().equals(type)) {
                    return Endpoints.success(element);
                }
            }
            return Endpoints.success(null);
        });
    }

    /** The check-in, ranking and statistics of study time; check-in days are kept as day starts (ms). */
    static void registerStudy(AppServer server) {
        // Checking in adds today to the check-in days (once).
        server.on("/android/zjstudy/sign", (request, data) -> {
            JsonArray days = Endpoints.list(data, "signDays");
            long today = dayStart(LocalDate.now());
            boolean signed = false;
            for (JsonElement day : days) {
                signed |= day.getAsLong() == today;
            }
            if (!signed) {
                days.add(today);
            }
            return Endpoints.success(signInfo(data));
        });
        server.on("/android/zjstudy/sign/info", (request, data) -> Endpoints.success(signInfo(data)));
        // The countdown to the exam date the user set; no date gives no days left.
        server.on("/android/zjstudy/countdown", (request, data) -> {
            JsonObject sign = Endpoints.object(data, "studySign").deepCopy();
            if (sign.has("goalTime") && sign.get("goalTime").getAsLong() > 0) {
                LocalDate exam = Instant.ofEpochMilli(sign.get("goalTime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
                sign.addProperty("intervalDays", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), exam)));
            }
            return Endpoints.success(sign);
        });
        server.on("/android/zjstudy/countdown/set", (request, data) -> {
            Endpoints.object(data, "studySign").addProperty("goalTime", Long.parseLong(request.params.get("time")));
            return Endpoints.success(new com.google.gson.JsonPrimitive(true));
        });
        server.on("/android/zjstudy/sign/share", (request, data) -> {
            JsonObject share = new JsonObject();
            share.addProperty("consecutiveSign", String.valueOf(consecutive(Endpoints.list(data, "signDays"))));
            JsonObject statistics = Endpoints.object(data, "studyStatistics");
            share.addProperty("totalStudySecond", statistics.has("sumDuration") ? statistics.get("sumDuration").getAsLong() : 0L);
            return Endpoints.success(share);
        });
        server.on("/android/zjstudy/rank", (request, data) -> Endpoints.success(Endpoints.object(data, "studyRank")));
        server.on("/android/zjstudy/statistics", (request, data) -> Endpoints.success(Endpoints.object(data, "studyStatistics")));
    }

    /**
     * The question search: by text (the questions whose content holds "q") and by picture (the
     * questions stored for the uploaded file's name). Each search is kept in "tiSearches", and its
     * place there is the reply's request id.
     */
    static void registerQuestionSearch(AppServer server) {
        server.on("/android/ti/search/questions", (request, data) -> {
            String keyword = request.params.get("q") == null ? "" : request.params.get("q");
            JsonArray matches = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "tiSearchQuestions")) {
                if (!keyword.isEmpty() && element.getAsJsonObject().get("content").getAsString().contains(keyword)) {
                    matches.add(element);
                }
            }
            int page = request.params.get("page") == null ? 0 : Integer.parseInt(request.params.get("page"));
            int limit = request.params.get("limit") == null ? 20 : Integer.parseInt(request.params.get("limit"));
            return questionPage(data, "q:" + keyword, matches, page * limit, limit);
        });
        server.on("/android/ti/picSearch/search", (request, data) -> {
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(request.body);
            String picture = name.find() ? name.group(1) : "";
            JsonArray matches = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "tiSearchQuestions")) {
                JsonObject question = element.getAsJsonObject();
                if (question.has("picture") && question.get("picture").getAsString().equals(picture)) {
                    matches.add(question);
                }
            }
            return questionPage(data, "pic:" + picture, matches, 0, matches.size());
        });
    }

    private static JsonObject questionPage(JsonObject data, String search, JsonArray matches, int start, int len) {
        JsonArray searches = Endpoints.list(data, "tiSearches");
        searches.add(search);
        JsonArray items = new JsonArray();
        for (int i = start; i < matches.size() && i < start + len; i++) {
            items.add(matches.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("totalCount", matches.size());
        JsonObject answer = Endpoints.success(page);
        answer.addProperty("requestId", String.valueOf(searches.size()));
        return answer;
    }

    private static long dayStart(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The number of days in a row, up to today (or yesterday when today is not checked in yet). */
    private static int consecutive(JsonArray days) {
        java.util.Set<Long> set = new java.util.HashSet<>();
        for (JsonElement day : days) {
            set.add(day.getAsLong());
        }
        LocalDate date = LocalDate.now();
        if (!set.contains(dayStart(date))) {
            date = date.minusDays(1);
        }
        int count = 0;
        while (set.contains(dayStart(date))) {
            count++;
            date = date.minusDays(1);
        }
        return count;
    }

    private static JsonObject signInfo(JsonObject data) {
        JsonArray days = Endpoints.list(data, "signDays");
        JsonObject info = new JsonObject();
        info.addProperty("consecutiveSign", consecutive(days));
        info.add("signFlows", days.deepCopy());
        boolean signedToday = false;
        for (JsonElement day : days) {
            signedToday |= day.getAsLong() == dayStart(LocalDate.now());
        }
        info.addProperty("signToday", signedToday);
        return info;
    }

    private static JsonObject topic(JsonObject data, long id) {
        for (JsonElement element : Endpoints.list(data, "materialThemes")) {
            JsonObject theme = element.getAsJsonObject();
            for (JsonElement topic : theme.getAsJsonArray("topicList")) {
                if (topic.getAsJsonObject().get("id").getAsLong() == id) {
                    return topic.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The practice sets that belong to a past paper module. */
    static JsonArray setsOfModule(JsonObject data, long moduleId) {
        JsonArray sets = new JsonArray();
        for (JsonElement element : Endpoints.list(data, "combinations")) {
            JsonObject set = element.getAsJsonObject();
            if (set.has("moduleId") && set.get("moduleId").getAsLong() == moduleId) {
                sets.add(set);
            }
        }
        return sets;
    }
}
