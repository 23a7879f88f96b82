package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home tabs' endpoints: the columns (lesson series) of the video tab and its column list,
 * a lesson's material and the records sent about it, the recommended lectures under the banners,
 * the profile tab's entries and the school province.
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(AppServer server) {
        // The columns of an exam direction.
        server.on("/column/details", (request, data) ->
                Endpoints.success(forUser(data, ofDirection(Endpoints.list(data, "columnDetails"), request.params.get("examDirect")))));
        // A page (10 a page, from 1) of all columns of the direction, or of those the user
        // subscribed to (of any direction where it is 0, as 我的专栏 asks).
        server.on("/column/list", (request, data) ->
                Endpoints.success(page(forUser(data, ofDirection(Endpoints.list(data, "columnDetails"), request.params.get("examDirect"))),
                        request.params.get("page"), false)));
        server.on("/column/mine", (request, data) -> {
            String direction = "0".equals(request.params.get("examDirect")) ? null : request.params.get("examDirect");
            return Endpoints.success(page(forUser(data, ofDirection(Endpoints.list(data, "columnDetails"), direction)),
                    request.params.get("page"), true));
        });
        // Subscribing to a subscribed column ends the subscription; the answer is the new status.
        server.on("/column/subscribe", (request, data) -> {
            JsonObject column = Endpoints.byField(Endpoints.list(data, "columnDetails"), "id", request.params.get("columnId"));
            if (column == null) {
                return Endpoints.failure(404, "no such column");
            }
            return Endpoints.success(new com.google.gson.JsonPrimitive(subscribe(data, column)));
        });
        // The material offered with a lesson.
        server.on("/column/material", (request, data) -> {
            JsonObject lesson = Endpoints.byField(Endpoints.list(data, "columns"), "id", request.params.get("columnId"));
            return lesson == null || !lesson.has("material")
                    ? Endpoints.failure(404, "no material") : Endpoints.success(lesson.get("material"));
        });
        // What the user did with a material: kept, and answered with the record.
        server.on("/column/record", (request, data) -> {
            JsonObject record = new JsonObject();
            record.addProperty("type", request.params.get("type"));
            record.addProperty("status", request.params.get("status"));
            record.addProperty("content", request.params.get("content"));
            Endpoints.list(data, "columnRecords").add(record);
            return Endpoints.success(record);
        });
        // The recommended lectures of an exam direction.
        server.on("/rec_lectures", (request, data) -> {
            JsonObject wrapper = new JsonObject();
            wrapper.add("items", ofDirection(Endpoints.list(data, "recLectures"), request.params.get("examDirect")));
            return Endpoints.success(wrapper);
        });
        // The user's report of a question bank's quiz, and the last seven days of it.
        server.on("/zjuser/report", (request, data) -> {
            String course = Endpoints.pathPart(request.path, "/zjuser/report");
            for (JsonElement element : Endpoints.list(data, "zjUserReports")) {
                JsonObject report = element.getAsJsonObject();
                if (report.get("tiCourse").getAsString().equals(course)
                        && report.get("quizId").getAsString().equals(request.params.get("quizId"))) {
                    return Endpoints.success(report);
                }
            }
            return Endpoints.failure(404, "no report");
        });
        server.on("/zjuser/report/seven_days", (request, data) -> {
            JsonObject reports = Endpoints.object(data, "zjSevenDayReports");
            String course = Endpoints.pathPart(request.path, "/zjuser/report/seven_days");
            return Endpoints.success(reports.has(course) ? reports.get(course) : new JsonArray());
        });
        // The profile tab's order, wallet and coupon entries.
        server.on("/user/home", (request, data) -> Endpoints.success(Endpoints.object(data, "userHome")));
        // A study-centre course's detail: its chapters and periods, teachers and inspectors.
        server.on("/kjstudy/course/detail", (request, data) -> {
            JsonObject detail = Endpoints.byField(Endpoints.list(data, "studyCourseDetails"), "id", request.params.get("courseId"));
            return detail == null ? Endpoints.failure(404, "no such course") : Endpoints.success(detail);
        });
        // The exercise of a period's homework, made on its sheet when first asked for.
        server.on("/kjstudy/homework/exercise", (request, data) -> {
            JsonObject period = homeworkPeriod(data, request.params.get("homeworkId"));
            if (period == null || !period.has("sheetId") || period.get("sheetId").getAsLong() == 0) {
                return Endpoints.failure(404, "no exercise for this homework");
            }
            // The first time, the exercise is made for the homework (Endpoints.newExercise, under
            // the period's name), as the data gives a period's sheet no questions.
            if (!period.has("exerciseId") || period.get("exerciseId").getAsLong() == 0) {
                period.addProperty("exerciseId", Endpoints.newExercise(data, period.get("name")));
            }
            JsonObject info = new JsonObject();
            info.add("exerciseId", period.get("exerciseId"));
            info.add("tikuCoursePrefix", period.get("tikuCoursePrefix"));
            return Endpoints.success(info);
        });
        // The homework is done once its exercise was submitted; the answer is the new status.
        server.on("/kjstudy/homework/status", (request, data) -> {
            JsonObject period = homeworkPeriod(data, request.params.get("homeworkId"));
            if (period == null) {
                return Endpoints.failure(404, "no such homework");
            }
            JsonObject exercise = period.has("exerciseId")
                    ? Endpoints.byField(Endpoints.list(data, "exercises"), "id", period.get("exerciseId").getAsString()) : null;
            boolean done = exercise != null && exercise.has("status") && exercise.get("status").getAsInt() > 0;
            period.addProperty("homeworkStatus", done ? 1 : 0);
            return Endpoints.success(new com.google.gson.JsonPrimitive(done));
        });
        // Whether an exercise was submitted (status above 0), answered bare as question banks do.
        server.on("/exercises/status", (request, data) -> {
            JsonObject exercise = Endpoints.byField(Endpoints.list(data, "exercises"), "id", request.params.get("exerciseId"));
            JsonObject status = new JsonObject();
            status.addProperty("status", exercise != null && exercise.has("status") ? exercise.get("status").getAsInt() : 0);
            return status;
        });
        // One province, with the province its schools are listed under (its own, where the data
        // names none).
        server.on("/area/province", (request, data) -> {
            JsonObject province = Endpoints.byField(Endpoints.list(data, "provinces"), "provinceId", request.params.get("provinceId"));
            if (province == null) {
                return Endpoints.failure(404, "no such province");
            }
            JsonObject area = province.deepCopy();
            if (!area.has("schoolProvinceId")) {
                area.add("schoolProvinceId", province.get("provinceId"));
            }
            return Endpoints.success(area);
        });
        // The community that the KJ discovery page posts to, and joining it.
        server.on("/moment/community/info", (request, data) -> Endpoints.success(Endpoints.object(data, "kjCommunity")));
        server.on("/moment/community/join", (request, data) -> {
            JsonObject community = Endpoints.object(data, "kjCommunity");
            community.addProperty("hasJoinCommunity", true);
            return Endpoints.success(community);
        });
        // The province of the user's school, kept in the user's target config.
        server.on("/lecture/school_province", (request, data) -> {
            Endpoints.object(data, "schoolProvince").addProperty("provinceId", request.params.get("provinceId"));
            return Endpoints.success(new com.google.gson.JsonPrimitive(true));
        });
        // The user's predicted score in a course (by the prefix before the ending); no data
        // where the course has none.
        server.on("/report/predict/score", (request, data) -> {
            String prefix = Endpoints.pathPart(request.path, "/report/predict/score");
            return Endpoints.success(Endpoints.object(data, "predictScores").get(prefix));
        });
    }

    /** The period of a study-centre course whose homework has this id, or null. */
    static JsonObject homeworkPeriod(JsonObject data, String homeworkId) {
        for (JsonElement course : Endpoints.list(data, "studyCourseDetails")) {
            JsonArray chapters = course.getAsJsonObject().getAsJsonArray("chapterVOS");
            for (int i = 0; chapters != null && i < chapters.size(); i++) {
                JsonArray periods = chapters.get(i).getAsJsonObject().getAsJsonArray("periodVOS");
                JsonObject period = periods == null ? null : Endpoints.byField(periods, "homeworkId", homeworkId);
                if (period != null) {
                    return period;
                }
            }
        }
        return null;
    }

    /** The entries of the exam direction; all of them when no direction is given. */
    static JsonArray ofDirection(JsonArray entries, String examDirect) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            // A column names its direction as examDirection.
            String field = entry.has("examDirection") ? "examDirection" : "examDirect";
            if (examDirect == null || !entry.has(field) || entry.get(field).getAsString().equals(examDirect)) {
                answer.add(entry);
            }
        }
        return answer;
    }

    /**
     * Subscribes the signed-in user to the column (kept in its "subscribers"), or ends the
     * subscription; the answer is the new status (1 subscribed).
     */
    static int subscribe(JsonObject data, JsonObject column) {
        if (!column.has("subscribers")) {
            column.add("subscribers", new JsonArray());
        }
        JsonArray subscribers = column.getAsJsonArray("subscribers");
        com.google.gson.JsonPrimitive user = new com.google.gson.JsonPrimitive(Uni2Endpoints.sessionUser(data));
        if (!subscribers.remove(user)) {
            subscribers.add(user);
        }
        return subscribers.contains(user) ? 1 : 0;
    }

    /** The column as the signed-in user sees it: subScribeStatus 1 where the user subscribed. */
    static JsonObject forUser(JsonObject data, JsonObject column) {
        JsonObject answer = column.deepCopy();
        JsonArray subscribers = answer.has("subscribers") ? answer.remove("subscribers").getAsJsonArray() : new JsonArray();
        answer.addProperty("subScribeStatus", subscribers.contains(new com.google.gson.JsonPrimitive(Uni2Endpoints.sessionUser(data))) ? 1 : 0);
        return answer;
    }

    private static JsonArray forUser(JsonObject data, JsonArray columns) {
        JsonArray answer = new JsonArray();
        for (JsonElement column : columns) {
            answer.add(forUser(data, column.getAsJsonObject()));
        }
        return answer;
    }

    /** One page of ten; mineOnly keeps the subscribed ones. */
    static JsonObject page(JsonArray columns, String page, boolean mineOnly) {
        JsonArray kept = new JsonArray();
        for (JsonElement element : columns) {
            JsonObject column = element.getAsJsonObject();
            if (!mineOnly || (column.has("subScribeStatus") && column.get("subScribeStatus").getAsInt() == 1)) {
                kept.add(column);
            }
        }
        int number = page == null ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray total = new JsonArray();
        for (int i = (number - 1) * 10; i < Math.min(kept.size(), number * 10); i++) {
            total.add(kept.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("total", total);
        answer.addProperty("hasNextPage", kept.size() > number * 10);
        return answer;
    }
}
