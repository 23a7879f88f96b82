/*
 * Part of the stand-in for the app's own server (see AppServer): the endpoints of the address
 * pages (the region list, and the user's addresses as the app last saved them), and the log files
 * that the about page uploads.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

final class Account3Endpoints {

    private Account3Endpoints() {
    }

    static void register(AppServer server) {
        registerLogs(server);
        registerUniAccount(server);
        registerUserReports(server);
        registerPrimeEntrance(server);
        registerQuizChoice(server);
        registerLogistics(server);
        // The newest app version on offer (VersionCheckTask reads the bare object), from "appVersion".
        server.on("/android/version", (request, data) -> Endpoints.object(data, "appVersion"));
        // Provinces (type 1), cities (type 2) and counties (type 3), each under its parentId.
        server.on("/address/places", (request, data) -> Endpoints.success(Endpoints.list(data, "addressPlaces")));
        // The signed-in user's addresses, the default one first.
        server.on("/address/list", (request, data) -> {
            JsonObject session = data.has("session") ? data.getAsJsonObject("session") : null;
            JsonArray mine = new JsonArray();
            if (session != null) {
                for (JsonElement element : Endpoints.list(data, "addresses")) {
                    JsonObject address = element.getAsJsonObject();
                    if (address.has("userId") && address.get("userId").getAsInt() == session.get("userId").getAsInt()) {
                        boolean isDefault = address.has("defaultAddress") && address.get("defaultAddress").getAsBoolean();
                        if (isDefault) {
                            JsonArray reordered = new JsonArray();
                            reordered.add(address);
                            reordered.addAll(mine);
                            mine = reordered;
                        } else {
                            mine.add(address);
                        }
                    }
                }
            }
            return Endpoints.success(mine);
        });
        // Keeps the address sent, under the next free id; the user's first address, or one sent
        // as the default, becomes the default one.
        server.on("/address/create", (request, data) -> {
            JsonObject address = parse(request.body);
            String failure = check(address);
            if (failure != null) {
                return Endpoints.failure(400, failure);
            }
            JsonArray addresses = Endpoints.list(data, "addresses");
            int id = 1;
            for (JsonElement kept : addresses) {
                id = Math.max(id, kept.getAsJsonObject().get("id").getAsInt() + 1);
            }
            address.addProperty("id", id);
            boolean first = find(addresses, address.get("userId").getAsInt(), -1) == null;
            addresses.add(address);
            if (first || (address.has("defaultAddress") && address.get("defaultAddress").getAsBoolean())) {
                makeDefault(addresses, address);
            }
            return Endpoints.success(address);
        });
        // Replaces the fields of the user's address of that id; the default mark stays as it is.
        server.on("/address/update", (request, data) -> {
            JsonObject address = parse(request.body);
            JsonObject kept = find(Endpoints.list(data, "addresses"), userId(address), id(request));
            String failure = kept == null ? "地址不存在" : check(address);
            if (failure != null) {
                return Endpoints.failure(400, failure);
            }
            for (String field : new String[]{"name", "phone", "province", "city", "county", "address"}) {
                kept.add(field, address.get(field));
            }
            return Endpoints.success(new com.google.gson.JsonPrimitive(true));
        });
        server.on("/address/delete", (request, data) -> {
            JsonArray addresses = Endpoints.list(data, "addresses");
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getAsJsonObject().get("id").getAsInt() == id(request)) {
                    addresses.remove(i);
                    return Endpoints.success(new com.google.gson.JsonPrimitive(true));
                }
            }
            return Endpoints.failure(404, "地址不存在");
        });
        server.on("/address/default", (request, data) -> {
            JsonArray addresses = Endpoints.list(data, "addresses");
            JsonObject address = find(addresses, null, id(request));
            if (address == null) {
                return Endpoints.failure(404, "地址不存在");
            }
            makeDefault(addresses, address);
            return Endpoints.success(null);
        });
    }

    /** Keeps the name and size of each log file uploaded by the about page. */
    static void registerLogs(AppServer server) {
        server.on("/logs/upload", (request, data) -> {
            String key = request.params.get("key");
            if (key == null || key.isEmpty()) {
                return Endpoints.failure(400, "缺少key");
            }
            JsonObject log = new JsonObject();
            log.addProperty("key", key);
            log.addProperty("size", request.body.length());
            Endpoints.list(data, "uploadedLogs").add(log);
            return Endpoints.success(log);
        });
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Why the address can't be kept (a field left empty), or null. */
    private static String check(JsonObject address) {
        for (String field : new String[]{"userId", "name", "phone", "address"}) {
            if (!address.has(field) || address.get(field).isJsonNull() || address.get(field).getAsString().isEmpty()) {
                return "缺少" + field;
            }
        }
        return null;
    }

    private static int id(AppServer.Request request) {
        String id = request.params.get("id");
        return id == null || !id.matches("\\d+") ? -1 : Integer.parseInt(id);
    }

    private static Integer userId(JsonObject address) {
        return address.has("userId") ? address.get("userId").getAsInt() : null;
    }

    /** The address of that id (any id where id is -1) of that user (any user where null). */
    private static JsonObject find(JsonArray addresses, Integer userId, int id) {
        for (JsonElement element : addresses) {
            JsonObject address = element.getAsJsonObject();
            if ((userId == null || address.get("userId").getAsInt() == userId)
                    && (id == -1 || address.get("id").getAsInt() == id)) {
                return address;
            }
        }
        return null;
    }

    /** The address becomes its user's only default one. */
    private static void makeDefault(JsonArray addresses, JsonObject address) {
        int userId = address.get("userId").getAsInt();
        for (JsonElement element : addresses) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                element.getAsJsonObject().addProperty("defaultAddress", element == address);
            }
        }
    }

    /** What each verification code type (the uni pages send a number) is kept for. */
    private static final String[] CODE_TYPES = {"", "register", "retrieve", "change_phone", "limited"};

    private static String codeType(String type) {
        try {
            int index = Integer.parseInt(type);
            return index > 0 && index < CODE_TYPES.length ? CODE_TYPES[index] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The uni pages' account endpoints: whether a phone has an account, verification codes by SMS
     * (or a quick verification), registering with a code, and a reset mail. The codes are those
     * that Endpoints keeps ("verifyCodes"), so registering and resetting the password check them
     * the same way.
     */
    static void registerUniAccount(AppServer server) {
        server.on("/users/phone/check", (request, data) ->
                Endpoints.success(new JsonPrimitive(Endpoints.phoneUser(data, request.params.get("phone")) != null)));
        // The token is "phone:millis" in Base64, or "phone:millis:check" for a quick verification,
        // where check is the last six digits of the phone's hash (see unnamed.HashUtils); the code is
        // then not sent but answered, and stands for the one the user would type. A phone that has
        // an account can't get a code to register (409), one that has none can't get one to
        // retrieve its password (404); more than one code a minute is refused (429). A sent code is
        // answered by its digest.
        server.on("/users/phone/verification", (request, data) -> {
            String[] token = Endpoints.decode(request.params.get("token")).split(":");
            String type = codeType(request.params.get("type"));
            if (token.length < 2 || token[0].isEmpty() || !token[1].matches("\\d+") || type == null) {
                return Endpoints.failure(400, "参数错误");
            }
            String phone = token[0];
            boolean registered = Endpoints.phoneUser(data, phone) != null;
            if (("register".equals(type) || "change_phone".equals(type)) && registered) {
                return Endpoints.failure(409, "手机号已注册");
            }
            if (("retrieve".equals(type) || "limited".equals(type)) && !registered) {
                return Endpoints.failure(404, "账号不存在");
            }
            JsonObject codes = Endpoints.object(data, "verifyCodes");
            if (codes.has(phone) && System.currentTimeMillis() - codes.getAsJsonObject(phone).get("sentAt").getAsLong() < 60_000L
                    && token.length == 2) {
                return Endpoints.failure(429, "请求过于频繁");
            }
            boolean quick = token.length == 3;
            if (quick && !token[2].equals(quickCheck(phone))) {
                return Endpoints.failure(403, "快速验证失败");
            }
            JsonObject code = new JsonObject();
            code.addProperty("phone", phone);
            code.addProperty("type", type);
            code.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000)));
            code.addProperty("sentAt", System.currentTimeMillis());
            codes.add(phone, code);
            if (quick) {
                return Endpoints.success(code.get("code"));
            }
            Endpoints.list(data, "sms").add(code);
            return Endpoints.success(new JsonPrimitive(md5(code.get("code").getAsString())));
        });
        // Whether the code is the one sent to the phone for that type, leaving it for the request
        // that uses it: 21 where it is not, 23 where it is older than ten minutes.
        server.on("/users/phone/verification/check", (request, data) -> {
            String phone = request.params.get("phone");
            JsonObject codes = Endpoints.object(data, "verifyCodes");
            JsonObject kept = phone == null || !codes.has(phone) ? null : codes.getAsJsonObject(phone);
            if (kept == null || !kept.get("type").getAsString().equals(codeType(request.params.get("type")))
                    || !kept.get("code").getAsString().equals(request.params.get("verifyCode"))) {
                return Endpoints.failure(21, "验证码错误");
            }
            if (System.currentTimeMillis() - kept.get("sentAt").getAsLong() > 10 * 60_000L) {
                return Endpoints.failure(23, "验证码已过期");
            }
            return Endpoints.success(null);
        });
        // Moves the session's account to the new phone with the code sent to change to it; 409
        // where another account has that phone.
        server.on("/users/phone/change", (request, data) -> {
            String phone = request.params.get("phone");
            JsonObject user = data.has("session") ? data.getAsJsonObject("session") : null;
            if (user == null) {
                return Endpoints.failure(401, "请先登录");
            }
            if (Endpoints.phoneUser(data, phone) != null) {
                return Endpoints.failure(409, "手机号已注册");
            }
            JsonObject failure = Endpoints.checkCode(data, phone, "change_phone", request.params.get("verifyCode"));
            if (failure != null) {
                return failure;
            }
            user.addProperty("phone", phone);
            return Endpoints.success(null);
        });
        // Registers the phone's account with its password (Base64) and the code sent to register
        // it; the account is the session's. 409 where the phone has an account already.
        server.on("/users/register", (request, data) -> {
            String phone = request.params.get("phone");
            if (Endpoints.phoneUser(data, phone) != null) {
                return Endpoints.failure(409, "手机号已注册");
            }
            String password = Endpoints.decode(request.params.get("password"));
            if (password.length() < 6) {
                return Endpoints.failure(406, "密码过于简单");
            }
            JsonObject failure = Endpoints.checkCode(data, phone, "register", request.params.get("verifyCode"));
            if (failure != null) {
                return failure;
            }
            JsonArray users = Endpoints.list(data, "users");
            JsonObject user = new JsonObject();
            user.addProperty("userId", Endpoints.nextUserId(users));
            user.addProperty("phone", phone);
            user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("password", password);
            users.add(user);
            data.add("session", user);
            return Endpoints.success(Endpoints.userAnswer(user, true));
        });
        // The uni sign-in: the account of that phone or email with its password's digest; 401
        // where none has it or the password is not its own. The account is the session's.
        server.on("/users/login", (request, data) -> {
            String account = request.params.get("account");
            JsonObject user = Endpoints.phoneUser(data, account);
            user = user != null ? user : Endpoints.byField(Endpoints.list(data, "users"), "email", account);
            if (user == null || !passwordMatches(user, request.params.get("password"))) {
                return Endpoints.failure(401, "账号或密码错误");
            }
            data.add("session", user);
            JsonObject answer = Endpoints.userAnswer(user, false);
            answer.add("quiz", user.get("quiz"));
            return Endpoints.success(answer);
        });
        // An account's record in a course (.../{course}/users/one?userId=): its id, phone,
        // nickname and quiz; 404 where no account has that id.
        server.on("/users/one", (request, data) -> {
            JsonObject user = Endpoints.byField(Endpoints.list(data, "users"), "userId", request.params.get("userId"));
            if (user == null) {
                return Endpoints.failure(404, "账号不存在");
            }
            JsonObject answer = Endpoints.userAnswer(user, false);
            answer.add("quiz", user.get("quiz"));
            return Endpoints.success(answer);
        });
        // Whether another account has that nickname.
        server.on("/users/nickname/check", (request, data) -> {
            JsonObject user = Endpoints.byField(Endpoints.list(data, "users"), "nickname", request.params.get("nickname"));
            JsonObject session = data.has("session") ? data.getAsJsonObject("session") : null;
            boolean taken = user != null && (session == null || !user.get("userId").equals(session.get("userId")));
            return Endpoints.success(new JsonPrimitive(taken));
        });
        // The signed-in account's settings; the name sent (columnName) becomes its nickname: 409
        // where another account has it, 403 where it has characters other than Chinese ones,
        // letters, digits, '_' and '-'. The answer is the account's info.
        server.on("/users/settings", (request, data) -> {
            JsonObject session = data.has("session") ? data.getAsJsonObject("session") : null;
            if (session == null) {
                return Endpoints.httpFailure(401, "请先登录");
            }
            String nickname = request.params.get("columnName");
            if (nickname != null && !nickname.isEmpty()) {
                if (!nickname.matches("[\\u4e00-\\u9fa5A-Za-z0-9_-]+")) {
                    return Endpoints.httpFailure(403, "昵称不合法");
                }
                JsonObject other = Endpoints.byField(Endpoints.list(data, "users"), "nickname", nickname);
                if (other != null && !other.get("userId").equals(session.get("userId"))) {
                    return Endpoints.httpFailure(409, "昵称已被使用");
                }
                session.addProperty("nickname", nickname);
            }
            JsonObject info = new JsonObject();
            info.add("nickname", session.get("nickname"));
            return info;
        });
        // Whether the signed-in account has a password (404 where it has none).
        server.on("/users/password/check", (request, data) -> {
            JsonObject session = data.has("session") ? data.getAsJsonObject("session") : null;
            if (session == null) {
                return Endpoints.httpFailure(401, "请先登录");
            }
            return session.has("password") || session.has("passwordDigest") ? new JsonObject() : Endpoints.httpFailure(404, "没有密码");
        });
        // Changes the signed-in account's password (PUT, JSON body: the new password's MD5 digest,
        // and the current one's where the account has a password; 401 where that is wrong). The
        // account keeps the new digest only.
        server.on("/users/password", (request, data) -> {
            JsonObject session = data.has("session") ? data.getAsJsonObject("session") : null;
            if (session == null) {
                return Endpoints.httpFailure(401, "请先登录");
            }
            JsonObject body = parse(request.body);
            boolean hasPassword = session.has("password") || session.has("passwordDigest");
            String old = body.has("oldPassword") ? body.get("oldPassword").getAsString() : null;
            if (hasPassword && !passwordMatches(session, old)) {
                return Endpoints.httpFailure(401, "当前密码错误");
            }
            if (!body.has("password") || !body.get("password").getAsString().matches("[0-9a-f]{32}")) {
                return Endpoints.httpFailure(400, "密码不合法");
            }
            session.remove("password");
            session.addProperty("passwordDigest", body.get("password").getAsString());
            return new JsonObject();
        });
        // Keeps an image of a feedback (its size) and answers its id.
        server.on("/feedback/images", (request, data) -> {
            if (request.body.isEmpty()) {
                return Endpoints.failure(400, "没有图片");
            }
            return Endpoints.success(Endpoints.keepImage(data, "feedbackImages", "fb", request).get("id"));
        });
        // Mails a link to reset the password of the account of that email: 404 where none has it.
        server.on("/users/password/email", (request, data) -> {
            String email = request.params.get("email");
            if (Endpoints.byField(Endpoints.list(data, "users"), "email", email) == null) {
                return Endpoints.failure(404, "账号不存在");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("to", email);
            mail.addProperty("sentAt", System.currentTimeMillis());
            Endpoints.list(data, "mails").add(mail);
            return Endpoints.success(null);
        });
    }

    /** The last six digits of the phone's quick verification hash, as unnamed.HashUtils makes it. */
    private static String quickCheck(String phone) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5")
                    .digest(("acme" + phone).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            long value = 0;
            for (int i = 0; i < 8; i++) {
                value = (value << 8) | (digest[i] & 0xff);
            }
            String text = String.valueOf(value & Long.MAX_VALUE);
            return text.substring(text.length() - 6);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The uni user report of a course (path .../courses/{courseId}/users/report) and where it stands
     * among the reports of the course's users (.../courses/{courseId}/users/{userId}/report/meta),
     * made from the exercises each user handed in there (see userReport).
     */
    static void registerUserReports(AppServer server) {
        server.on("/users/report", (request, data) -> {
            String courseId = String.valueOf(pathNumber(request.path, "courses"));
            JsonObject report = userReport(data, Uni2Endpoints.sessionUser(data), courseId);
            for (java.util.Map.Entry<String, JsonElement> entry : standing(data, Uni2Endpoints.sessionUser(data), courseId).entrySet()) {
                report.add(entry.getKey(), entry.getValue());
            }
            return report;
        });
        server.on("/report/meta", (request, data) ->
                standing(data, pathNumber(request.path, "users"), String.valueOf(pathNumber(request.path, "courses"))));
    }

    /**
     * The user's report of the course, from their handed-in exercises there: the questions
     * answered and right, the exercises, the answering time (seconds), the days practised, and the
     * forecast score (the right rate on the full mark of 100; -1 before any answer) with its trend,
     * one point after each exercise.
     */
    static JsonObject userReport(JsonObject data, int userId, String courseId) {
        int answered = 0;
        int correct = 0;
        int exercises = 0;
        int time = 0;
        long updated = System.currentTimeMillis();
        java.util.Set<java.time.LocalDate> days = new java.util.HashSet<>();
        JsonArray trends = new JsonArray();
        for (JsonElement element : Endpoints.list(data, "exercises")) {
            JsonObject exercise = element.getAsJsonObject();
            boolean handedIn = exercise.has("status") && exercise.get("status").getAsInt() == 1;
            if (!handedIn || !exercise.has("userId") || exercise.get("userId").getAsInt() != userId
                    || !exercise.has("course") || !exercise.get("course").getAsString().equals(courseId)) {
                continue;
            }
            for (JsonElement answer : QuestionEndpoints.report(data, exercise).getAsJsonArray("answers")) {
                int status = answer.getAsJsonObject().get("status").getAsInt();
                answered += status != 0 ? 1 : 0;
                correct += status == 1 ? 1 : 0;
                time += answer.getAsJsonObject().get("time").getAsInt();
            }
            exercises++;
            updated = exercise.get("updatedTime").getAsLong();
            days.add(java.time.Instant.ofEpochMilli(updated).atZone(java.time.ZoneId.systemDefault()).toLocalDate());
            if (answered > 0) {
                JsonObject point = new JsonObject();
                point.addProperty("time", updated);
                point.addProperty("score", 100.0 * correct / answered);
                trends.add(point);
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("fullMark", 100);
        report.addProperty("forecastScore", answered > 0 ? 100.0 * correct / answered : -1);
        report.add("trends", trends);
        report.addProperty("exerciseDay", days.size());
        report.addProperty("exerciseCount", exercises);
        report.addProperty("exerciseTime", time);
        report.addProperty("answerCount", answered);
        report.addProperty("correctCount", correct);
        report.addProperty("updatedTime", updated);
        return report;
    }

    /**
     * Where the user's report stands among those of the course's users that have a forecast: how
     * many they are, their average, best and spread of forecast scores, the most questions
     * answered, and the user's places (1 the first) by forecast and by questions answered.
     */
    static JsonObject standing(JsonObject data, int userId, String courseId) {
        java.util.Map<Integer, JsonObject> reports = new java.util.HashMap<>();
        for (JsonElement element : Endpoints.list(data, "exercises")) {
            JsonObject exercise = element.getAsJsonObject();
            if (exercise.has("userId") && !reports.containsKey(exercise.get("userId").getAsInt())) {
                JsonObject report = userReport(data, exercise.get("userId").getAsInt(), courseId);
                if (report.get("forecastScore").getAsDouble() >= 0) {
                    reports.put(exercise.get("userId").getAsInt(), report);
                }
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("totalUserCount", reports.size());
        if (reports.isEmpty()) {
            return meta;
        }
        double sum = 0;
        double max = 0;
        int maxCount = 0;
        java.util.List<Double> scores = new java.util.ArrayList<>();
        for (JsonObject report : reports.values()) {
            sum += report.get("forecastScore").getAsDouble();
            max = Math.max(max, report.get("forecastScore").getAsDouble());
            maxCount = Math.max(maxCount, report.get("answerCount").getAsInt());
            scores.add(report.get("forecastScore").getAsDouble());
        }
        meta.addProperty("avgForecastScore", sum / reports.size());
        meta.addProperty("maxForecastScore", max);
        meta.addProperty("sigma", Endpoints.spread(scores));
        meta.addProperty("maxQuestionCount", maxCount);
        JsonObject own = reports.get(userId);
        if (own != null) {
            int scoreRank = 1;
            int countRank = 1;
            for (JsonObject report : reports.values()) {
                scoreRank += report.get("forecastScore").getAsDouble() > own.get("forecastScore").getAsDouble() ? 1 : 0;
                countRank += report.get("answerCount").getAsInt() > own.get("answerCount").getAsInt() ? 1 : 0;
            }
            meta.addProperty("scoreRankIndex", scoreRank);
            meta.addProperty("countRankIndex", countRank);
        }
        return meta;
    }

    /** The number that follows that name in the path, or -1. */
    private static int pathNumber(String path, String name) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("/" + name + "/(\\d+)").matcher(path);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : -1;
    }

    /**
     * The prime service entrance page: a course's entrance (".../{tiCourse}/prime/entrance" and
     * its province version ".../v2") from the data's "primeEntrances" (by tiCourse), the lectures
     * of an entrance in a province from "primeLectureEntrances" (by entranceId and provinceId), and
     * the sale guides of a sale centre from "primeSaleGuides" (by saleCenterId, len from start).
     */
    static void registerPrimeEntrance(AppServer server) {
        server.on("/prime/entrance", (request, data) -> {
            JsonObject entry = Endpoints.byField(Endpoints.list(data, "primeEntrances"), "tiCourse",
                    Endpoints.pathPart(request.path, "/prime/entrance"));
            return entry == null ? Endpoints.failure(404, "没有精品班") : Endpoints.success(entry.get("entrance"));
        });
        server.on("/prime/entrance/v2", (request, data) -> {
            JsonObject entry = Endpoints.byField(Endpoints.list(data, "primeEntrances"), "tiCourse",
                    Endpoints.pathPart(request.path, "/prime/entrance/v2"));
            return entry == null ? Endpoints.failure(404, "没有精品班") : Endpoints.success(entry.get("entranceV2"));
        });
        server.on("/lecture/entrance", (request, data) -> {
            for (JsonElement element : Endpoints.list(data, "primeLectureEntrances")) {
                JsonObject entry = element.getAsJsonObject();
                if (entry.get("entranceId").getAsString().equals(request.params.get("entranceId"))
                        && entry.get("provinceId").getAsString().equals(request.params.get("provinceId"))) {
                    return Endpoints.success(entry);
                }
            }
            return Endpoints.failure(404, "该省份没有课程");
        });
        server.on("/sale_center/guides", (request, data) -> {
            JsonArray guides = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "primeSaleGuides")) {
                JsonObject guide = element.getAsJsonObject();
                if (guide.has("saleCenterId") && guide.get("saleCenterId").getAsString().equals(request.params.get("saleCenterId"))) {
                    guides.add(element);
                }
            }
            int start = parseInt(request.params.get("start"), 0);
            int len = parseInt(request.params.get("len"), guides.size());
            JsonArray page = new JsonArray();
            for (int i = start; i < guides.size() && i < start + len; i++) {
                page.add(guides.get(i));
            }
            return Endpoints.success(page);
        });
    }

    private static int parseInt(String text, int defaultValue) {
        try {
            return text == null ? defaultValue : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The uni exam choice: the course sets (data "courseSets", each with its quizzes), the quiz of
     * the signed-in account (PUT .../users/quiz with quizId; 400 where no course set has it), and
     * the question ranges (exam years) of its quiz (data "quizRanges" by quizId: the ranges offered;
     * the account keeps the ids it includes, PUT with rangeIds).
     */
    static void registerQuizChoice(AppServer server) {
        server.on("/course_sets", (request, data) -> Endpoints.list(data, "courseSets"));
        // The quizzes of a course set (.../course_sets/{id}/quizzes).
        server.on("/quizzes", (request, data) -> {
            JsonObject courseSet = Endpoints.byField(Endpoints.list(data, "courseSets"), "id",
                    String.valueOf(pathNumber(request.path, "course_sets")));
            return courseSet != null && courseSet.has("quizzes") ? courseSet.get("quizzes") : new JsonArray();
        });
        server.on("/users/quiz", (request, data) -> {
            JsonObject session = data.has("session") ? data.getAsJsonObject("session") : null;
            if (session == null) {
                return Endpoints.httpFailure(401, "请先登录");
            }
            String quizId = request.params.get("quizId");
            for (JsonElement courseSet : Endpoints.list(data, "courseSets")) {
                JsonObject quiz = courseSet.getAsJsonObject().has("quizzes")
                        ? Endpoints.byField(courseSet.getAsJsonObject().getAsJsonArray("quizzes"), "id", quizId) : null;
                if (quiz != null) {
                    session.add("quiz", quiz);
                    return new JsonObject();
                }
            }
            return Endpoints.httpFailure(400, "没有这个考试");
        });
        server.on("/users/quiz_range", (request, data) -> {
            JsonObject session = data.has("session") ? data.getAsJsonObject("session") : null;
            if (session == null || !session.has("quiz")) {
                return Endpoints.httpFailure(401, "请先选择考试");
            }
            if ("PUT".equals(request.method)) {
                JsonArray ids = new JsonArray();
                String sent = request.params.get("rangeIds");
                for (String id : sent == null || sent.isEmpty() ? new String[0] : sent.split(",")) {
                    JsonObject range = new JsonObject();
                    range.addProperty("id", Integer.parseInt(id.trim()));
                    ids.add(range);
                }
                session.add("quizRanges", ids);
                return new JsonObject();
            }
            JsonObject offered = Endpoints.byField(Endpoints.list(data, "quizRanges"), "quizId",
                    session.getAsJsonObject("quiz").get("id").getAsString());
            JsonObject answer = new JsonObject();
            JsonArray defaults = offered == null ? new JsonArray() : offered.getAsJsonArray("ranges");
            answer.add("defaultRanges", defaults);
            if (session.has("quizRanges")) {
                answer.add("ranges", session.get("quizRanges"));
            } else {
                JsonArray all = new JsonArray();
                for (JsonElement range : defaults) {
                    JsonObject id = new JsonObject();
                    id.add("id", range.getAsJsonObject().get("id"));
                    all.add(id);
                }
                answer.add("ranges", all);
            }
            return answer;
        });
    }

    /**
     * The parcels of the lectures the user bought (data "logistics", with the user's id): the list
     * (.../logistics, len records from page commodityId) and a parcel's trace
     * (.../logistics/trace?no=, the logisticsUrl of its record).
     */
    static void registerLogistics(AppServer server) {
        server.on("/logistics", (request, data) -> {
            JsonObject session = data.has("session") ? data.getAsJsonObject("session") : null;
            JsonArray mine = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "logistics")) {
                if (session != null && element.getAsJsonObject().get("userId").equals(session.get("userId"))) {
                    mine.add(element);
                }
            }
            int len = parseInt(request.params.get("len"), 20);
            int start = Math.max(0, parseInt(request.params.get("commodityId"), 0)) * len;
            JsonArray page = new JsonArray();
            for (int i = start; i < mine.size() && i < start + len; i++) {
                page.add(mine.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.add("datas", page);
            answer.addProperty("total", mine.size());
            return answer;
        });
        server.on("/logistics/trace", (request, data) -> {
            JsonObject parcel = Endpoints.byField(Endpoints.list(data, "logistics"), "logisticsOrderId", request.params.get("no"));
            JsonObject answer = new JsonObject();
            answer.add("data", parcel != null && parcel.has("trace") ? parcel.get("trace") : new JsonArray());
            return answer;
        });
    }

    /**
     * Whether the digest sent is the account's password: its kept MD5 digest, or the MD5 (hex) or
     * Base64 of the password kept as registered.
     */
    static boolean passwordMatches(JsonObject user, String sent) {
        if (sent == null) {
            return false;
        }
        if (user.has("passwordDigest")) {
            return sent.equals(user.get("passwordDigest").getAsString());
        }
        if (!user.has("password")) {
            return false;
        }
        String password = user.get("password").getAsString();
        String base64 = java.util.Base64.getEncoder().encodeToString(password.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return sent.equals(md5(password)) || sent.equals(base64);
    }
}
