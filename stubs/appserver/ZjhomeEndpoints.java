package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static appserver.Endpoints.list;
import static appserver.Endpoints.object;
import static appserver.Endpoints.pathPart;
import static appserver.Endpoints.success;

/**
 * The zj home's endpoints: everything the user chose (the target kept by ".../user/target/config"
 * with its subjects, school sections and exam directions), the courses of a course set, the
 * menus, keypoints and last exercise of a course, the user's study state, the home's requests
 * (pop-ups) and its group-buy banner, and a province's quiz.
 */
final class ZjhomeEndpoints {

    private ZjhomeEndpoints() {
    }

    static void register(AppServer server) {
        // The target the user chose ("userTarget", null until chosen) with what belongs to its
        // exam direction, and the home tabs of every direction ("zjTabConfigs").
        server.on("/user/config/all", (request, data) -> {
            JsonObject target = data.has("userTarget") ? data.getAsJsonObject("userTarget") : null;
            String examDirect = target == null ? null : target.get("examDirect").getAsString();
            JsonObject all = new JsonObject();
            all.add("userInfoPro", target);
            all.add("subjectExts", ofDirection(list(data, "subjects"), examDirect));
            all.add("schoolSections", ofDirection(list(data, "schoolSections"), examDirect));
            all.add("examDirections", targetTypes(data));
            all.add("tab2", list(data, "zjTabConfigs"));
            all.addProperty("pastPaperYear", data.has("pastPaperYear") ? data.get("pastPaperYear").getAsInt() : 0);
            return success(all);
        });
        // The courses of a course set (.../{prefix}/courses?quizId=, the same for each of its
        // quizzes): the question banks of its "courseIds" where the uni course set has them, else
        // its subjects' banks. Each with its subject's "properties" (the practice kinds it offers)
        // where it has some.
        server.on("/courses", (request, data) -> {
            String prefix = pathPart(request.path, "/courses");
            JsonObject courseSet = Endpoints.byField(list(data, "courseSets"), "prefix", prefix);
            JsonArray setCourses = courseSet != null && courseSet.has("courseIds") ? courseSet.getAsJsonArray("courseIds") : null;
            JsonArray courses = new JsonArray();
            for (JsonElement element : list(data, "subjects")) {
                JsonObject subject = element.getAsJsonObject();
                if (setCourses != null ? setCourses.contains(subject.get("tikuId"))
                        : prefix.equals(subject.get("tikuCoursetPrefix").getAsString())) {
                    JsonObject course = new JsonObject();
                    course.add("id", subject.get("tikuId"));
                    course.add("name", subject.get("name"));
                    course.add("prefix", subject.get("tikuPrefix"));
                    course.add("type", subject.get("type"));
                    if (subject.has("properties")) {
                        course.add("properties", subject.get("properties"));
                    }
                    courses.add(course);
                }
            }
            return courses;
        });
        // A course's menus (.../{course}/menu/info).
        server.on("/menu/info", (request, data) -> {
            JsonObject menus = object(data, "zjCourseMenus");
            String course = pathPart(request.path, "/menu/info");
            return success(menus.has(course) ? menus.get(course) : null);
        });
        // A course's keypoint tree (.../{course}/categories).
        server.on("/categories", (request, data) -> {
            JsonObject categories = object(data, "zjCategories");
            String course = pathPart(request.path, "/categories");
            return success(categories.has(course) ? categories.get(course) : new JsonArray());
        });
        // The user's last unfinished exercise of a course (".../{course}/exercises/unfinished/last"),
        // of those kept in "exercises": its id and keypoint; null where the user has none.
        server.on("/exercises/unfinished/last", (request, data) -> {
            JsonObject last = null;
            for (JsonElement element : list(data, "exercises")) {
                JsonObject exercise = element.getAsJsonObject();
                if (exercise.has("course") && exercise.get("status").getAsInt() == 0
                        && exercise.get("course").getAsString().equals(pathPart(request.path, "/exercises/unfinished/last"))
                        && exercise.get("userId").getAsInt() == Uni2Endpoints.sessionUser(data)) {
                    last = exercise;
                }
            }
            if (last == null) {
                return success(null);
            }
            JsonObject brief = new JsonObject();
            brief.add("exerciseId", last.get("id"));
            JsonArray keypointIds = new JsonArray();
            if (last.getAsJsonObject("sheet").has("keypointId")) {
                keypointIds.add(last.getAsJsonObject("sheet").get("keypointId"));
            }
            brief.add("keypointIds", keypointIds);
            return success(brief);
        });
        server.on("/user/study_state", (request, data) -> success(object(data, "zjStudyState")));
        // The home's pop-ups of a target, and its group-buy banner.
        server.on("/zjhome/requests", (request, data) -> success(list(data, "zjHomeRequests")));
        server.on("/zjhome/group_config", (request, data) -> success(object(data, "zjGroupConfig")));
        // The quiz of a province: its name is the province's ("广东" for 44); unknown ids fail.
        server.on("/target/province_config", (request, data) -> {
            JsonObject province = Endpoints.byField(list(data, "provinces"), "provinceId", request.params.get("provinceId"));
            if (province == null) {
                return Endpoints.failure(404, "no such province");
            }
            JsonObject config = new JsonObject();
            config.add("name", province.get("name"));
            return success(config);
        });
    }

    /** The entries of the exam direction; none when no direction is given. */
    private static JsonArray ofDirection(JsonArray entries, String examDirect) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (examDirect != null && entry.get("examDirect").getAsString().equals(examDirect)) {
                answer.add(entry);
            }
        }
        return answer;
    }

    /** The exam directions as targets name them: key and value are the id and short name. */
    static JsonArray targetTypes(JsonObject data) {
        JsonArray types = new JsonArray();
        for (JsonElement element : list(data, "examDirects")) {
            JsonObject direct = element.getAsJsonObject();
            JsonObject type = new JsonObject();
            type.add("id", direct.get("id"));
            type.add("key", direct.get("id"));
            type.add("name", direct.get("shortName"));
            type.add("value", direct.get("shortName"));
            type.add("fullName", direct.get("name"));
            type.add("courseSetPrefix", direct.get("coursetPrefix"));
            types.add(type);
        }
        return types;
    }
}
