package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home tabs' further endpoints: the detail of a ke course episode, which the study centre and
 * the extra episode list ask before they play it. Episodes are kept under "keEpisodes"; an extra
 * episode is the one that its node in "extraEpisodeNodes" holds. The member library's e-books of
 * a category, a page at a time, kept under "ebooks".
 */
final class Home3Endpoints {

    private Home3Endpoints() {
    }

    static void register(AppServer server) {
        server.on("/episode/detail", (request, data) -> {
            JsonObject episode = Endpoints.byField(Endpoints.list(data, "keEpisodes"), "id", request.params.get("episodeId"));
            for (JsonElement node : episode == null ? Endpoints.list(data, "extraEpisodeNodes") : new JsonArray()) {
                JsonObject payload = node.getAsJsonObject().getAsJsonObject("payload");
                episode = payload.get("id").getAsString().equals(request.params.get("episodeId")) ? payload : episode;
            }
            return episode == null ? Endpoints.failure(404, "no such episode") : Endpoints.success(episode);
        });
        server.on("/android/member/ebook/list", (request, data) -> {
            String categoryId = request.params.get("categoryId");
            int offset = Integer.parseInt(request.params.get("offset"));
            int limit = Integer.parseInt(request.params.get("limit"));
            JsonArray page = new JsonArray();
            int index = 0;
            for (JsonElement element : Endpoints.list(data, "ebooks")) {
                JsonObject ebook = element.getAsJsonObject();
                if (ebook.get("categoryId").getAsString().equals(categoryId)) {
                    if (index >= offset && page.size() < limit) {
                        page.add(ebook);
                    }
                    index++;
                }
            }
            return Endpoints.success(page);
        });
    }
}
