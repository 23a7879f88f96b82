/*
 * Stand-in for the app's own server: the endpoints of the zj practice part (the material library:
 * its themes and topics, the articles of a topic, and the auto-corrected exercise sets).
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ZjpracticeEndpoints {

    private ZjpracticeEndpoints() {
    }

    static void register(AppServer server) {
        // The library of a question bank: its product page and its themes with their topics.
        server.on("/android/material/theme/list", (request, data) -> {
            String prefix = request.params.get("tikuPrefix");
            JsonArray themes = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "materialThemes")) {
                JsonObject theme = element.getAsJsonObject();
                if (prefix == null || !theme.has("tikuPrefix") || theme.get("tikuPrefix").getAsString().equals(prefix)) {
                    themes.add(theme);
                }
            }
            JsonObject home = new JsonObject();
            home.add("productUrl", data.get("materialProductUrl"));
            home.add("themes", themes);
            return Endpoints.success(home);
        });
        // One topic, found under any theme.
        server.on("/android/material/topic", (request, data) -> {
            long id = Long.parseLong(request.params.get("id"));
            JsonObject topic = topic(data, id);
            return topic == null ? Endpoints.failure(404, "no such topic") : Endpoints.success(topic);
        });
        // The articles of one article set (a topic's materials or its essays).
        server.on("/android/material/articles", (request, data) -> {
            String materialId = request.params.get("materialId");
            JsonArray articles = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "materialArticles")) {
                JsonObject article = element.getAsJsonObject();
                if (article.get("materialId").getAsString().equals(materialId)) {
                    articles.add(article);
                }
            }
            return Endpoints.success(articles);
        });
        // The exercise sets of a question bank of one type, with the user's progress on each.
        server.on("/android/sheet/combination/list", (request, data) -> {
            String prefix = request.params.get("coursePrefix");
            String type = request.params.get("type");
            JsonArray sets = new JsonArray();
            for (JsonElement element : Endpoints.list(data, "combinations")) {
                JsonObject set = element.getAsJsonObject();
                if (set.get("coursePrefix").getAsString().equals(prefix) && set.get("type").getAsString().equals(type)) {
                    sets.add(set);
                }
            }
            return Endpoints.success(sets);
        });
        // Starting a set makes a new exercise, which the set keeps as its unsubmitted one.
        server.on("/android/sheet/combination/exercise", (request, data) -> {
            long elementId = Long.parseLong(request.params.get("elementId"));
            JsonObject set = null;
            for (JsonElement element : Endpoints.list(data, "combinations")) {
                if (element.getAsJsonObject().get("elementId").getAsLong() == elementId) {
                    set = element.getAsJsonObject();
                }
            }
            if (set == null) {
                return Endpoints.failure(404, "no such set");
            }
            JsonObject counter = Endpoints.object(data, "exerciseCounter");
            long exerciseId = (counter.has("last") ? counter.get("last").getAsLong() : 1000L) + 1;
            counter.addProperty("last", exerciseId);
            set.addProperty("status", 1);
            set.addProperty("lastUnCommitId", exerciseId);
            JsonObject exercise = new JsonObject();
            exercise.addProperty("exerciseId", exerciseId);
            return Endpoints.success(exercise);
        });
    }

    private static JsonObject topic(JsonObject data, long id) {
        for (JsonElement element : Endpoints.list(data, "materialThemes")) {
            JsonObject theme = element.getAsJsonObject();
            for (JsonElement topic : theme.getAsJsonArray("topicList")) {
                if (topic.getAsJsonObject().get("id").getAsLong() == id) {
                    return topic.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
