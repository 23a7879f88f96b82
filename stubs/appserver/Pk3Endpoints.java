package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static appserver.Endpoints.byField;
import static appserver.Endpoints.failure;
import static appserver.Endpoints.list;
import static appserver.Endpoints.success;

/**
 * The endpoints of the PK screens (pk3): the reward records and the day and week rank lists of the
 * players held. The PK home (pkmoment), each player's own: stamina (hit points, at most 5), the
 * statistics and reward goals, the share reward that gives a point back; friend rooms, created,
 * joined, shared, left and timed out, with the mini program share of each.
 */
final class Pk3Endpoints {

    private Pk3Endpoints() {
    }

    static void register(AppServer server) {
        server.on("/android/pk/reward/record", (request, data) -> success(list(data, "pkRewardRecords")));
        // type 1 is today's list, 2 this week's: the players of the PK homes held who won in it,
        // most wins first, and the player's own line (rank 0 without a win).
        server.on("/android/pk/rank", (request, data) -> {
            String type = request.params.get("type");
            if (!"1".equals(type) && !"2".equals(type)) {
                return failure(400, "no such rank type");
            }
            String period = "1".equals(type) ? "todayStatistics" : "currentWeekStatistics";
            JsonObject mine = home(data);
            java.util.List<JsonObject> players = new java.util.ArrayList<>();
            players.add(data.getAsJsonObject("pkHome"));
            list(data, "pkHomes").forEach(home -> players.add(home.getAsJsonObject()));
            players.sort((a, b) -> b.getAsJsonObject(period).get("winCount").getAsInt()
                    - a.getAsJsonObject(period).get("winCount").getAsInt());
            JsonObject rank = new JsonObject();
            rank.add("list", new JsonArray());
            for (JsonObject player : players) {
                int wins = player.getAsJsonObject(period).get("winCount").getAsInt();
                JsonObject line = new JsonObject();
                line.add("nickname", player.get("nickname"));
                line.add("headImage", player.get("headImage"));
                line.addProperty("winCount", String.valueOf(wins));
                line.addProperty("rank", wins > 0 ? rank.getAsJsonArray("list").size() + 1 : 0);
                line.addProperty("rankStr", wins > 0 ? String.valueOf(rank.getAsJsonArray("list").size() + 1) : "-");
                if (wins > 0) {
                    rank.getAsJsonArray("list").add(line);
                }
                if (player == mine) {
                    rank.add("info", line);
                }
            }
            return success(rank);
        });
        registerHome(server);
        registerRooms(server);
    }

    /** Stamina a player has at most. */
    static final int MAX_HIT_POINT = 5;

    private static void registerHome(AppServer server) {
        server.on("/android/pk/home", (request, data) -> success(home(data)));
        server.on("/android/pk/hitPoint", (request, data) -> success(home(data).get("hitPoint")));
        // A PK takes one point; false when none is left.
        server.on("/android/pk/hit/point/decrease", (request, data) -> {
            JsonObject home = home(data);
            int hitPoint = home.get("hitPoint").getAsInt();
            if (hitPoint <= 0) {
                return success(new com.google.gson.JsonPrimitive(false));
            }
            home.addProperty("hitPoint", hitPoint - 1);
            return success(new com.google.gson.JsonPrimitive(true));
        });
        server.on("/android/pk/hit/point/increase", (request, data) -> {
            JsonObject home = home(data);
            home.addProperty("hitPoint", Math.min(MAX_HIT_POINT, home.get("hitPoint").getAsInt() + 1));
            return success(home.get("hitPoint"));
        });
        server.on("/android/pk/share", (request, data) -> success(data.get("pkShareInfo")));
        // Whether a share would still give a point back today.
        server.on("/android/pk/pop/share", (request, data) -> success(sharePop(data, false)));
        // Claims the share reward: one point back, while rewards are left.
        server.on("/android/pk/pop/decrease", (request, data) -> success(sharePop(data, true)));
        server.on("/android/pk/v1/match/quit", (request, data) -> success(new JsonObject()));
        // The name and avatar of each PK player asked (userIds joined by ","), by user id: the
        // player signed in, and the other players the server knows.
        server.on("/pk/users", (request, data) -> {
            JsonObject answer = new JsonObject();
            String ids = request.params.get("userIds");
            if (ids == null) {
                return answer;
            }
            for (String id : ids.split(",")) {
                JsonObject user = null;
                if (id.equals(String.valueOf(playerId(data)))) {
                    user = new JsonObject();
                    user.addProperty("userId", playerId(data));
                    user.addProperty("nickName", home(data).get("nickname").getAsString());
                    user.addProperty("headUrl", home(data).get("headImage").getAsString());
                } else {
                    user = byField(list(data, "pkPlayers"), "userId", id);
                }
                if (user != null) {
                    answer.add(id, user);
                }
            }
            return answer;
        });
    }

    /** The player: the account signed in last, or the one the PK data names. */
    private static int playerId(JsonObject data) {
        return data.has("session") ? data.getAsJsonObject("session").get("userId").getAsInt()
                : home(data).get("userId").getAsInt();
    }

