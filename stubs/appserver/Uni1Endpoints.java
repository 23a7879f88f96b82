/*
 * Part of the stand-in for the app's own server (see AppServer): the endpoints of the uni list
 * screens. The question search answers from the data file's "searchResults".
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class Uni1Endpoints {

    private Uni1Endpoints() {
    }

    static void register(AppServer server) {
        // The questions of the asked courses ("courseIds", comma separated) whose text or source
        // holds the keyword "q", "len" of them from the "start"-th on, in the data's order.
        server.on("/search/questions", (request, data) -> {
            Set<String> courseIds = new HashSet<>();
            String ids = request.params.get("courseIds");
            if (ids != null && !ids.isEmpty()) {
                for (String id : ids.split(",")) {
                    courseIds.add(id.trim());
                }
            }
            String keyword = request.params.get("q") == null ? "" : request.params.get("q");
            int start = intParam(request, "start", 0);
            int len = intParam(request, "len", 15);
            JsonArray matches = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "searchResults")) {
                JsonObject result = element.getAsJsonObject();
                if (courseIds.contains(result.get("courseId").getAsString())
                        && !keyword.isEmpty() && (text(result, "snippet").contains(keyword)
                        || text(result, "source").contains(keyword))) {
                    matches.add(result);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = start; i < matches.size() && i < start + len; i++) {
                page.add(matches.get(i));
            }
            return page;
        });
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static int intParam(AppServer.Request request, String name, int otherwise) {
        String value = request.params.get(name);
        return value == null ? otherwise : Integer.parseInt(value);
    }
}
