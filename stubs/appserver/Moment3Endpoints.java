package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The server's side of the part "community": the user's favourite and liked items (articles,
 * posts, questions), each {type, objectInfo} with the item's score, paged by score from the top;
 * the reasons for reporting a comment, and the reports the app sends; the posts the app publishes,
 * by the user signed in, who has a community home of their own from the first ask.
 */
final class Moment3Endpoints {

    /** Items in one page. */
    static final int PAGE_SIZE = 20;

    private Moment3Endpoints() {
    }

    static void register(AppServer server) {
        server.on("/android/moment/favorites", (request, data) -> Endpoints.success(
                page(Endpoints.list(data, "momentFavorites"), types(request.params.get("types")),
                        cursor(request.params.get("cursor")))));
        server.on("/android/moment/likes", (request, data) -> Endpoints.success(
                page(Endpoints.list(data, "momentLikes"), null, cursor(request.params.get("cursor")))));
        server.on("/android/moment/complain/types", (request, data) ->
                Endpoints.success(Endpoints.list(data, "momentComplainTypes")));
        // A report names the comment and one of the offered reasons; it is kept with the others.
        server.on("/android/moment/complain", (request, data) -> {
            String commentId = request.params.get("commentId");
            String type = request.params.get("type");
            if (commentId == null || commentId.isEmpty() || type == null || !isComplainType(data, type)) {
                return Endpoints.failure(400, "no such comment or reason");
            }
            JsonObject complaint = new JsonObject();
            complaint.addProperty("commentId", commentId);
            complaint.addProperty("type", Integer.parseInt(type));
            Endpoints.list(data, "momentComplaints").add(complaint);
            return Endpoints.success(new JsonObject());
        });
        // A post needs its text or its content pieces.
        server.on("/android/moment/post/create", (request, data) -> {
            JsonObject body = request.body == null || request.body.isEmpty() ? null
                    : com.google.gson.JsonParser.parseString(request.body).getAsJsonObject();
            if (body == null || ((!body.has("content") || body.get("content").getAsString().trim().isEmpty())
                    && !body.has("contentFrags"))) {
                return Endpoints.failure(400, "empty post");
            }
            return Endpoints.success(createPost(data, body));
        });
        server.on("/android/moment/post/detail", (request, data) -> {
            JsonObject post = Endpoints.byField(Endpoints.list(data, "momentPosts"), "id", request.params.get("postId"));
            return post == null ? Endpoints.failure(404, "no such post") : Endpoints.success(post);
        });
        // A column counts the articles it holds.
        server.on("/android/moment/column", (request, data) -> {
            JsonObject column = Endpoints.byField(Endpoints.list(data, "momentColumns"), "id", request.params.get("columnId"));
            if (column == null) {
                return Endpoints.failure(404, "no such column");
            }
            JsonObject answer = column.deepCopy();
            answer.addProperty("articleNum", columnArticles(data, request.params.get("columnId")).size());
            return Endpoints.success(answer);
        });
        server.on("/android/moment/column/articles", (request, data) ->
                Endpoints.success(columnArticles(data, request.params.get("columnId"))));
        // A topic counts the posts it holds.
        server.on("/android/moment/topic", (request, data) -> {
            JsonObject topic = Endpoints.byField(Endpoints.list(data, "momentTopics"), "id", request.params.get("topicId"));
            if (topic == null) {
                return Endpoints.failure(404, "no such topic");
            }
            JsonObject answer = topic.deepCopy();
            answer.addProperty("postNum", topicPosts(data, topic).size());
            return Endpoints.success(answer);
        });
        server.on("/android/moment/topic/posts", (request, data) -> {
            JsonObject topic = Endpoints.byField(Endpoints.list(data, "momentTopics"), "id", request.params.get("topicId"));
            return topic == null ? Endpoints.failure(404, "no such topic") : Endpoints.success(topicPosts(data, topic));
        });
        server.on("/android/moment/search/posts", (request, data) ->
                Endpoints.success(holding(Endpoints.list(data, "momentPosts"), "content", request.params.get("keyword"))));
        server.on("/android/moment/search/zhaokao", (request, data) ->
                Endpoints.success(holding(Endpoints.list(data, "momentZhaokaoNotices"), "title", request.params.get("keyword"))));
        // A forum's recommend feed, a page from the offset.
        server.on("/android/moment/feed", (request, data) -> {
            JsonObject feeds = Endpoints.object(data, "momentFeed");
            String forumId = request.params.get("forumId");
            JsonArray feed = feeds.has(forumId) ? feeds.getAsJsonArray(forumId) : new JsonArray();
            int offset = Integer.parseInt(request.params.getOrDefault("offset", "0"));
            JsonArray page = new JsonArray();
            for (int i = offset; i < feed.size() && i < offset + PAGE_SIZE; i++) {
                page.add(feed.get(i));
            }
            return Endpoints.success(page);
        });
        // The discovery page's tabs; the recruitment notices, newest first.
        server.on("/recommend/tablist", (request, data) -> Endpoints.success(Endpoints.list(data, "momentTabs")));
        server.on("/android/moment/zhaokao", (request, data) ->
                Endpoints.success(holding(Endpoints.list(data, "momentZhaokaoNotices"), "title", null)));
        // The user's unread messages: every message held, and the new followers among them.
        server.on("/android/moment/user/notifications/count", (request, data) -> {
            JsonObject user = momentUser(data, request.params.get("userId"));
            if (user == null) {
                return Endpoints.failure(404, "no such user");
            }
            JsonObject count = new JsonObject();
            count.addProperty("discoverNotificationCount", Endpoints.list(user, "notifications").size());
            count.addProperty("followCount", user.has("newFollowers") ? user.get("newFollowers").getAsInt() : 0);
            return Endpoints.success(count);
        });
        // The signed-in user's unread messages, for the home's discovery badge.
        server.on("/android/moment/notification/count", (request, data) -> {
            JsonObject session = data.has("session") ? data.getAsJsonObject("session") : null;
            JsonObject user = session == null || !session.has("userId") ? null
                    : Endpoints.byField(Endpoints.list(data, "momentUsers"), "userId", session.get("userId").getAsString());
            JsonObject count = new JsonObject();
            count.addProperty("discoverNotificationCount", user == null ? 0 : Endpoints.list(user, "notifications").size());
            count.addProperty("exploreShow", false);
            return Endpoints.success(count);
        });
        // A favour or like given goes to the top of its list; one taken back leaves it.
        server.on("/android/moment/favor", (request, data) -> mark(data, "momentFavorites", "favored",
                request.params.get("id"), request.params.get("type"), Boolean.parseBoolean(request.params.get("favor"))));
        server.on("/android/moment/like", (request, data) -> mark(data, "momentLikes", "liked",
                request.params.get("id"), request.params.get("type"), Boolean.parseBoolean(request.params.get("like"))));
        // A user's home page: the head, the user's posts, and the lines of the own-page tabs.
        server.on("/android/moment/user/home", (request, data) -> {
            JsonObject user = momentUser(data, request.params.get("userId"));
            if (user == null) {
                return Endpoints.failure(404, "no such user");
            }
            JsonObject head = new JsonObject();
            for (String field : new String[]{"nickName", "fansNum", "followNum", "followed"}) {
                head.add(field, user.get(field));
            }
            return Endpoints.success(head);
        });
        server.on("/android/moment/user/posts", (request, data) -> userPart(data, request.params.get("userId"), null));
        server.on("/android/moment/user/notifications", (request, data) ->
                userPart(data, request.params.get("userId"), "notifications"));
        server.on("/android/moment/user/questions", (request, data) -> userPart(data, request.params.get("userId"),
                Boolean.parseBoolean(request.params.get("replier")) ? "repliedQuestions" : "questions"));
        server.on("/android/moment/user/history", (request, data) ->
                userPart(data, request.params.get("userId"), "history"));
    }

