package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The zj video tab's endpoints: the user's membership of an exam direction's member type, and the
 * member articles of the daily reading page (their list, months, reading state and push setting).
 */
final class ZjvideoEndpoints {

    private ZjvideoEndpoints() {
    }

    static void register(AppServer server) {
        // Memberships come only through pay, and the pay stand-in never grants: no one is a member.
        server.on("/android/member/state", (request, data) -> {
            JsonObject state = new JsonObject();
            JsonObject sold = Endpoints.byField(Endpoints.list(data, "examDirectMembers"), "examDirect",
                    request.params.get("examDirect"));
            state.addProperty("memberType", sold == null ? 0 : sold.get("memberType").getAsInt());
            state.addProperty("member", false);
            state.addProperty("hasBeenMember", false);
            return Endpoints.success(state);
        });
        // One page of articles, newest (highest score) first, after the article of the given score.
        server.on("/android/member/article/list", (request, data) -> {
            long score = Long.parseLong(request.params.getOrDefault("score", "0"));
            int num = Integer.parseInt(request.params.getOrDefault("num", "20"));
            String year = request.params.getOrDefault("year", "0");
            String month = request.params.getOrDefault("month", "0");
            List<JsonObject> articles = articles(data, request.params.get("memberType"));
            articles.removeIf(article -> (score > 0 && scoreOf(article) >= score)
                    || (!"0".equals(year) && !article.get("year").getAsString().equals(year))
                    || (!"0".equals(month) && !article.get("month").getAsString().equals(month)));
            articles.sort((a, b) -> Long.compare(scoreOf(b), scoreOf(a)));
            JsonArray page = new JsonArray();
            for (JsonObject article : articles.subList(0, Math.min(num, articles.size()))) {
                page.add(article);
            }
            return Endpoints.success(page);
        });
        // The months that hold articles, newest first.
        server.on("/android/member/article/timeline", (request, data) -> {
            Set<String> seen = new HashSet<>();
            List<JsonObject> months = new ArrayList<>();
            for (JsonObject article : articles(data, request.params.get("memberType"))) {
                if (seen.add(article.get("year").getAsInt() + "-" + article.get("month").getAsInt())) {
                    JsonObject month = new JsonObject();
                    month.add("year", article.get("year"));
                    month.add("month", article.get("month"));
                    months.add(month);
                }
            }
            months.sort((a, b) -> Integer.compare(b.get("year").getAsInt() * 12 + b.get("month").getAsInt(),
                    a.get("year").getAsInt() * 12 + a.get("month").getAsInt()));
            JsonArray answer = new JsonArray();
            months.forEach(answer::add);
            return Endpoints.success(answer);
        });
        // The reading state: how many articles there are, the push setting and its explanation.
        server.on("/android/member/article/info", (request, data) -> {
            JsonObject setting = setting(data);
            JsonObject info = new JsonObject();
            info.addProperty("totalCount", articles(data, request.params.get("memberType")).size());
            info.add("pushNotice", setting.get("pushNotice"));
            info.add("explainUrl", setting.get("explainUrl"));
            return Endpoints.success(info);
        });
        server.on("/android/member/article/setting", (request, data) -> {
            setting(data).addProperty("pushNotice", "1".equals(request.params.get("pushSetting")));
            return Endpoints.success(new com.google.gson.JsonPrimitive(true));
        });
        server.on("/android/member/article/all/read", (request, data) -> {
            for (JsonElement article : Endpoints.list(data, "memberArticles")) {
                article.getAsJsonObject().addProperty("unread", false);
            }
            return Endpoints.success(new com.google.gson.JsonPrimitive(true));
        });
    }

    /** The articles of these member types ("7", "7,8" or "[7,8]"); all of them when none are named. */
    private static List<JsonObject> articles(JsonObject data, String memberTypes) {
        Set<String> types = new HashSet<>();
        if (memberTypes != null) {
            types.addAll(Arrays.asList(memberTypes.replace("[", "").replace("]", "").replace(" ", "").split(",")));
            types.remove("");
        }
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement element : Endpoints.list(data, "memberArticles")) {
            JsonObject article = element.getAsJsonObject();
            if (types.isEmpty() || types.contains(article.get("memberType").getAsString())) {
                articles.add(article);
            }
        }
        return articles;
    }

    private static long scoreOf(JsonObject article) {
        return article.getAsJsonObject("articleSummary").get("score").getAsLong();
    }

    private static JsonObject setting(JsonObject data) {
        if (!data.has("memberArticleSetting")) {
            data.add("memberArticleSetting", new JsonObject());
        }
        return data.getAsJsonObject("memberArticleSetting");
    }
}
