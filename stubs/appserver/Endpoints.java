/*
 * Part of the stand-in for the app's own server (see AppServer): the endpoints that the app's
 * jobs call. Each answers in the app's envelope, {code, msg, data}, where code 1 is success.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class Endpoints {

    private Endpoints() {
    }

    static void register(AppServer server) {
        // A tourist gets a new account: the next free user id and a fresh token.
        server.on("/users/tourist/login", (request, data) -> {
            JsonArray users = list(data, "users");
            JsonObject tourist = new JsonObject();
            tourist.addProperty("userId", users.size() + 1);
            tourist.addProperty("touristToken", UUID.randomUUID().toString());
            tourist.addProperty("deviceId", request.params.get("deviceId"));
            users.add(tourist);
            data.add("session", tourist);
            return success(tourist);
        });
        // The app sends no credentials here: the server answers for the account that logged in
        // last, with its WeChat binding, or null where it has none.
        server.on("/users/wechat/bind", (request, data) ->
                success(data.has("session") ? data.getAsJsonObject("session").get("wechat") : null));
        registerHome(server);
    }

    /** What the home tabs load: kj home, the study centre, live lessons and their reminders. */
    private static void registerHome(AppServer server) {
        // The app config: every exam direction, and the user's choice with its subjects (null
        // until one is chosen).
        server.on("/kjhome/app_config", (request, data) -> {
            JsonObject app = new JsonObject();
            app.add("propResultExt", userConfig(data));
            return success(app);
        });
        // Choosing an exam direction keeps it as the user's and answers the config with it.
        server.on("/kjhome/exam_direct", (request, data) -> {
            int examDirect = Integer.parseInt(request.params.get("examDirect"));
            if (find(list(data, "examDirects"), "id", examDirect) == null) {
                return failure(400, "no such exam direction: " + examDirect);
            }
            JsonObject chosen = new JsonObject();
            chosen.addProperty("examDirect", examDirect);
            data.add("userInfoPro", chosen);
            return success(userConfig(data));
        });
        server.on("/kjhome/practises", (request, data) ->
                success(filter(list(data, "practises"), "examDirect", request.params.get("examDirect"))));
        // Banners of a course set, by the prefix in the path.
        server.on("/banners/version", (request, data) -> {
            JsonObject banners = banners(data, request.path);
            JsonObject version = new JsonObject();
            version.addProperty("bannerVersion", banners == null ? 0 : banners.get("version").getAsInt());
            return success(version);
        });
        server.on("/banners", (request, data) -> {
            JsonObject banners = banners(data, request.path);
            JsonObject answer = new JsonObject();
            answer.add("bannerDatas", banners == null ? new JsonArray() : banners.get("bannerDatas"));
            answer.add("miniBannerDatas", banners == null ? new JsonArray() : banners.get("miniBannerDatas"));
            return success(answer);
        });
        // The home menus of a course set, by the prefix in the path.
        server.on("/home/menus", (request, data) -> {
            String prefix = pathPart(request.path, "/home/menus");
            JsonObject menus = new JsonObject();
            menus.add("home", data.has("menus") && data.getAsJsonObject("menus").has(prefix)
                    ? data.getAsJsonObject("menus").get(prefix) : new JsonArray());
            return success(menus);
        });
        server.on("/advert/floating", (request, data) -> {
            String prefix = pathPart(request.path, "/advert/floating");
            return success(data.has("adverts") ? data.getAsJsonObject("adverts").get(prefix) : null);
        });
        // Live lessons of an exam direction; the province narrows them where a lesson names one.
        server.on("/column/items", (request, data) ->
                success(columns(data, request.params.get("provinceId"), request.params.get("examDirect"), false)));
        server.on("/column/live_list", (request, data) ->
                success(columns(data, request.params.get("provinceId"), request.params.get("examDirect"), true)));
        server.on("/column/remind", (request, data) -> {
            JsonObject column = find(list(data, "columns"), "id", Long.parseLong(request.params.get("columnId")));
            JsonObject result = new JsonObject();
            result.addProperty("success", column != null);
            if (column != null) {
                column.addProperty("remindStatus", 1);
            }
            return success(result);
        });
        server.on("/column/episode", (request, data) -> {
            JsonObject column = find(list(data, "columns"), "id", Long.parseLong(request.params.get("columnId")));
            return column == null ? failure(404, "no such lesson") : success(column.get("episode"));
        });
        // The logged-in user's course episodes that are live now.
        server.on("/ke/episodes/live_remind", (request, data) -> {
            JsonObject remind = new JsonObject();
            remind.add("liveEpisodeList", list(data, "liveEpisodes"));
            return success(remind);
        });
        // An assistant entrance by its code; a code without one answers an entrance not shown.
        server.on("/assistant/entrance", (request, data) -> {
            String code = request.params.get("code");
            JsonObject entrances = data.has("assistantEntrances") ? data.getAsJsonObject("assistantEntrances") : new JsonObject();
            JsonObject hidden = new JsonObject();
            hidden.addProperty("show", false);
            return success(entrances.has(code) ? entrances.get(code) : hidden);
        });
        // The study centre: the user's courses, recommendations of an exam direction.
        server.on("/kjstudy/courses", (request, data) -> success(list(data, "studyCourses")));
        server.on("/recommend/list", (request, data) -> {
            JsonArray recommends = filter(list(data, "recommends"), "examDirect", request.params.get("examDirect"));
            int count = Integer.parseInt(request.params.getOrDefault("count", String.valueOf(recommends.size())));
            JsonArray answer = new JsonArray();
            for (int i = 0; i < recommends.size() && i < count; i++) {
                answer.add(recommends.get(i));
            }
            return success(answer);
        });
    }

    /** The config the app reads: all exam directions, and the user's choice with its subjects. */
    private static JsonObject userConfig(JsonObject data) {
        JsonObject config = new JsonObject();
        config.add("examDirects", list(data, "examDirects"));
        JsonObject chosen = data.has("userInfoPro") ? data.getAsJsonObject("userInfoPro") : null;
        config.add("userInfoPro", chosen);
        config.add("subjectExts", chosen == null ? new JsonArray()
                : filter(list(data, "subjects"), "examDirect", chosen.get("examDirect").getAsString()));
        return config;
    }

    private static JsonArray columns(JsonObject data, String provinceId, String examDirect, boolean liveOnly) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : filter(list(data, "columns"), "examDirect", examDirect)) {
            JsonObject column = element.getAsJsonObject();
            boolean inProvince = !column.has("provinceId") || provinceId == null
                    || column.get("provinceId").getAsString().equals(provinceId);
            if (inProvince && (!liveOnly || column.get("status").getAsInt() == 1)) {
                answer.add(column);
            }
        }
        return answer;
    }

    /** The banners of the course set whose prefix the path names, e.g. /android/cjkj/banners. */
    private static JsonObject banners(JsonObject data, String path) {
        String prefix = pathPart(path, path.endsWith("/version") ? "/banners/version" : "/banners");
        return data.has("banners") && data.getAsJsonObject("banners").has(prefix)
                ? data.getAsJsonObject("banners").getAsJsonObject(prefix) : null;
    }

    /** The path segment just before the given ending. */
    private static String pathPart(String path, String ending) {
        String head = path.substring(0, path.length() - ending.length());
        return head.substring(head.lastIndexOf('/') + 1);
    }

    /** The entries whose field has this value (all of them where the value is null). */
    private static JsonArray filter(JsonArray entries, String field, String value) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (value == null || (entry.has(field) && entry.get(field).getAsString().equals(value))) {
                answer.add(entry);
            }
        }
        return answer;
    }

    private static JsonObject find(JsonArray entries, String field, long value) {
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has(field) && entry.get(field).getAsLong() == value) {
                return entry;
            }
        }
        return null;
    }

    /** The list that the data holds under this name, made empty where it holds none yet. */
    static JsonArray list(JsonObject data, String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    static JsonObject failure(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
