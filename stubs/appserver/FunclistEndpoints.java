/*
 * Part of the stand-in for the app's own server (see AppServer): the home menu of a uni course,
 * which the function list screen reads for its counts and sprint rows.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class FunclistEndpoints {

    private FunclistEndpoints() {
    }

    static void register(AppServer server) {
        // The home menu of the course whose id stands before "/home/menu": its sprint menus as held
        // in "homeMenus" (none where it holds none), and the counts of what the rows' pages list
        // for the signed-in user: the course's exercise history, and its wrong, collected and
        // noted questions.
        server.on("/home/menu", (request, data) -> {
            String courseId = Endpoints.pathPart(request.path, "/home/menu");
            JsonObject menus = data.has("homeMenus") ? data.getAsJsonObject("homeMenus") : new JsonObject();
            JsonObject menu = menus.has(courseId) ? menus.getAsJsonObject(courseId).deepCopy() : new JsonObject();
            menu.addProperty("exerciseCount", Uni2Endpoints.history(data, courseId).size());
            menu.addProperty("errorCount", count(data, courseId, "error"));
            menu.addProperty("collectCount", count(data, courseId, "collect"));
            menu.addProperty("noteCount", count(data, courseId, "note"));
            if (!menu.has("sprints")) {
                menu.add("sprints", new JsonArray());
            }
            return menu;
        });
    }

    /** The questions of the course's list of that type, as its page counts them by keypoint. */
    private static int count(JsonObject data, String courseId, String listType) {
        return PapersEndpoints.listTree(data, courseId, listType).asList().stream()
                .mapToInt(keypoint -> keypoint.getAsJsonObject().get("count").getAsInt()).sum();
    }
}