    /**
     * Gives (on) or takes back a favour or like of the item (id and type code) in the list: a post
     * given one is copied from the posts, with its flag set, above the list's highest score. An
     * item that is not there to take back, or not known to give, is refused.
     */
    private static JsonObject mark(JsonObject data, String listName, String flag, String id, String type, boolean on) {
        JsonArray items = Endpoints.list(data, listName);
        JsonObject held = null;
        long top = 0;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject info = item.getAsJsonObject("objectInfo");
            top = Math.max(top, info.get("score").getAsLong());
            if (item.get("type").getAsString().equals(type) && info.get("id").getAsString().equals(id)) {
                held = item;
            }
        }
        JsonObject post = Endpoints.byField(Endpoints.list(data, "momentPosts"), "id", id);
        if ("3".equals(type) && post != null) {
            post.addProperty(flag, on);
        }
        if (!on) {
            if (held == null) {
                return Endpoints.failure(404, "not there");
            }
            items.remove(held);
        } else if (held == null) {
            if (!"3".equals(type) || post == null) {
                return Endpoints.failure(404, "no such item");
            }
            JsonObject info = post.deepCopy();
            info.addProperty("score", top + 1);
            JsonObject item = new JsonObject();
            item.addProperty("type", 3);
            item.add("objectInfo", info);
            items.add(item);
        }
        return Endpoints.success(new JsonObject());
    }

    /** The user's posts (the posts that postIds names, newest first) or the user's lines under the name. */
    private static JsonObject userPart(JsonObject data, String userId, String name) {
        JsonObject user = momentUser(data, userId);
        if (user == null) {
            return Endpoints.failure(404, "no such user");
        }
        return Endpoints.success(name == null ? topicPosts(data, user) : Endpoints.list(user, name));
    }

    /** The items of the list whose field holds the keyword (all of them for no keyword), newest first. */
    private static JsonArray holding(JsonArray items, String field, String keyword) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (keyword == null || (item.has(field) && item.get(field).getAsString().contains(keyword))) {
                chosen.add(item);
            }
        }
        chosen.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray found = new JsonArray();
        chosen.forEach(found::add);
        return found;
    }

    /** The posts that the topic (or user) names in postIds, newest (highest id) first. */
    private static JsonArray topicPosts(JsonObject data, JsonObject topic) {
        Set<Long> ids = new HashSet<>();
        for (JsonElement id : topic.getAsJsonArray("postIds")) {
            ids.add(id.getAsLong());
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : Endpoints.list(data, "momentPosts")) {
            JsonObject post = element.getAsJsonObject();
            if (ids.contains(post.get("id").getAsLong())) {
                chosen.add(post);
            }
        }
        chosen.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray posts = new JsonArray();
        chosen.forEach(posts::add);
        return posts;
    }

    /**
     * The community user of the id that the data holds; for the user signed in, one made on the
     * first ask, named by the account's nickname, with no posts, followers or messages yet.
     */
    private static JsonObject momentUser(JsonObject data, String userId) {
        JsonArray users = Endpoints.list(data, "momentUsers");
        JsonObject user = Endpoints.byField(users, "userId", userId);
        JsonObject session = data.has("session") ? data.getAsJsonObject("session") : null;
        if (user == null && session != null && session.get("userId").getAsString().equals(userId)) {
            user = new JsonObject();
            user.add("userId", session.get("userId"));
            user.addProperty("nickName", session.has("nickname") ? session.get("nickname").getAsString() : "用户" + userId);
            user.addProperty("fansNum", 0);
            user.addProperty("followNum", 0);
            user.addProperty("followed", false);
            user.add("postIds", new JsonArray());
            users.add(user);
        }
        return user;
    }

    /**
     * Keeps a published post under the next free id, with no likes yet, by the user signed in (its
     * text made of its pieces where it has none), in its community's feed, and answers it.
     */
    private static JsonObject createPost(JsonObject data, JsonObject request) {
        JsonArray posts = Endpoints.list(data, "momentPosts");
        long id = 1;
        for (JsonElement post : posts) {
            id = Math.max(id, post.getAsJsonObject().get("id").getAsLong() + 1);
        }
        JsonObject post = request.deepCopy();
        post.addProperty("id", id);
        if (!post.has("content") || post.get("content").getAsString().trim().isEmpty()) {
            StringBuilder content = new StringBuilder();
            for (JsonElement frag : post.getAsJsonArray("contentFrags")) {
                content.append(frag.getAsJsonObject().has("text") ? frag.getAsJsonObject().get("text").getAsString()
                        : frag.getAsJsonObject().get("url").getAsString());
            }
            post.addProperty("content", content.toString());
        }
        JsonObject author = momentUser(data, String.valueOf(Uni2Endpoints.sessionUser(data)));
        if (author != null) {
            post.add("userId", author.get("userId"));
            post.add("nickName", author.get("nickName"));
            author.getAsJsonArray("postIds").add(id);
        }
        post.addProperty("userRelation", 0);
        post.addProperty("likeNum", 0);
        post.addProperty("liked", false);
        post.addProperty("favored", false);
        posts.add(post);
        JsonObject feeds = Endpoints.object(data, "momentFeed");
        String communityId = post.has("communityId") ? post.get("communityId").getAsString() : "0";
        if (!feeds.has(communityId)) {
            feeds.add(communityId, new JsonArray());
        }
        JsonObject item = new JsonObject();
        item.addProperty("type", 3);
        item.add("objectInfo", post);
        feeds.getAsJsonArray(communityId).add(item);
        return post;
    }

    /** The articles of the column, newest (highest id) first. */
    private static JsonArray columnArticles(JsonObject data, String columnId) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : Endpoints.list(data, "momentColumnArticles")) {
            JsonObject article = element.getAsJsonObject();
            if (article.get("columnId").getAsString().equals(columnId)) {
                chosen.add(article);
            }
        }
        chosen.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray articles = new JsonArray();
        chosen.forEach(articles::add);
        return articles;
    }

    private static boolean isComplainType(JsonObject data, String type) {
        for (JsonElement reason : Endpoints.list(data, "momentComplainTypes")) {
            if (String.valueOf(reason.getAsJsonObject().get("type").getAsInt()).equals(type)) {
                return true;
            }
        }
        return false;
    }

    private static long cursor(String value) {
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    /** The type codes of "[1,3,5]", or null (every type) when none are given. */
    private static Set<Integer> types(String value) {
        if (value == null || value.replaceAll("[\\[\\] ]", "").isEmpty()) {
            return null;
        }
        Set<Integer> types = new HashSet<>();
        for (String type : value.replaceAll("[\\[\\] ]", "").split(",")) {
            types.add(Integer.parseInt(type));
        }
        return types;
    }

    /**
     * The items of the types, highest score first, below the cursor (cursor 0: from the top), at
     * most one page.
     */
    private static JsonArray page(JsonArray items, Set<Integer> types, long cursor) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            long score = item.getAsJsonObject("objectInfo").get("score").getAsLong();
            if ((types == null || types.contains(item.get("type").getAsInt())) && (cursor == 0 || score < cursor)) {
                chosen.add(item);
            }
        }
        chosen.sort((a, b) -> Long.compare(b.getAsJsonObject("objectInfo").get("score").getAsLong(),
                a.getAsJsonObject("objectInfo").get("score").getAsLong()));
        JsonArray page = new JsonArray();
        for (JsonObject item : chosen.subList(0, Math.min(PAGE_SIZE, chosen.size()))) {
            page.add(item);
        }
        return page;
    }
}
