/*
 * Part of the stand-in for the app's own server (see AppServer): what the profile tab's card reads
 * (module/home/profile): the user's course configuration and today's live episodes, the member
 * banners, the study-assistant status and the live-reminder setting, as held in the data.
 */
package appserver;

import com.google.gson.JsonArray;

final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(AppServer server) {
        // The configuration of the user's courses, by course prefix ({} for none).
        server.on("/ke/course/config", (request, data) -> Endpoints.success(Endpoints.object(data, "keCourseConfig")));
        // Today's live episodes of the user's courses.
        server.on("/ke/timetable", (request, data) -> Endpoints.success(
                data.has("keTimetable") ? data.getAsJsonArray("keTimetable") : new JsonArray()));
        // The user's membership banners.
        server.on("/member/entry", (request, data) -> Endpoints.success(Endpoints.object(data, "memberEntry")));
        server.on("/assistant/user/status", (request, data) -> Endpoints.success(Endpoints.object(data, "userAssistStatus")));
        // Whether the user wants the app's live-lesson reminders ("0": off).
        server.on("/ke/user/remind/setting", (request, data) -> Endpoints.success(Endpoints.object(data, "liveRemindSetting")));
    }
}
