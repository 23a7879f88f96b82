package appserver;

import com.google.gson.JsonObject;

import static appserver.Endpoints.failure;
import static appserver.Endpoints.list;
import static appserver.Endpoints.success;

/**
 * The endpoints of the PK screens (pk3): the reward records and the day and week rank lists.
 */
final class Pk3Endpoints {

    private Pk3Endpoints() {
    }

    static void register(AppServer server) {
        server.on("/android/pk/reward/record", (request, data) -> success(list(data, "pkRewardRecords")));
        // type 1 is today's list, 2 this week's.
        server.on("/android/pk/rank", (request, data) -> {
            JsonObject ranks = data.getAsJsonObject("pkRanks");
            String type = request.params.get("type");
            if (type == null || !ranks.has(type)) {
                return failure(400, "no such rank type");
            }
            return success(ranks.get(type));
        });
    }
}
