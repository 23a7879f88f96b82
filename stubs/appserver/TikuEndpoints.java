/*
 * Part of the stand-in for the app's own server (see AppServer): what the tiku home reads for a
 * card, the courses of a course set and the menus of a course.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class TikuEndpoints {

    private TikuEndpoints() {
    }

    static void register(AppServer server) {
        // The courses of the course set whose prefix stands before "/courses", as held in
        // "tikuCourses"; the answer is the bare list. A course set with none has an empty list.
        server.on("/courses", (request, data) -> {
            String prefix = segmentBefore(request.path, "/courses");
            JsonObject courses = data.has("tikuCourses") ? data.getAsJsonObject("tikuCourses") : new JsonObject();
            return courses.has(prefix) ? courses.get(prefix) : new JsonArray();
        });
        // The menus of the course whose prefix stands before "/menu/info", as held in "menuInfos";
        // a course with none has no menus and no search.
        server.on("/menu/info", (request, data) -> {
            String prefix = segmentBefore(request.path, "/menu/info");
            JsonObject menus = data.has("menuInfos") ? data.getAsJsonObject("menuInfos") : new JsonObject();
            return Endpoints.success(menus.has(prefix) ? menus.get(prefix) : new JsonObject());
        });
    }

    private static String segmentBefore(String path, String ending) {
        String head = path.substring(0, path.length() - ending.length());
        return head.substring(head.lastIndexOf('/') + 1);
    }
}
