package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The live page's endpoints: the ticket of an episode's live room ("liveTickets", by episodeId),
 * the course list of an episode (the episodes of the same lecture, bizId, in "keEpisodes"),
 * whether an episode is a favorite ("episodeFavorites", episode ids) and the marks set on
 * episodes ("episodeMarks").
 */
final class LivescrEndpoints {

    private LivescrEndpoints() {
    }

    static void register(AppServer server) {
        server.on("/episode/ticket", (request, data) -> {
            JsonObject room = Endpoints.byField(Endpoints.list(data, "liveTickets"), "episodeId",
                    request.params.get("episodeId"));
            return room == null ? Endpoints.failure(404, "no live room") : Endpoints.success(room.get("ticket"));
        });
        server.on("/episode/nodes", (request, data) -> {
            JsonArray episodes = Endpoints.list(data, "keEpisodes");
            JsonObject episode = Endpoints.byField(episodes, "id", request.params.get("episodeId"));
            if (episode == null) {
                return Endpoints.failure(404, "no such episode");
            }
            JsonArray children = new JsonArray();
            for (JsonElement element : episodes) {
                JsonObject entry = element.getAsJsonObject();
                if (entry.get("bizId").getAsString().equals(episode.get("bizId").getAsString())) {
                    JsonObject node = new JsonObject();
                    node.addProperty("nodeType", 3);
                    node.add("payload", entry);
                    JsonObject wrapper = new JsonObject();
                    wrapper.add("node", node);
                    children.add(wrapper);
                }
            }
            JsonObject tree = new JsonObject();
            tree.add("children", children);
            return Endpoints.success(tree);
        });
        server.on("/episode/favorite", (request, data) -> {
            boolean favorite = false;
            for (JsonElement id : Endpoints.list(data, "episodeFavorites")) {
                favorite |= id.getAsString().equals(request.params.get("episodeId"));
            }
            return Endpoints.success(new com.google.gson.JsonPrimitive(favorite));
        });
        server.on("/episode/mark", (request, data) -> {
            JsonObject mark = new JsonObject();
            for (String field : new String[]{"episodeId", "type", "playTime", "roomTime", "content", "bizId", "bizType"}) {
                mark.addProperty(field, request.params.get(field));
            }
            Endpoints.list(data, "episodeMarks").add(mark);
            return Endpoints.success(new com.google.gson.JsonPrimitive(true));
        });
    }
}
