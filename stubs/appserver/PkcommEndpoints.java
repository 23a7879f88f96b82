package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static appserver.Endpoints.byField;
import static appserver.Endpoints.failure;
import static appserver.Endpoints.list;
import static appserver.Endpoints.success;

/**
 * The endpoints of the PK, sale and mind-map part: sale centers, their guides and the challenge
 * sales; mind maps with the studied marks and notes the app sends; PK questions.
 */
final class PkcommEndpoints {

    private PkcommEndpoints() {
    }

    static void register(AppServer server) {
        // A sale center by its id, with the titles of its guides.
        server.on("/sale/guide_center", (request, data) ->
                found(byField(list(data, "saleGuideCenters"), "id", request.params.get("id")), "sale center"));
        // A sale guide by its id, with its sale centers and prices.
        server.on("/sale/guide", (request, data) ->
                found(byField(list(data, "saleGuides"), "id", request.params.get("id")), "sale guide"));
        // A challenge sale by its content type and product.
        server.on("/zjchallenge/sale", (request, data) -> {
            for (JsonElement element : list(data, "challengeSales")) {
                JsonObject sale = element.getAsJsonObject();
                if (sale.get("contentType").getAsString().equals(request.params.get("contentType"))
                        && sale.get("productId").getAsString().equals(request.params.get("productId"))) {
                    return success(sale.get("sale"));
                }
            }
            return failure(404, "no such sale");
        });
        server.on("/mind/tree", (request, data) -> success(data.get("mindTree")));
        server.on("/mind/map", (request, data) ->
                found(byField(list(data, "mindMaps"), "id", request.params.get("mindId")), "mind map"));
        server.on("/mind/pclink", (request, data) -> {
            JsonObject map = byField(list(data, "mindMaps"), "id", request.params.get("mindId"));
            if (map == null) {
                return failure(404, "no such mind map");
            }
            JsonObject link = new JsonObject();
            link.addProperty("link", data.get("mindPcLinkHost").getAsString() + map.get("id").getAsString());
            return success(link);
        });
        // Keeps the studied mark and note the app sends for the map.
        server.on("/mind/submit", (request, data) -> {
            JsonObject map = byField(list(data, "mindMaps"), "id", request.params.get("mindId"));
            if (map == null) {
                return failure(404, "no such mind map");
            }
            map.addProperty("solved", Integer.parseInt(request.params.get("solved")));
            map.addProperty("note", request.params.get("note"));
            return success(map);
        });
        // The note on a map: POST keeps the content sent, GET answers the one kept.
        server.on("/mind/note", (request, data) -> {
            JsonObject map = byField(list(data, "mindMaps"), "id", request.params.get("mindId"));
            if (map == null) {
                return failure(404, "no such mind map");
            }
            if ("POST".equals(request.method)) {
                map.addProperty("note", request.params.get("content"));
                map.addProperty("hasNote", true);
            }
            return success(map.get("note"));
        });
        server.on("/pk/question", (request, data) ->
                found(byField(list(data, "pkQuestions"), "id", request.params.get("questionId")), "question"));
    }


    private static Object found(JsonObject entry, String what) {
        return entry == null ? failure(404, "no such " + what) : success(entry);
    }
}
