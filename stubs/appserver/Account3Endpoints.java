/*
 * Part of the stand-in for the app's own server (see AppServer): the endpoints of the address
 * pages (the region list, and the user's addresses as the app last saved them), and the log files
 * that the about page uploads.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Account3Endpoints {

    private Account3Endpoints() {
    }

    static void register(AppServer server) {
        registerLogs(server);
        // Provinces (type 1), cities (type 2) and counties (type 3), each under its parentId.
        server.on("/address/places", (request, data) -> Endpoints.success(Endpoints.list(data, "addressPlaces")));
        // Keeps the address sent, under the next free id; the user's first address, or one sent
        // as the default, becomes the default one.
        server.on("/address/create", (request, data) -> {
            JsonObject address = parse(request.body);
            String failure = check(address);
            if (failure != null) {
                return Endpoints.failure(400, failure);
            }
            JsonArray addresses = Endpoints.list(data, "addresses");
            int id = 1;
            for (JsonElement kept : addresses) {
                id = Math.max(id, kept.getAsJsonObject().get("id").getAsInt() + 1);
            }
            address.addProperty("id", id);
            boolean first = find(addresses, address.get("userId").getAsInt(), -1) == null;
            addresses.add(address);
            if (first || (address.has("defaultAddress") && address.get("defaultAddress").getAsBoolean())) {
                makeDefault(addresses, address);
            }
            return Endpoints.success(address);
        });
        // Replaces the fields of the user's address of that id; the default mark stays as it is.
        server.on("/address/update", (request, data) -> {
            JsonObject address = parse(request.body);
            JsonObject kept = find(Endpoints.list(data, "addresses"), userId(address), id(request));
            String failure = kept == null ? "地址不存在" : check(address);
            if (failure != null) {
                return Endpoints.failure(400, failure);
            }
            for (String field : new String[]{"name", "phone", "province", "city", "county", "address"}) {
                kept.add(field, address.get(field));
            }
            return Endpoints.success(new com.google.gson.JsonPrimitive(true));
        });
        server.on("/address/delete", (request, data) -> {
            JsonArray addresses = Endpoints.list(data, "addresses");
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getAsJsonObject().get("id").getAsInt() == id(request)) {
                    addresses.remove(i);
                    return Endpoints.success(new com.google.gson.JsonPrimitive(true));
                }
            }
            return Endpoints.failure(404, "地址不存在");
        });
        server.on("/address/default", (request, data) -> {
            JsonArray addresses = Endpoints.list(data, "addresses");
            JsonObject address = find(addresses, null, id(request));
            if (address == null) {
                return Endpoints.failure(404, "地址不存在");
            }
            makeDefault(addresses, address);
            return Endpoints.success(null);
        });
    }

    /** Keeps the name and size of each log file uploaded by the about page. */
    static void registerLogs(AppServer server) {
        server.on("/logs/upload", (request, data) -> {
            String key = request.params.get("key");
            if (key == null || key.isEmpty()) {
                return Endpoints.failure(400, "缺少key");
            }
            JsonObject log = new JsonObject();
            log.addProperty("key", key);
            log.addProperty("size", request.body.length());
            Endpoints.list(data, "uploadedLogs").add(log);
            return Endpoints.success(log);
        });
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Why the address can't be kept (a field left empty), or null. */
    private static String check(JsonObject address) {
        for (String field : new String[]{"userId", "name", "phone", "address"}) {
            if (!address.has(field) || address.get(field).isJsonNull() || address.get(field).getAsString().isEmpty()) {
                return "缺少" + field;
            }
        }
        return null;
    }

    private static int id(AppServer.Request request) {
        String id = request.params.get("id");
        return id == null || !id.matches("\\d+") ? -1 : Integer.parseInt(id);
    }

    private static Integer userId(JsonObject address) {
        return address.has("userId") ? address.get("userId").getAsInt() : null;
    }

    /** The address of that id (any id where id is -1) of that user (any user where null). */
    private static JsonObject find(JsonArray addresses, Integer userId, int id) {
        for (JsonElement element : addresses) {
            JsonObject address = element.getAsJsonObject();
            if ((userId == null || address.get("userId").getAsInt() == userId)
                    && (id == -1 || address.get("id").getAsInt() == id)) {
                return address;
            }
        }
        return null;
    }

    /** The address becomes its user's only default one. */
    private static void makeDefault(JsonArray addresses, JsonObject address) {
        int userId = address.get("userId").getAsInt();
        for (JsonElement element : addresses) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                element.getAsJsonObject().addProperty("defaultAddress", element == address);
            }
        }
    }
}
