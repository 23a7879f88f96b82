/*
 * Registers handlers on the server for the lecture sale, extra episode sets, lecture-home goods
 * and skill videos; each answers from lists in the shared data object, read through
 * Endpoints.list, and wraps its result with success, or with failure(404) when an asked entry is
 * not found. Most handlers only filter those lists by a path part or request params, paging by
 * offset and limit where asked. The video-watched handler writes isPlayed and playDuration into
 * the video entry it finds.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static appserver.Endpoints.byField;
import static appserver.Endpoints.failure;
import static appserver.Endpoints.list;
import static appserver.Endpoints.success;

/**
 * The lecture sale of the part "lectures, video, pay and study room": the lecture courses, and the
 * lectures on sale (SPUs) with their search, detail, promotion and pay order.
 */
final class Video3Endpoints {

    private Video3Endpoints() {
    }

    static void register(AppServer server) {
        registerGoods(server);
        registerVideos(server);
        // The extra episode sets of the lecture named in the path (.../lectures/{lectureId}/extra_episode_sets).
        server.on("/extra_episode_sets", (request, data) -> {
            String lectureId = Endpoints.pathPart(request.path, "/extra_episode_sets");
            JsonArray sets = new JsonArray();
            for (JsonElement element : list(data, "extraEpisodeSets")) {
                if (element.getAsJsonObject().get("lectureId").getAsString().equals(lectureId)) {
                    // With the count of the episodes that its tree holds.
                    JsonObject set = element.getAsJsonObject().deepCopy();
                    int count = 0;
                    for (JsonElement node : list(data, "extraEpisodeNodes")) {
                        count += node.getAsJsonObject().get("episodeSetId").equals(set.get("id"))
                                && node.getAsJsonObject().get("nodeType").getAsInt() == 3 ? 1 : 0;
                    }
                    set.addProperty("episodeCount", count);
                    sets.add(set);
                }
            }
            return success(sets);
        });
        // A page of the episode tree of an extra episode set (.../episode_sets/{setId}/episode_nodes):
        // the nodes under "chapterId" (0 the top) whose title holds "keyword", from "offset" on.
        server.on("/episode_nodes", (request, data) -> {
            String setId = Endpoints.pathPart(request.path, "/episode_nodes");
            String chapterId = request.params.getOrDefault("chapterId", "0");
            String keyword = request.params.get("keyword");
            JsonArray matching = new JsonArray();
            for (JsonElement element : list(data, "extraEpisodeNodes")) {
                JsonObject node = element.getAsJsonObject();
                if (node.get("episodeSetId").getAsString().equals(setId)
                        && node.get("chapterId").getAsString().equals(chapterId)
                        && (keyword == null || node.getAsJsonObject("payload").get("title").getAsString().contains(keyword))) {
                    matching.add(node);
                }
            }
            int offset = Integer.parseInt(request.params.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(request.params.getOrDefault("limit", "20"));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(matching.size(), offset + limit); i++) {
                page.add(matching.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.add("episodeNodes", page);
            answer.addProperty("episodeCount", matching.size());
            return success(answer);
        });
        // The episodes of an extra episode set (.../episode_sets/{setId}/download_items) that can be
        // downloaded: of "bizType" (0 any), after "headExclusiveEpisodeId" up to
        // "tailInclusiveEpisodeId" (0 no bound), in the set's order.
        server.on("/download_items", (request, data) -> {
            String setId = Endpoints.pathPart(request.path, "/download_items");
            int bizType = Integer.parseInt(request.params.getOrDefault("bizType", "0"));
            long after = Long.parseLong(request.params.getOrDefault("headExclusiveEpisodeId", "0"));
            long upTo = Long.parseLong(request.params.getOrDefault("tailInclusiveEpisodeId", "0"));
            JsonArray episodes = new JsonArray();
            boolean started = after == 0;
            for (JsonElement element : list(data, "extraEpisodeNodes")) {
                JsonObject node = element.getAsJsonObject();
                if (!node.get("episodeSetId").getAsString().equals(setId) || node.get("nodeType").getAsInt() != 3) {
                    continue;
                }
                JsonObject episode = node.getAsJsonObject("payload");
                long id = episode.get("id").getAsLong();
                if (started && (bizType == 0 || episode.get("bizType").getAsInt() == bizType)) {
                    episodes.add(episode);
                }
                if (id == after) {
                    started = true;
                }
                if (upTo != 0 && id == upTo) {
                    break;
                }
            }
            return success(episodes);
        });
        server.on("/android/lecture/courses", (request, data) -> success(list(data, "lectureCourses")));
        // The SPUs of the course whose title holds the keyword.
        server.on("/android/lecturespus/search", (request, data) -> {
            String prefix = request.params.get("kePrefix");
            String keyword = request.params.get("keyword");
            JsonArray found = new JsonArray();
            for (JsonElement element : list(data, "lectureSPUs")) {
                JsonObject spu = element.getAsJsonObject();
                if (spu.get("prefix").getAsString().equals(prefix) && keyword != null
                        && spu.get("title").getAsString().contains(keyword)) {
                    found.add(spu);
                }
            }
            return success(found);
        });
        server.on("/android/lecturespus/detail", (request, data) -> {
            JsonObject spu = spu(data, request.params.get("lectureSPUId"));
            return spu == null ? failure(404, "no such lecture") : success(spu);
        });
        // An SPU without a promotion answers no data.
        server.on("/android/lecturespus/promotion", (request, data) -> {
            JsonObject spu = spu(data, request.params.get("lectureSPUId"));
            if (spu == null) {
                return failure(404, "no such lecture");
            }
            return success(spu.has("promotion") ? spu.get("promotion") : JsonNull.INSTANCE);
        });
        // The order of a lecture: its product, and its price to pay in full (there are no discounts).
        server.on("/android/lecture/pay_order", (request, data) -> {
            JsonObject spu = spu(data, request.params.get("lectureId"));
            if (spu == null || !spu.get("prefix").getAsString().equals(request.params.get("keCourse"))) {
                return failure(404, "no such lecture");
            }
            JsonObject product = new JsonObject();
            product.add("productId", spu.get("id"));
            product.addProperty("contentType", 1);
            product.add("title", spu.get("title"));
            JsonObject payInfo = new JsonObject();
            payInfo.add("totalFee", spu.get("price"));
            payInfo.add("payFee", spu.get("price"));
            JsonObject order = new JsonObject();
            order.add("product", product);
            order.add("payInfo", payInfo);
            return success(order);
        });
    }

    /** The goods of the lecture home of a course, paged by offset; examDirect and schoolSection narrow them where sent. */
    static void registerGoods(AppServer server) {
        // The course's navigation: no top bars beside "all".
        server.on("/lecture_home/nav", (request, data) -> {
            JsonObject nav = new JsonObject();
            nav.add("topBars", new JsonArray());
            return success(nav);
        });
        server.on("/lecture_home/goods", (request, data) -> {
            String course = Endpoints.pathPart(request.path, "/lecture_home/goods");
            int offset = Integer.parseInt(request.params.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(request.params.getOrDefault("limit", "20"));
            JsonArray matching = new JsonArray();
            for (JsonElement element : list(data, "lectureGoods")) {
                JsonObject goods = element.getAsJsonObject();
                if (goods.get("course").getAsString().equals(course)
                        && sameOrUnsent(goods, "examDirect", request.params.get("examDirect"))
                        && sameOrUnsent(goods, "schoolSection", request.params.get("schoolSection"))) {
                    matching.add(goods);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = offset; i < matching.size() && i < offset + limit; i++) {
                page.add(matching.get(i));
            }
            return success(page);
        });
    }

    /** The skill videos with what the user watched of them, and the mp4 replay of an episode. */
    static void registerVideos(AppServer server) {
        server.on("/android/skill/videos", (request, data) -> {
            JsonArray videos = new JsonArray();
            for (JsonElement element : list(data, "skillVideos")) {
                JsonObject video = element.getAsJsonObject();
                if (sameOrUnsent(video, "examDirect", request.params.get("examDirect"))
                        && sameOrUnsent(video, "schoolSection", request.params.get("schoolSection"))) {
                    videos.add(video);
                }
            }
            return success(videos);
        });
        // Keeps how far the user watched the video: it counts as played from then on.
        server.on("/android/skill/video/watched", (request, data) -> {
            JsonObject video = byField(list(data, "skillVideos"), "id", request.params.get("id"));
            if (video == null) {
                return failure(404, "no such video");
            }
            video.addProperty("isPlayed", 1);
            video.addProperty("playDuration", Long.parseLong(request.params.get("seconds")));
            return success(JsonNull.INSTANCE);
        });
        server.on("/android/episode/mp4", (request, data) -> {
            String episodeId = request.params.get("episodeId");
            JsonObject episode = byField(list(data, "keEpisodes"), "id", episodeId);
            if (episode == null) {
                return failure(404, "no such episode");
            }
            JsonArray medias = new JsonArray();
            for (JsonElement element : list(data, "episodeMedias")) {
                JsonObject media = element.getAsJsonObject();
                if (media.get("episodeId").getAsString().equals(episodeId)) {
                    JsonObject meta = new JsonObject();
                    meta.add("url", media.get("url"));
                    medias.add(meta);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("episode", episode);
            answer.add("mediaMetas", medias);
            return success(answer);
        });
    }

    private static boolean sameOrUnsent(JsonObject entry, String field, String value) {
        return value == null || entry.get(field).getAsString().equals(value);
    }

    private static JsonObject spu(JsonObject data, String id) {
        return id == null ? null : byField(list(data, "lectureSPUs"), "id", id);
    }
}
