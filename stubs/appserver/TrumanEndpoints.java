package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The lecture pages' endpoints (truman): the lectures on sale and their categories, the user's
 * lectures, and the lecture calendar. These pages read the reply body as it is, without the
 * code/msg/data wrapper. Lectures are kept under "trumanLectures", each with its episodes; the
 * user's own are marked "mine" and "paid" (those the user enrolled in: the user is among its "owners").
 */
final class TrumanEndpoints {

    private TrumanEndpoints() {
    }

    static void register(AppServer server) {
        // A page of the lectures on sale, of one category (subjectId, 0 for all).
        on(server, "/kuaiji/lectures", (request, data) ->
                page(ofCategory(lectures(data), request.params.get("subjectId"), false),
                        request.params.get("start"), request.params.get("len")));
        // A page of the user's lectures, of one category (filter, 0 for all).
        on(server, "/lectures/my", (request, data) ->
                page(ofCategory(lectures(data), request.params.get("filter"), true),
                        request.params.get("start"), request.params.get("len")));
        on(server, "/lectures/categories", (request, data) -> Endpoints.list(data, "trumanLectureCategories"));
        // Enrolment in a free lecture: it becomes one of the user's lectures, paid.
        on(server, "/free", (request, data) -> {
            for (JsonElement element : Endpoints.list(data, "trumanLectures")) {
                JsonObject lecture = element.getAsJsonObject();
                if (lecture.get("id").getAsString().equals(request.params.get("lectureId"))) {
                    if (lecture.get("price").getAsFloat() > 0) {
                        return Endpoints.failure(402, "lecture is not free");
                    }
                    Endpoints.list(lecture, "owners").add(Uni2Endpoints.sessionUser(data));
                    return Endpoints.success(Endpoints.byField(lectures(data), "id", request.params.get("lectureId")));
                }
            }
            return Endpoints.failure(404, "no such lecture");
        });
        // A page of a lecture's episodes of one kind (cat 1 waiting for live, 2 live now, 3
        // replays), all of them (lectures/{id}/episodes) or those of a tag
        // (user/lectures/{id}/tags/{tag}/episodes): {pageInfo: {totalItem}, list}.
        on(server, "/episodes", (request, data) -> {
            String path = request.path;
            int lectureEnd = path.indexOf('/', path.indexOf("/lectures/") + "/lectures/".length());
            JsonObject lecture = Endpoints.byField(Endpoints.list(data, "trumanLectures"), "id",
                    idBefore(path.substring(0, Math.max(lectureEnd, 0)) + "/", "/lectures/", "/"));
            if (lecture == null) {
                return Endpoints.failure(404, "no such lecture");
            }
            String tag = path.contains("/tags/") ? idBefore(path, "/tags/", "/episodes") : null;
            long now = System.currentTimeMillis();
            long cat = toLong(request.params.get("cat"));
            JsonArray chosen = new JsonArray();
            for (JsonElement element : episodes(lecture)) {
                JsonObject episode = element.getAsJsonObject();
                long kind = kind(episode, now);
                boolean tagged = tag == null || "0".equals(tag)
                        || (episode.has("tagId") && episode.get("tagId").getAsString().equals(tag));
                if ((cat == 0 || cat == kind) && tagged) {
                    chosen.add(listed(data, lecture, episode));
                }
            }
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("totalItem", chosen.size());
            JsonObject answer = new JsonObject();
            answer.add("pageInfo", pageInfo);
            answer.add("list", page(chosen, request.params.get("start"), request.params.get("len")));
            return answer;
        });
        // The user's favourite episodes, kept under "trumanFavorites" as {episodeId, lectureId, sourceId}.
        on(server, "/favorites/add", (request, data) -> {
            JsonArray favorites = Endpoints.list(data, "trumanFavorites");
            String episodeId = request.params.get("episodeId");
            if (Endpoints.byField(favorites, "episodeId", episodeId) == null) {
                JsonObject favorite = new JsonObject();
                favorite.addProperty("episodeId", toLong(episodeId));
                favorite.addProperty("lectureId", toLong(request.params.get("lectureId")));
                favorite.addProperty("sourceId", toLong(request.params.get("sourceId")));
                favorites.add(favorite);
            }
            return true;
        });
        on(server, "/favorites/remove", (request, data) ->
                removeFavorites(data, java.util.Collections.singletonList(request.params.get("episodeId")), false));
        on(server, "/favorites/delete", (request, data) -> removeFavorites(data, ids(request.params.get("ids")), false));
        on(server, "/favorites/delete_except", (request, data) ->
                removeFavorites(data, ids(request.params.get("ids")), true));
        // A page of the favourite episodes of one kind (cat as for a lecture's episodes, 0 for all).
        on(server, "/user/favorites/episodes", (request, data) -> {
            long now = System.currentTimeMillis();
            long cat = toLong(request.params.get("cat"));
            JsonArray chosen = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "trumanFavorites")) {
                JsonObject episode = episode(data, element.getAsJsonObject().get("episodeId").getAsString());
                if (episode != null && (cat == 0 || cat == kind(episode, now))) {
                    chosen.add(episode);
                }
            }
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("totalItem", chosen.size());
            JsonObject answer = new JsonObject();
            answer.add("pageInfo", pageInfo);
            answer.add("list", page(chosen, request.params.get("start"), request.params.get("len")));
            return answer;
        });
        // Whether an episode is among the favourites (episodes/{id}/extract_info).
        on(server, "/extract_info", (request, data) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("inFavorites", Endpoints.byField(Endpoints.list(data, "trumanFavorites"), "episodeId",
                    idBefore(request.path, "/episodes/", "/extract_info")) != null);
            return answer;
        });
        // A ke course episode (the study centre's periods play them), of no lecture here; a
        // lecture's episode of the same id, registered below, takes its place.
        for (JsonElement entry : starting("keEpisodes")) {
            String episodeId = entry.getAsJsonObject().get("id").getAsString();
            on(server, "/episodes/" + episodeId, (request, data) -> forPlaying(data, null, episode(data, episodeId)));
        }
        // A lecture (kuaiji/lectures/{id}) and an episode (episodes/{id}) by id: the paths end with
        // the id, so one is registered for each lecture and episode of the starting data.
        for (JsonElement element : startingLectures()) {
            JsonObject lecture = element.getAsJsonObject();
            String lectureId = lecture.get("id").getAsString();
            on(server, "/kuaiji/lectures/" + lectureId, (request, data) ->
                    Endpoints.byField(lectures(data), "id", lectureId));
            for (JsonElement episode : episodes(lecture)) {
                String episodeId = episode.getAsJsonObject().get("id").getAsString();
                on(server, "/episodes/" + episodeId, (request, data) -> forPlaying(data, lecture, episode(data, episodeId)));
                // The episode's handout (materials/{materialId}): the file that the app downloads.
                if (episode.getAsJsonObject().has("materialId")) {
                    on(server, "/materials/" + episode.getAsJsonObject().get("materialId").getAsString(), (request, data) -> {
                        JsonObject handout = new JsonObject();
                        handout.addProperty("episodeId", Long.parseLong(episodeId));
                        handout.add("title", episode(data, episodeId).get("title"));
                        return handout;
                    });
                }
            }
        }
        // An extra episode and a day's interview training session (a live episode) (episodes/{id}),
        // of no lecture here: one for each of the starting data.
        for (String list : new String[] {"extraEpisodeNodes", "dailyInterviews"}) {
            for (JsonElement entry : starting(list)) {
                JsonObject held = entry.getAsJsonObject();
                String episodeId = (held.has("payload") ? held.getAsJsonObject("payload") : held).get("id").getAsString();
                on(server, "/episodes/" + episodeId, (request, data) -> forPlaying(data, null, episode(data, episodeId)));
            }
        }
        // A page of a teacher's episodes (episodes/teacher/{id}?page=&pageSize=): those of the
        // lectures that the teacher teaches, each with its lecture's id as courseId. One is
        // registered for each teacher of the starting data.
        for (JsonElement element : startingLectures()) {
            JsonObject starting = element.getAsJsonObject();
            for (JsonElement teacher : starting.has("teachers") ? starting.getAsJsonArray("teachers") : new JsonArray()) {
                String teacherId = teacher.getAsJsonObject().get("id").getAsString();
                on(server, "/episodes/teacher/" + teacherId, (request, data) -> {
                    JsonArray taught = new JsonArray();
                    for (JsonElement lecture : Endpoints.list(data, "trumanLectures")) {
                        JsonObject held = lecture.getAsJsonObject();
                        if (held.has("teachers") && Endpoints.byField(held.getAsJsonArray("teachers"), "id", teacherId) != null) {
                            for (JsonElement episode : episodes(held)) {
                                JsonObject answer = listed(data, held, episode.getAsJsonObject());
                                answer.add("courseId", held.get("id"));
                                taught.add(answer);
                            }
                        }
                    }
                    long size = request.params.containsKey("pageSize") ? toLong(request.params.get("pageSize")) : 20;
                    JsonObject pageInfo = new JsonObject();
                    pageInfo.addProperty("totalItem", taught.size());
                    JsonObject answer = new JsonObject();
                    answer.add("pageInfo", pageInfo);
                    answer.add("list", page(taught, String.valueOf(toLong(request.params.get("page")) * size), String.valueOf(size)));
                    return answer;
                });
            }
        }
        // The summary of one of the user's lectures (lectures/my/{id}/summary): its pc code and its
        // QQ group, as the lecture holds them.
        on(server, "/summary", (request, data) -> {
            JsonObject lecture = Endpoints.byField(Endpoints.list(data, "trumanLectures"), "id",
                    idBefore(request.path, "/lectures/my/", "/summary"));
            if (lecture == null) {
                return Endpoints.failure(404, "no such lecture");
            }
            JsonObject answer = new JsonObject();
            answer.add("code", lecture.get("pcCode"));
            answer.addProperty("enabledTag", lecture.has("qqGroup"));
            answer.add("qqGroup", lecture.get("qqGroup"));
            return answer;
        });
        // The media of an episode's replay (episodes/{id}/downloads/meta): as long as its class was,
        // with no recorded chunks on this machine; its originalMeta, the text that the replay
        // engine reads through the app's StorageCallback, is this meta.
        on(server, "/downloads/meta", (request, data) -> {
            JsonObject episode = episode(data, idBefore(request.path, "/episodes/", "/downloads/meta"));
            if (episode == null) {
                return Endpoints.failure(404, "no such episode");
            }
            JsonObject meta = new JsonObject();
            meta.add("id", episode.get("id"));
            meta.addProperty("durationMs", episode.get("endTime").getAsLong() - episode.get("startTime").getAsLong());
            meta.addProperty("cmdChunkCount", 0);
            meta.addProperty("rtpChunkCount", 0);
            meta.addProperty("dataVersion", 1);
            meta.addProperty("originalMeta", meta.toString());
            return meta;
        });
        // The users of those ids (users?ids=, comma-separated) that the server holds, each by the
        // name it goes by: its nickname, or "用户" and its id where it has none.
        on(server, "/android/users", (request, data) -> {
            JsonArray users = new JsonArray();
            for (String id : ids(request.params.get("ids"))) {
                JsonObject user = Endpoints.byField(Endpoints.list(data, "users"), "userId", id);
                if (user != null) {
                    JsonObject info = new JsonObject();
                    info.add("id", user.get("userId"));
                    info.addProperty("name", user.has("nickname") ? user.get("nickname").getAsString() : "用户" + id);
                    info.add("nickname", info.get("name"));
                    users.add(info);
                }
            }
            return users;
        });
        // The user ids of an episode's assistants (episodes/{id}/assistants).
        on(server, "/assistants", (request, data) -> {
            JsonObject episode = episode(data, idBefore(request.path, "/episodes/", "/assistants"));
            return episode != null && episode.has("assistantIds") ? episode.get("assistantIds") : new JsonArray();
        });
        // The tags by which a lecture's episodes may be filtered (user/lectures/{id}/tags).
        on(server, "/tags", (request, data) -> {
            String lectureId = idBefore(request.path, "/user/lectures/", "/tags");
            JsonObject lecture = Endpoints.byField(Endpoints.list(data, "trumanLectures"), "id", lectureId);
            if (lecture == null) {
                return Endpoints.failure(404, "no such lecture");
            }
            JsonObject answer = new JsonObject();
            answer.add("datas", lecture.has("tags") ? lecture.get("tags") : new JsonArray());
            return answer;
        });
        // How much of an episode the user watched (episodes/{id}/progress): the latest report is kept.
        on(server, "/progress", (request, data) -> {
            String episodeId = idBefore(request.path, "/episodes/", "/progress");
            if (episodeId == null) {
                return Endpoints.failure(404, "no such endpoint: " + request.path);
            }
            JsonArray reports = Endpoints.list(data, "trumanEpisodeProgress");
            JsonObject report = Endpoints.byField(reports, "episodeId", episodeId);
            if (report == null) {
                report = new JsonObject();
                report.addProperty("episodeId", Long.parseLong(episodeId));
                reports.add(report);
            }
            report.addProperty("watchedLength", toLong(request.params.get("watchedLength")));
            report.addProperty("totalLength", toLong(request.params.get("totalLength")));
            report.addProperty("isLive", Boolean.parseBoolean(request.params.get("isLive")));
            report.addProperty("isFinished", Boolean.parseBoolean(request.params.get("isFinished")));
            return report;
        });
        // The media server settings of an episode's live room (episodes/{id}/server/config).
        on(server, "/server/config", (request, data) -> {
            JsonObject config = Endpoints.byField(Endpoints.list(data, "trumanServerConfigs"), "episodeId",
                    idBefore(request.path, "/episodes/", "/server/config"));
            return config != null ? config : Endpoints.failure(404, "no server for this episode");
        });
        // An episode's comments (episodes/{id}/comments): a page of them (page from 0, pageSize),
        // or, posted, the signed-in user's comment (one each).
        on(server, "/comments", (request, data) -> {
            String episodeId = idBefore(request.path, "/episodes/", "/comments");
            if (episodeId == null) {
                return Endpoints.failure(404, "no such endpoint: " + request.path);
            }
            if (!"POST".equals(request.method)) {
                JsonArray comments = new JsonArray();
                for (JsonElement element : Endpoints.list(data, "trumanEpisodeComments")) {
                    if (element.getAsJsonObject().get("episodeId").getAsString().equals(episodeId)) {
                        comments.add(element);
                    }
                }
                long size = request.params.containsKey("pageSize") ? toLong(request.params.get("pageSize")) : 20;
                long from = toLong(request.params.get("page")) * size;
                JsonObject pageInfo = new JsonObject();
                pageInfo.addProperty("totalItem", comments.size());
                JsonObject answer = new JsonObject();
                answer.add("pageInfo", pageInfo);
                answer.add("list", page(comments, String.valueOf(from), String.valueOf(size)));
                return answer;
            }
            JsonObject sent = new com.google.gson.Gson().fromJson(request.body, JsonObject.class);
            JsonObject comment = myComment(data, episodeId);
            if (comment == null) {
                comment = new JsonObject();
                comment.addProperty("episodeId", Long.parseLong(episodeId));
                comment.addProperty("userId", Uni2Endpoints.sessionUser(data));
                Endpoints.list(data, "trumanEpisodeComments").add(comment);
            }
            comment.add("score", sent.get("score"));
            comment.add("comment", sent.get("comment"));
            comment.addProperty("createdTime", System.currentTimeMillis());
            return comment;
        });
        // The signed-in user's comment on an episode (episodes/{id}/comments/my); null for none.
        on(server, "/comments/my", (request, data) ->
                myComment(data, idBefore(request.path, "/episodes/", "/comments/my")));
        // The days in the range on which the user's lectures have an episode, and today's episodes.
        on(server, "/user/episodes/calendar", (request, data) -> {
            long start = toLong(request.params.get("start_time"));
            long end = toLong(request.params.get("end_time"));
            long dayStart = System.currentTimeMillis() / 86400000L * 86400000L;
            JsonArray days = new JsonArray();
            JsonArray today = new JsonArray();
            for (JsonObject lecture : mine(data)) {
                for (JsonElement element : episodes(lecture)) {
                    long time = element.getAsJsonObject().get("startTime").getAsLong();
                    if (time >= start && time <= end) {
                        JsonObject day = new JsonObject();
                        day.addProperty("lectureId", lecture.get("id").getAsString());
                        day.addProperty("startTime", time);
                        days.add(day);
                    }
                    if (time >= dayStart && time < dayStart + 86400000L) {
                        today.add(element);
                    }
                }
            }
            JsonObject calendar = new JsonObject();
            calendar.add("list", days);
            calendar.add("todayEpisodes", today);
            return calendar;
        });
        // The episodes of the given lectures (lecture_ids, comma-separated) within the range.
        on(server, "/user/lectures/episodes", (request, data) -> {
            long start = toLong(request.params.get("start_time"));
            long end = toLong(request.params.get("end_time"));
            String ids = "," + request.params.getOrDefault("lecture_ids", "") + ",";
            JsonArray answer = new JsonArray();
            for (JsonObject lecture : mine(data)) {
                if (!ids.contains("," + lecture.get("id").getAsString() + ",")) {
                    continue;
                }
                for (JsonElement element : episodes(lecture)) {
                    long time = element.getAsJsonObject().get("startTime").getAsLong();
                    if (time >= start && time <= end) {
                        answer.add(element);
                    }
                }
            }
            return answer;
        });
    }

    /**
     * Registers a handler that first dates the starting data's planned episodes: an episode given
     * as "startsInDays" and "hours" starts that many days after it is first asked for and lasts
     * that many hours, so that the user's lectures always have a coming episode.
     */
    private static void on(AppServer server, String path, AppServer.Handler handler) {
        server.on(path, (request, data) -> {
            for (JsonElement lecture : Endpoints.list(data, "trumanLectures")) {
                for (JsonElement element : episodes(lecture.getAsJsonObject())) {
                    JsonObject episode = element.getAsJsonObject();
                    if (episode.has("startsInDays")) {
                        long start = System.currentTimeMillis() + episode.remove("startsInDays").getAsLong() * 86400000L;
                        episode.addProperty("startTime", start);
                        episode.addProperty("endTime", start + episode.remove("hours").getAsLong() * 3600000L);
                    }
                }
            }
            return handler.handle(request, data);
        });
    }

    /**
     * An episode as a lecture's episode list gives it: with its lecture's teacher and the counts
     * and average score of its comments (scores 1 to 10, two to a star).
     */
    private static JsonObject listed(JsonObject data, JsonObject lecture, JsonObject episode) {
        JsonObject answer = episode.deepCopy();
        if (lecture.has("teachers") && lecture.getAsJsonArray("teachers").size() > 0) {
            answer.add("teacher", lecture.getAsJsonArray("teachers").get(0));
        }
        String[] starCounts = {"oneStarCount", "twoStarCount", "threeStarCount", "fourStarCount", "fiveStarCount"};
        int[] stars = new int[5];
        int count = 0;
        float sum = 0;
        for (JsonElement element : Endpoints.list(data, "trumanEpisodeComments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("episodeId").getAsString().equals(episode.get("id").getAsString())) {
                int score = comment.get("score").getAsInt();
                count++;
                sum += score;
                stars[Math.min(4, Math.max(0, (score - 1) / 2))]++;
            }
        }
        JsonObject stat = new JsonObject();
        stat.add("episodeId", episode.get("id"));
        stat.addProperty("count", count);
        stat.addProperty("avgScore", count == 0 ? 0 : sum / count);
        for (int i = 0; i < stars.length; i++) {
            stat.addProperty(starCounts[i], stars[i]);
        }
        answer.add("commentStat", stat);
        return answer;
    }

    /**
     * An episode as it is loaded for playing: with its lecture's teacher, and the ticket that lets
     * the signed-in user into its room or replay (the media server is this machine).
     */
    private static JsonObject forPlaying(JsonObject data, JsonObject startingLecture, JsonObject episode) {
        if (episode == null) {
            return null;
        }
        JsonObject answer = episode.deepCopy();
        JsonObject lecture = startingLecture == null ? null : Endpoints.byField(Endpoints.list(data, "trumanLectures"), "id",
                startingLecture.get("id").getAsString());
        if (lecture != null && lecture.has("teachers") && lecture.getAsJsonArray("teachers").size() > 0) {
            answer.add("teacher", lecture.getAsJsonArray("teachers").get(0));
        }
        JsonObject ticket = new JsonObject();
        ticket.add("id", episode.get("id"));
        ticket.addProperty("userType", 1);
        ticket.addProperty("host", "127.0.0.1");
        ticket.addProperty("signature", java.util.UUID.nameUUIDFromBytes(
                (Uni2Endpoints.sessionUser(data) + ":" + episode.get("id")).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString());
        answer.add("ticket", ticket);
        return answer;
    }

    private static JsonArray ofCategory(JsonArray lectures, String categoryId, boolean mineOnly) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : lectures) {
            JsonObject lecture = element.getAsJsonObject();
            boolean mine = lecture.has("mine") && lecture.get("mine").getAsBoolean();
            boolean inCategory = categoryId == null || "0".equals(categoryId)
                    || (lecture.has("categoryId") && lecture.get("categoryId").getAsString().equals(categoryId));
            if (inCategory && (!mineOnly || mine)) {
                answer.add(lecture);
            }
        }
        return answer;
    }

    /** The lectures as the signed-in user sees them: also mine and paid where the user is among its "owners". */
    private static JsonArray lectures(JsonObject data) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : Endpoints.list(data, "trumanLectures")) {
            JsonObject lecture = element.getAsJsonObject().deepCopy();
            JsonArray owners = lecture.has("owners") ? lecture.remove("owners").getAsJsonArray() : new JsonArray();
            if (owners.contains(new com.google.gson.JsonPrimitive(Uni2Endpoints.sessionUser(data)))) {
                lecture.addProperty("mine", true);
                lecture.addProperty("paid", true);
            }
            answer.add(lecture);
        }
        return answer;
    }

    private static JsonArray page(JsonArray entries, String start, String len) {
        int from = (int) toLong(start);
        int count = len == null ? entries.size() : (int) toLong(len);
        JsonArray answer = new JsonArray();
        for (int i = from; i < entries.size() && i < from + count; i++) {
            answer.add(entries.get(i));
        }
        return answer;
    }

    private static java.util.List<JsonObject> mine(JsonObject data) {
        java.util.List<JsonObject> answer = new java.util.ArrayList<>();
        for (JsonElement element : ofCategory(lectures(data), null, true)) {
            answer.add(element.getAsJsonObject());
        }
        return answer;
    }

    private static JsonArray episodes(JsonObject lecture) {
        return lecture.has("episodes") ? lecture.getAsJsonArray("episodes") : new JsonArray();
    }

    /** The id in the path between the two parts, such as 9101 in /episodes/9101/progress; null where there is none. */
    private static String idBefore(String path, String before, String after) {
        int end = path.lastIndexOf(after);
        int start = path.lastIndexOf(before, end);
        if (start < 0 || end < 0) {
            return null;
        }
        String id = path.substring(start + before.length(), end);
        return id.matches("\\d+") ? id : null;
    }

    private static JsonObject myComment(JsonObject data, String episodeId) {
        long userId = Uni2Endpoints.sessionUser(data);
        for (JsonElement element : Endpoints.list(data, "trumanEpisodeComments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("episodeId").getAsString().equals(episodeId) && comment.get("userId").getAsLong() == userId) {
                return comment;
            }
        }
        return null;
    }

    /** 1 for an episode waiting for its live class, 2 while it is live, 3 once it can be replayed. */
    private static long kind(JsonObject episode, long now) {
        long start = episode.get("startTime").getAsLong();
        long end = episode.get("endTime").getAsLong();
        return now < start ? 1 : now < end ? 2 : 3;
    }

    /**
     * The episode of that id among the lectures' episodes or, failing that, the extra episodes
     * (the payloads of "extraEpisodeNodes") and the day's interview sessions ("dailyInterviews");
     * null where there is none.
     */
    static JsonObject episode(JsonObject data, String episodeId) {
        for (JsonElement lecture : Endpoints.list(data, "trumanLectures")) {
            JsonObject episode = Endpoints.byField(episodes(lecture.getAsJsonObject()), "id", episodeId);
            if (episode != null) {
                return episode;
            }
        }
        for (JsonElement node : Endpoints.list(data, "extraEpisodeNodes")) {
            JsonObject payload = node.getAsJsonObject().getAsJsonObject("payload");
            if (payload.get("id").getAsString().equals(episodeId)) {
                return payload;
            }
        }
        JsonObject interview = Endpoints.byField(Endpoints.list(data, "dailyInterviews"), "id", episodeId);
        return interview != null ? interview : Endpoints.byField(Endpoints.list(data, "keEpisodes"), "id", episodeId);
    }

    private static java.util.List<String> ids(String commaSeparated) {
        return commaSeparated == null || commaSeparated.isEmpty() ? java.util.Collections.emptyList()
                : java.util.Arrays.asList(commaSeparated.split(","));
    }

    /** Removes the favourites of those episode ids, or, with except, all the others. */
    private static boolean removeFavorites(JsonObject data, java.util.List<String> episodeIds, boolean except) {
        JsonArray favorites = Endpoints.list(data, "trumanFavorites");
        for (int i = favorites.size() - 1; i >= 0; i--) {
            String episodeId = favorites.get(i).getAsJsonObject().get("episodeId").getAsString();
            if (episodeIds.contains(episodeId) != except) {
                favorites.remove(i);
            }
        }
        return true;
    }

    /** The lectures of the data file, as the server starts with them. */
    private static JsonArray startingLectures() {
        return starting("trumanLectures");
    }

    /** The list of that name in the data file, as the server starts with it. */
    private static JsonArray starting(String name) {
        try (java.io.Reader reader = java.nio.file.Files.newBufferedReader(java.nio.file.Paths.get("stubs/appserver/data.json"))) {
            JsonObject start = new com.google.gson.Gson().fromJson(reader, JsonObject.class);
            return start.has(name) ? start.getAsJsonArray(name) : new JsonArray();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static long toLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
