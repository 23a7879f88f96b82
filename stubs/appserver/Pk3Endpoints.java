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
 * The endpoints of the PK screens (pk3): the reward records and the day and week rank lists.
 * The PK home (pkmoment): the player's stamina (hit points, at most 5), the statistics and reward
 * goals, the share reward that gives a point back; friend rooms, created, joined, shared, left
 * and timed out, with the mini program share of each.
 */
final class Pk3Endpoints {

    private Pk3Endpoints() {
    }

    static void register(AppServer server) {
        server.on("/android/pk/reward/record", (request, data) -> success(list(data, "pkRewardRecords")));
        // type 1 is today's list, 2 this week's.
        server.on("/android/pk/rank", (request, data) -> {
            JsonObject ranks = data.getAsJsonObject("pkRanks");
            String type = request.params.get("type");
            if (type == null || !ranks.has(type)) {
                return failure(400, "no such rank type");
            }
            return success(ranks.get(type));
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
            int userId = home(data).get("userId").getAsInt();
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

    private static JsonObject home(JsonObject data) {
        return data.getAsJsonObject("pkHome");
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
        room.addProperty("creator", home(data).get("userId").getAsInt());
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
