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
