package appserver;

import com.google.gson.JsonObject;

/**
 * The replay page's endpoints, next to the episode itself (TrumanEndpoints' episodes/{id}): the
 * meta of an episode's replay (episodes/{id}/meta: as long as its class was) and the ticket into
 * it (episodes/{id}/ticket: the signed-in user's, the media server is this machine). Both answer
 * plain JSON, as the episode does, and refuse an episode with no replay here with HTTP 404.
 */
final class OfflineEndpoints {

    private OfflineEndpoints() {
    }

    static void register(AppServer server) {
        server.on("/meta", (request, data) -> {
            JsonObject episode = episode(data, idBefore(request.path, "/meta"));
            if (episode == null) {
                return Endpoints.httpFailure(404, "no such episode");
            }
            JsonObject meta = new JsonObject();
            meta.add("id", episode.get("id"));
            meta.addProperty("durationMs", episode.get("endTime").getAsLong() - episode.get("startTime").getAsLong());
            return meta;
        });
        server.on("/ticket", (request, data) -> {
            JsonObject episode = episode(data, idBefore(request.path, "/ticket"));
            if (episode == null) {
                return Endpoints.httpFailure(404, "no such episode");
            }
            long userId = Uni2Endpoints.sessionUser(data);
            JsonObject ticket = new JsonObject();
            ticket.add("id", episode.get("id"));
            ticket.addProperty("userType", 1);
            ticket.addProperty("host", "127.0.0.1");
            ticket.addProperty("signature", java.util.UUID.nameUUIDFromBytes(
                    (userId + ":" + episode.get("id")).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString());
            return ticket;
        });
    }

    /** The id in ".../episodes/{id}{after}", null when the path has none. */
    private static String idBefore(String path, String after) {
        int end = path.lastIndexOf(after);
        int start = path.lastIndexOf("/episodes/", end);
        if (start < 0 || end < 0) {
            return null;
        }
        String id = path.substring(start + "/episodes/".length(), end);
        return id.matches("\\d+") ? id : null;
    }

    /** An episode (TrumanEndpoints.episode) with startTime and endTime, by id. */
    private static JsonObject episode(JsonObject data, String episodeId) {
        JsonObject found = episodeId == null ? null : TrumanEndpoints.episode(data, episodeId);
        return found != null && found.has("startTime") && found.has("endTime") ? found : null;
    }
}
