package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static appserver.Endpoints.list;
import static appserver.Endpoints.success;

/** The endpoints of the study room's sale centre: the rooms of a course that the user has. */
final class Pay3Endpoints {

    private Pay3Endpoints() {
    }

    static void register(AppServer server) {
        // The rooms of the course named in the path (.../{tiCourse}/zixi/brief_infos), in brief.
        server.on("/zixi/brief_infos", (request, data) -> {
            String tiCourse = Endpoints.pathPart(request.path, "/zixi/brief_infos");
            JsonArray rooms = new JsonArray();
            for (JsonElement element : list(data, "zixiRooms")) {
                JsonObject room = element.getAsJsonObject();
                if (room.get("tiCourse").getAsString().equals(tiCourse)) {
                    JsonObject brief = new JsonObject();
                    brief.add("id", room.get("id"));
                    brief.add("title", room.get("title"));
                    rooms.add(brief);
                }
            }
            return success(rooms);
        });
    }
}
