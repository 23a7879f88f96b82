/*
 * Part of the stand-in for the app's own server (see AppServer): the endpoints that the app's
 * jobs call. Each answers in the app's envelope, {code, msg, data}, where code 1 is success.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Endpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Endpoints() {
    }

    static void register(AppServer server) {
        // A tourist gets a new account: the next free user id and a fresh token.
        server.on("/users/tourist/login", (request, data) -> {
            JsonArray users = list(data, "users");
            JsonObject tourist = new JsonObject();
            tourist.addProperty("userId", nextUserId(users));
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
        // WeChat login: the authorization code stands for the WeChat user. Only an account that
        // bound that WeChat user here logs in; for any other, success is false (the app then asks
        // for a phone number to bind).
        server.on("/users/wechat/login", (request, data) -> {
            JsonObject answer = new JsonObject();
            JsonObject user = wechatUser(data, request.params.get("code"));
            answer.addProperty("success", user != null);
            if (user == null) {
                // Kept until a phone number is bound to it.
                data.addProperty("pendingWechat", request.params.get("code"));
            } else {
                answer.addProperty("userId", user.get("userId").getAsInt());
                data.add("session", user);
            }
            return success(answer);
        });
        // Binds the WeChat user of the code to the account that logged in last.
        server.on("/users/wechat/bind_code", (request, data) -> {
            JsonObject user = data.has("session") ? data.getAsJsonObject("session") : null;
            String code = request.params.get("code");
            if (user == null || code == null || code.isEmpty()) {
                return failure(-1, "请先登录");
            }
            JsonObject other = wechatUser(data, code);
            if (other != null && other != user) {
                return failure(-2, "该微信已绑定其他账号");
            }
            JsonObject wechat = new JsonObject();
            wechat.addProperty("openId", code);
            wechat.addProperty("nickName", "微信用户");
            wechat.addProperty("headImgUrl", "");
            user.add("wechat", wechat);
            return success(wechat);
        });
        // Unbinds the WeChat user of the account that logged in last.
        server.on("/users/wechat/unbind", (request, data) -> {
            JsonObject user = data.has("session") ? data.getAsJsonObject("session") : null;
            if (user == null || !user.has("wechat")) {
                return failure(-1, "未绑定微信");
            }
            user.remove("wechat");
            return success(null);
        });
        // One-key login: the carrier's token stands for the phone's number. Only an account
        // registered here with that number logs in.
        server.on("/users/quick/login", (request, data) -> {
            JsonObject user = phoneUser(data, request.params.get("token"));
            if (user == null) {
                return failure(-1, "该手机号尚未注册");
            }
            data.add("session", user);
            return success(userAnswer(user, false));
        });
        // Binds the number that the carrier's token stands for to the WeChat user that just
        // failed to log in, and logs in that number's account (registered here).
        server.on("/users/phone/bind", (request, data) -> {
            JsonObject user = phoneUser(data, request.params.get("token"));
            if (user == null) {
                return failure(-1, "该手机号尚未注册");
            }
            bindPendingWechat(data, user);
            data.add("session", user);
            return success(userAnswer(user, false));
        });
        // The account that logged in last, for an account registered with a phone number.
        server.on("/users/info", (request, data) -> {
            JsonObject user = data.has("session") ? data.getAsJsonObject("session") : null;
            if (user == null || !user.has("phone")) {
                return failure(-1, "请先登录");
            }
            return success(userAnswer(user, false));
        });
        // The WeChat user bound to the account that logged in last; code -1 where none is bound.
        server.on("/users/wechat/info", (request, data) -> {
            JsonObject user = data.has("session") ? data.getAsJsonObject("session") : null;
            if (user == null || !user.has("wechat")) {
                return failure(-1, "未绑定微信");
            }
            return success(user.get("wechat"));
        });
        // Sends a verification code by SMS to the phone that the key names: the key is
        // "phone:millis" in Base64, and a time more than ten minutes from the server's clock is
        // refused (code 22). The server keeps the code, with what it is for (type), until it is
        // used; a code for "retrieve" goes only to a registered number.
        server.on("/users/verify/send", (request, data) -> {
            String[] key = decode(request.params.get("key")).split(":");
            if (key.length != 2 || key[0].isEmpty() || !key[1].matches("\\d+")) {
                return failure(-1, "参数错误");
            }
            if (Math.abs(System.currentTimeMillis() - Long.parseLong(key[1])) > 10 * 60_000L) {
                return failure(22, "系统时间错误");
            }
            String type = request.params.get("type");
            if ("retrieve".equals(type) && phoneUser(data, key[0]) == null) {
                return failure(404, "账号不存在");
            }
            JsonObject code = new JsonObject();
            code.addProperty("phone", key[0]);
            code.addProperty("type", type);
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            code.addProperty("sentAt", System.currentTimeMillis());
            object(data, "verifyCodes").add(key[0], code);
            list(data, "sms").add(code);
            return success(null);
        });
        // Logs in with the code sent to the phone ("register" codes): the number's account, or
        // a new account registered with it (status 1) where it has none. A wrong code is code 21.
        server.on("/users/verify/login", (request, data) -> {
            String phone = request.params.get("phone");
            JsonObject failure = checkCode(data, phone, "register", request.params.get("verifyCode"));
            if (failure != null) {
                return failure;
            }
            JsonObject user = phoneUser(data, phone);
            boolean isNew = user == null;
            if (isNew) {
                JsonArray users = list(data, "users");
                user = new JsonObject();
                user.addProperty("userId", nextUserId(users));
                user.addProperty("phone", phone);
                user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                users.add(user);
            }
            String password = decode(request.params.get("password"));
            if (!password.isEmpty()) {
                user.remove("passwordDigest");
                user.addProperty("password", password);
            }
            data.add("session", user);
            return success(userAnswer(user, isNew));
        });
        // Sets a new password (Base64) on the phone's account, with the code sent to it for
        // "retrieve". A refusal comes with the HTTP status that the reset screens read: 404 no
        // account, 406 a password shorter than six characters, 401 a wrong code, 408 an old one.
        server.on("/users/password/reset", (request, data) -> {
            String phone = request.params.get("phone");
            JsonObject user = phoneUser(data, phone);
            if (user == null) {
                return httpFailure(404, "账号不存在");
            }
            String password = decode(request.params.get("password"));
            if (password.length() < 6) {
                return httpFailure(406, "密码过于简单");
            }
            JsonObject failure = checkCode(data, phone, "retrieve", request.params.get("verifyCode"));
            if (failure != null) {
                return withStatus(failure, failure.get("code").getAsInt() == 21 ? 401 : 408);
            }
            user.remove("passwordDigest");
            user.addProperty("password", password);
            return success(null);
        });
        // Logs in the phone's account with its password (Base64); code 20 where the phone has no
        // account or the password is not the account's.
        server.on("/users/password/login", (request, data) -> {
            JsonObject user = phoneUser(data, request.params.get("phone"));
            String password = decode(request.params.get("password"));
            // The uni sign-in page sends the password's MD5 digest (or the Base64 it keeps).
            boolean digestMatches = user != null && Account3Endpoints.passwordMatches(user, request.params.get("password"));
            if (user == null || !digestMatches && (!user.has("password") || !user.get("password").getAsString().equals(password))) {
                return failure(20, "手机号或密码错误");
            }
            data.add("session", user);
            return success(userAnswer(user, false));
        });
        // The cities of a province, from the server's data.
        server.on("/area/cities", (request, data) -> {
            JsonArray cities = new JsonArray();
            for (JsonElement city : list(data, "cities")) {
                if (city.getAsJsonObject().get("parentId").getAsString().equals(request.params.get("provinceId"))) {
                    cities.add(city);
                }
            }
            return success(cities);
        });
        // Keeps the area tags (groups of a province id and its city id) of the account that
        // logged in last.
        server.on("/area/tags/sync", (request, data) -> {
            JsonObject user = data.has("session") ? data.getAsJsonObject("session") : null;
            if (user == null) {
                return failure(-1, "请先登录");
            }
            user.add("areaTags", JsonParser.parseString(request.body));
            return success(new JsonPrimitive(true));
        });
        // The account that logged in last, as the server holds it now; the WeChat user that waits
        // for a phone (its sign-in found no account, then the phone signed in by code) is bound to it.
        server.on("/users/account/sync", (request, data) -> {
            JsonObject user = data.has("session") ? data.getAsJsonObject("session") : null;
            if (user == null || !user.has("phone")) {
                return failure(-1, "请先登录");
            }
            bindPendingWechat(data, user);
            return success(userAnswer(user, false));
        });
        // The launch ads, whatever the screen's size, and the picture of the one held: a small
        // picture of one colour.
        server.on("/launcher", (request, data) -> data.get("launcherAds"));
        server.on("/launcher/ad.png", (request, data) -> picture(90, 160));
        registerHome(server);
        registerMission(server);
        PapersEndpoints.register(server);
        AccountEndpoints.register(server);
        HomeEndpoints.register(server);
        ZjpracticeEndpoints.register(server);
        VideoEndpoints.register(server);
        PkcommEndpoints.register(server);
        Account3Endpoints.register(server);
        UnibaseEndpoints.register(server);
        TrumanEndpoints.register(server);
        UniApiEndpoints.register(server);
        Home3Endpoints.register(server);
        Pk3Endpoints.register(server);
        Pay3Endpoints.register(server);
        Moment3Endpoints.register(server);
        Cards3Endpoints.register(server);
        Uni2Endpoints.register(server);
        Uni1Endpoints.register(server);
        QuestionEndpoints.register(server);
        Video3Endpoints.register(server);
        UnihomeEndpoints.register(server);
        FunclistEndpoints.register(server);
        Faults2Endpoints.register(server);
        CampEndpoints.register(server);
        MemberPayEndpoints.register(server);
        ZjvideoEndpoints.register(server);
        ProfileEndpoints.register(server);
        ZjhomeEndpoints.register(server);
        LivescrEndpoints.register(server);
        OfflineEndpoints.register(server);
        StudyroomEndpoints.register(server);
    }

    /** The next free user id: one past the highest that an account holds. */
    static int nextUserId(JsonArray users) {
        int id = 0;
        for (JsonElement user : users) {
            id = Math.max(id, user.getAsJsonObject().get("userId").getAsInt());
        }
        return id + 1;
    }

    /** The account registered with this phone number, or null. */
    static JsonObject phoneUser(JsonObject data, String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (JsonElement element : list(data, "users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("phone") && phone.equals(user.get("phone").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** An account as the app's User reads it. */
    static JsonObject userAnswer(JsonObject user, boolean isNew) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", user.get("userId").getAsInt());
        answer.add("phone", user.get("phone"));
        answer.add("nickname", user.get("nickname"));
        answer.addProperty("status", isNew ? 1 : 0);
        return answer;
    }

    /** Binds the WeChat user whose sign-in found no account and waits for a phone, if any, to the account. */
    private static void bindPendingWechat(JsonObject data, JsonObject user) {
        if (data.has("pendingWechat") && !data.get("pendingWechat").isJsonNull()) {
            JsonObject wechat = new JsonObject();
            wechat.add("openId", data.get("pendingWechat"));
            wechat.addProperty("nickName", "微信用户");
            wechat.addProperty("headImgUrl", "");
            user.add("wechat", wechat);
            data.remove("pendingWechat");
        }
    }

    /** The account that bound the WeChat user of this code, or null. */
    static JsonObject wechatUser(JsonObject data, String code) {
        if (code == null) {
            return null;
        }
        for (JsonElement element : list(data, "users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("wechat") && code.equals(user.getAsJsonObject("wechat").get("openId").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /**
     * Checks the code against the one kept for this phone and purpose: null where it matches (the
     * code is then used up), else the failure to answer (21 wrong, 23 older than ten minutes).
     */
    static JsonObject checkCode(JsonObject data, String phone, String type, String code) {
        JsonObject codes = object(data, "verifyCodes");
        JsonObject kept = phone == null || !codes.has(phone) ? null : codes.getAsJsonObject(phone);
        if (kept == null || !type.equals(kept.get("type").getAsString())
                || !kept.get("code").getAsString().equals(code)) {
            return failure(21, "验证码错误");
        }
        codes.remove(phone);
        if (System.currentTimeMillis() - kept.get("sentAt").getAsLong() > 10 * 60_000L) {
            return failure(23, "验证码已过期");
        }
        return null;
    }

    /** The answer, sent with that HTTP status. */
    static JsonObject withStatus(JsonObject answer, int status) {
        answer.addProperty("httpStatus", status);
        return answer;
    }

    /** The Base64 text decoded, or "" where there is none or it is no Base64. */
    static String decode(String text) {
        try {
            return text == null ? "" : new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The object that the data holds under this name, made empty where it holds none yet. */
    static JsonObject object(JsonObject data, String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /**
     * A new exercise under the next id of "exerciseCounter", not submitted yet, kept with the other
     * exercises (the answering page loads and submits it as any exercise): on the first of
     * "questionSheets" under the given name, for what the data gives no questions of its own.
     */
    static long newExercise(JsonObject data, JsonElement name) {
        JsonObject counter = object(data, "exerciseCounter");
        long exerciseId = (counter.has("last") ? counter.get("last").getAsLong() : 1000L) + 1;
        counter.addProperty("last", exerciseId);
        JsonObject sheet = list(data, "questionSheets").get(0).getAsJsonObject().deepCopy();
        sheet.add("name", name);
        JsonObject kept = new JsonObject();
        kept.addProperty("id", exerciseId);
        kept.add("sheet", sheet);
        kept.addProperty("status", 0);
        kept.addProperty("currentTime", System.currentTimeMillis());
        kept.addProperty("updatedTime", System.currentTimeMillis());
        kept.addProperty("userId", Uni2Endpoints.sessionUser(data));
        kept.add("userAnswers", new JsonObject());
        list(data, "exercises").add(kept);
        return exerciseId;
    }

    /**
     * An uploaded image (its size, and the bytes of the upload's file in base64) kept in the list of
     * that name, under the prefix and its place in the list.
     */
    static JsonObject keepImage(JsonObject data, String listName, String idPrefix, AppServer.Request request) {
        JsonArray images = list(data, listName);
        JsonObject image = new JsonObject();
        image.addProperty("id", idPrefix + (images.size() + 1));
        byte[] content = firstPart(request.bytes);
        image.addProperty("size", content.length);
        image.addProperty("content", Base64.getEncoder().encodeToString(content));
        images.add(image);
        return image;
    }

    /** The content of a multipart body's first part: what lies between its headers and the next boundary. */
    private static byte[] firstPart(byte[] body) {
        // One char a byte, so the text's places are the body's.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int boundaryEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || boundaryEnd < 0) {
            return body;
        }
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.indexOf("\r\n" + text.substring(0, boundaryEnd), start);
        return Arrays.copyOfRange(body, start, end < 0 ? body.length : end);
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
            object(data, "session").add("userInfoPro", chosen);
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
        // The study-target screen: exam directions, their school sections, the subjects, the
        // provinces, and saving the chosen target.
        server.on("/target/types", (request, data) -> success(ZjhomeEndpoints.targetTypes(data)));
        server.on("/target/schools", (request, data) ->
                success(filter(list(data, "schoolSections"), "examDirect", request.params.get("examDirect"))));
        // Subjects belong to the exam direction of the school section; they are the same in every
        // province.
        server.on("/target/subjects", (request, data) ->
                success(subjectsOfSection(data, request.params.get("schoolSection"))));
        server.on("/target/course_infos", (request, data) ->
                success(filter(list(data, "subjects"), "examDirect", request.params.get("examDirect"))));
        server.on("/area/provinces", (request, data) -> {
            JsonObject areas = new JsonObject();
            areas.add("country", data.get("country"));
            areas.add("provinceList", list(data, "provinces"));
            return success(areas);
        });
        // Keeps the chosen target as the user's and answers the subjects of its exam direction.
        server.on("/user/target/config", (request, data) -> {
            JsonObject target = new JsonObject();
            for (String field : new String[]{"examDirect", "schoolSection", "subject", "provinceId", "cityId"}) {
                target.addProperty(field, Long.parseLong(request.params.getOrDefault(field, "0")));
            }
            data.add("userTarget", target);
            JsonObject chosen = new JsonObject();
            chosen.add("examDirect", target.get("examDirect"));
            object(data, "session").add("userInfoPro", chosen);
            JsonObject configs = new JsonObject();
            configs.add("subjectExts", filter(list(data, "subjects"), "examDirect", request.params.get("examDirect")));
            return success(configs);
        });
    }

    /** The subjects of the exam direction that the school section belongs to. */
    private static JsonArray subjectsOfSection(JsonObject data, String schoolSection) {
        JsonObject section = schoolSection == null ? null
                : find(list(data, "schoolSections"), "id", Long.parseLong(schoolSection));
        return section == null ? new JsonArray()
                : filter(list(data, "subjects"), "examDirect", section.get("examDirect").getAsString());
    }

    /**
     * The task centre: task groups with the user's progress on each task (status 0 to do, 2 done
     * and claimable, 3 claimed), awards and the coin wallet.
     */
    private static void registerMission(AppServer server) {
        server.on("/android/mission/task_groups", (request, data) -> {
            String examDirect = request.params.get("examDirect");
            JsonArray answer = new JsonArray();
            for (JsonElement element : list(data, "taskGroups")) {
                JsonObject group = element.getAsJsonObject();
                if (!group.has("examDirect") || group.get("examDirect").getAsString().equals(examDirect)) {
                    answer.add(group);
                }
            }
            return success(answer);
        });
        server.on("/android/mission/awards", (request, data) -> success(list(data, "awards")));
        server.on("/android/wallet", (request, data) -> {
            JsonObject wallet = new JsonObject();
            wallet.add("pointsEntry", object(data, "wallet"));
            return success(wallet);
        });
        // A task the app reports as done can be claimed; a claimed one stays claimed.
        server.on("/android/mission/task/progress", (request, data) -> {
            JsonObject report = JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject task = task(data, report.get("taskCode").getAsInt());
            if (task == null) {
                return failure(404, "no such task");
            }
            JsonObject progress = task.getAsJsonObject("taskUserProgress");
            if (progress.get("taskUserStatus").getAsInt() < 2) {
                progress.addProperty("taskUserStatus", 2);
            }
            return success(new JsonPrimitive(true));
        });
        // Claiming a done task adds its reward to the wallet's points.
        server.on("/android/mission/task/reward", (request, data) -> {
            JsonObject task = task(data, Integer.parseInt(request.params.get("taskCode")));
            if (task == null) {
                return failure(404, "no such task");
            }
            JsonObject progress = task.getAsJsonObject("taskUserProgress");
            if (progress.get("taskUserStatus").getAsInt() != 2) {
                return failure(-1, "任务未完成或奖励已领取");
            }
            progress.addProperty("taskUserStatus", 3);
            JsonObject wallet = object(data, "wallet");
            int points = wallet.has("points") ? wallet.get("points").getAsInt() : 0;
            wallet.addProperty("points", points + task.get("rewardNum").getAsInt());
            return success(wallet);
        });
    }

    /** The task of this code in any task group, or null. */
    private static JsonObject task(JsonObject data, int taskCode) {
        for (JsonElement group : list(data, "taskGroups")) {
            JsonObject task = find(group.getAsJsonObject().getAsJsonArray("taskList"), "taskCode", taskCode);
            if (task != null) {
                return task;
            }
        }
        return null;
    }

    /** The config the app reads: all exam directions, and the signed-in user's choice and subjects. */
    private static JsonObject userConfig(JsonObject data) {
        JsonObject config = new JsonObject();
        config.add("examDirects", list(data, "examDirects"));
        JsonObject user = data.has("session") ? data.getAsJsonObject("session") : new JsonObject();
        JsonObject chosen = user.has("userInfoPro") ? user.getAsJsonObject("userInfoPro") : null;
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

    /** The spread of the scores: their standard deviation, as the reports' trends read it. */
    static double spread(java.util.List<Double> scores) {
        double average = scores.stream().mapToDouble(Double::doubleValue).average().orElse(0);
        return Math.sqrt(scores.stream().mapToDouble(score -> (score - average) * (score - average)).average().orElse(0));
    }

    /** The path segment just before the given ending. */
    static String pathPart(String path, String ending) {
        String head = path.substring(0, path.length() - ending.length());
        return head.substring(head.lastIndexOf('/') + 1);
    }

    /** The entries whose field has this value (all of them where the value is null). */
    static JsonArray filter(JsonArray entries, String field, String value) {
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

    /** The first entry whose field holds this value (as text), or null. */
    static JsonObject byField(JsonArray entries, String field, String value) {
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (value != null && entry.has(field) && entry.get(field).getAsString().equals(value)) {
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

    /** A failure sent with that HTTP status too, for the requests that read the status. */
    static JsonObject httpFailure(int status, String msg) {
        return withStatus(failure(status, msg), status);
    }

    /** A PNG picture of one colour, of that size. */
    static byte[] picture(int width, int height) {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, 0x2E7D32);
        picture.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }
}
