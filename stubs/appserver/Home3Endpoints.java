package appserver;

import com.google.gson.JsonObject;

/**
 * The home tabs' further endpoints: the detail of a ke course episode, which the study centre and
 * the extra episode list ask before they play it. Episodes are kept under "keEpisodes".
 */
final class Home3Endpoints {

    private Home3Endpoints() {
    }

    static void register(AppServer server) {
        server.on("/episode/detail", (request, data) -> {
            JsonObject episode = Endpoints.byField(Endpoints.list(data, "keEpisodes"), "id", request.params.get("episodeId"));
            return episode == null ? Endpoints.failure(404, "no such episode") : Endpoints.success(episode);
        });
    }
}
