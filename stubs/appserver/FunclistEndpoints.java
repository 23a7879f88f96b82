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
        // The home menu of the course whose id stands before "/home/menu", as held in "homeMenus";
        // a course with none has zero counts and no sprint menus.
        server.on("/home/menu", (request, data) -> {
            String courseId = Endpoints.pathPart(request.path, "/home/menu");
            JsonObject menus = data.has("homeMenus") ? data.getAsJsonObject("homeMenus") : new JsonObject();
            if (menus.has(courseId)) {
                return menus.get(courseId);
            }
            JsonObject menu = new JsonObject();
            menu.addProperty("exerciseCount", 0);
            menu.addProperty("errorCount", 0);
            menu.addProperty("collectCount", 0);
            menu.addProperty("noteCount", 0);
            menu.add("sprints", new JsonArray());
            return menu;
        });
    }
}