    private static void registerRooms(AppServer server) {
        // The player's open room of the course, if any.
        server.on("/pk/android/pk/friend/v1/room/check", (request, data) -> {
            JsonObject answer = new JsonObject();
            String courseId = request.params.get("courseId");
            for (JsonElement element : list(data, "pkRooms")) {
                JsonObject room = element.getAsJsonObject();
                if (room.get("courseId").getAsString().equals(courseId) && room.get("status").getAsInt() != 4) {
                    answer.add("room", room);
                }
            }
            return success(answer);
        });
        server.on("/pk/android/pk/friend/v1/room/create", (request, data) -> {
            JsonObject room = newRoom(data, Integer.parseInt(request.params.get("courseId")),
                    request.params.get("coursePrefix"));
            return success(roomShare(data, room, request.params.get("nickName")));
        });
        server.on("/pk/android/pk/friend/v1/room/share", (request, data) -> {
            JsonObject room = room(data, request.params.get("roomId"));
            return room == null ? failure(404, "no such room")
                    : success(roomShare(data, room, request.params.get("nickName")));
        });
        // Joining a waiting room makes the player its competitor; the friend has come in (2).
        server.on("/pk/android/pk/friend/v1/room/join", (request, data) -> {
            JsonObject room = room(data, request.params.get("roomId"));
            if (room == null || room.get("status").getAsInt() == 4) {
                return failure(404, "no such room");
            }
            int userId = playerId(data);
            if (room.get("creator").getAsInt() != userId) {
                room.addProperty("competitor", userId);
                room.addProperty("status", 2);
            }
            JsonObject answer = new JsonObject();
            answer.add("room", room);
            return success(answer);
        });
        server.on("/pk/android/pk/friend/v1/room/leave", (request, data) -> closeRoom(data, request.params.get("roomId")));
        server.on("/pk/android/pk/friend/v1/room/timeout", (request, data) -> closeRoom(data, request.params.get("roomId")));
        // Again: a new room of the same course, by the same player.
        server.on("/pk/android/pk/friend/v1/again", (request, data) -> {
            JsonObject old = room(data, request.params.get("roomId"));
            if (old == null) {
                return failure(404, "no such room");
            }
            return success(newRoom(data, old.get("courseId").getAsInt(), old.get("coursePrefix").getAsString()));
        });
    }

    /**
     * The player's PK home: with no one signed in, the one of the data's player ("pkHome"); the
     * player signed in gets one of their own on the first ask (kept in "pkHomes"), under their
     * nickname, with full stamina and no PK played yet.
     */
    static JsonObject home(JsonObject data) {
        JsonObject held = data.getAsJsonObject("pkHome");
        if (!data.has("session")) {
            return held;
        }
        JsonObject session = data.getAsJsonObject("session");
        JsonObject home = byField(list(data, "pkHomes"), "userId", session.get("userId").getAsString());
        if (home == null) {
            home = held.deepCopy();
            home.add("userId", session.get("userId"));
            home.addProperty("nickname", session.has("nickname") ? session.get("nickname").getAsString()
                    : "用户" + session.get("userId").getAsString());
            home.addProperty("headImage", "");
            home.addProperty("hitPoint", MAX_HIT_POINT);
            for (String period : new String[]{"todayStatistics", "currentWeekStatistics", "lastWeekStatistics"}) {
                JsonObject none = new JsonObject();
                none.addProperty("winCount", 0);
                none.addProperty("sumCount", "0");
                none.addProperty("loseCount", "0");
                home.add(period, none);
            }
            list(data, "pkHomes").add(home);
        }
        return home;
    }

    private static JsonObject sharePop(JsonObject data, boolean claim) {
        JsonObject reward = data.getAsJsonObject("pkShareReward");
        int left = reward.get("left").getAsInt();
        JsonObject answer = new JsonObject();
        answer.addProperty("pop", left > 0);
        answer.addProperty("popContent", reward.get(claim ? "claimContent" : "popContent").getAsString());
        if (claim && left > 0) {
            reward.addProperty("left", left - 1);
            JsonObject home = home(data);
            home.addProperty("hitPoint", Math.min(MAX_HIT_POINT, home.get("hitPoint").getAsInt() + 1));
        }
        return answer;
    }

    /** A room waiting for a friend (status 0), made by the player, with its time to wait. */
    private static JsonObject newRoom(JsonObject data, int courseId, String coursePrefix) {
        JsonArray rooms = list(data, "pkRooms");
        JsonObject room = new JsonObject();
        room.addProperty("id", 1000 + rooms.size() + 1);
        room.addProperty("courseId", courseId);
        room.addProperty("coursePrefix", coursePrefix);
        room.addProperty("creator", playerId(data));
        room.addProperty("competitor", 0);
        room.addProperty("status", 0);
        room.addProperty("surplusTime", data.getAsJsonObject("pkRoomShare").get("waitSeconds").getAsInt());
        rooms.add(room);
        return room;
    }

    private static JsonObject room(JsonObject data, String roomId) {
        return roomId == null ? null : byField(list(data, "pkRooms"), "id", roomId);
    }

    private static Object closeRoom(JsonObject data, String roomId) {
        JsonObject room = room(data, roomId);
        if (room == null) {
            return failure(404, "no such room");
        }
        room.addProperty("status", 4);
        return success(new com.google.gson.JsonPrimitive(true));
    }

    /** The room with its mini program share: the room's page, named by its id, URL-encoded. */
    private static JsonObject roomShare(JsonObject data, JsonObject room, String nickName) {
        JsonObject template = data.getAsJsonObject("pkRoomShare");
        JsonObject share = new JsonObject();
        share.addProperty("title", (nickName == null ? "" : nickName) + template.get("title").getAsString());
        share.addProperty("desc", template.get("desc").getAsString());
        share.addProperty("href", URLEncoder.encode(template.get("page").getAsString() + room.get("id").getAsString(),
                StandardCharsets.UTF_8));
        share.addProperty("defaultUrl", template.get("defaultUrl").getAsString());
        share.addProperty("originId", template.get("originId").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("room", room);
        answer.add("share", share);
        return answer;
    }
}
