/*
 * Part of the stand-in for the app's own server (see AppServer): the endpoints that the app's
 * jobs call. Each answers in the app's envelope, {code, msg, data}, where code 1 is success.
 */
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Endpoints {

    private Endpoints() {
    }

    static void register(AppServer server) {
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
