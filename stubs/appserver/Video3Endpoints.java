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
            String head = request.path.substring(0, request.path.length() - "/lecture_home/goods".length());
            String course = head.substring(head.lastIndexOf('/') + 1);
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

    private static boolean sameOrUnsent(JsonObject entry, String field, String value) {
        return value == null || entry.get(field).getAsString().equals(value);
    }

    private static JsonObject spu(JsonObject data, String id) {
        return id == null ? null : byField(list(data, "lectureSPUs"), "id", id);
    }
}
