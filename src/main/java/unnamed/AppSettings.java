/*
 * Keeps app-wide settings in one private preferences file, "app_settings", which is looked up
 * through AppContext on every call. The one exception is the network test status, which goes to
 * SettingsStore's preferences. Boolean keys that are absent read as false, so every guide and flag
 * starts off unset. Generic flags are stored under the prefix "flag.". Every write uses apply(),
 * which updates memory at once and writes to disk later. Version info is stored as JSON.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.android.common.data.VersionInfo;

/**
 * App-wide settings and one-time flags kept in shared preferences: guides already shown, the last
 * weekly report seen, live alarms, the version found by the last update check.
 */
public class AppSettings {

    private static final String PREFS = "app_settings";
    private static final String FLAG_PREFIX = "flag.";
    private static final String KEY_WEEK_REPORT = "week_report.key";
    private static final String KEY_WEEK_REPORT_VIEWED = "week_report.viewed";
    private static final String KEY_ALARM_ENABLED = "live.alarm.enabled";
    private static final String KEY_ALARMS_SCHEDULED = "live.alarm.scheduled";
    private static final String KEY_NETWORK_TEST_STATUS = "setting.networkTest";
    private static final String KEY_FILTER_GUIDE = "guide.episode_filter";
    private static final String KEY_LECTURE_FILTER_GUIDE = "guide.lecture_filter";
    private static final String KEY_INTERVIEW_HOME_GUIDE = "guide.interview_home";
    private static final String KEY_LAST_UPDATE_CHECK = "update.last_check";
    private static final String KEY_VERSION_INFO = "update.version_info";

    /**
     * Created lazily, on the first getInstance, under the class lock.
     */
    private static AppSettings instance;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /** The key under which a user's selected course is kept. */
    public static String courseKey(int userId, String userKey) {
        // For example, user 12 with key "gk" gives "course.12.gk".
        return "course." + userId + "." + userKey;
    }

    public SharedPreferences getPreferences() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Every boolean setting reads through here, so an absent key means false.
     */
    private boolean get(String key) {
        return getPreferences().getBoolean(key, false);
    }

    private void put(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * The name is prefixed, so hasFlag("a") reads the key "flag.a" and cannot clash with the fixed
     * keys above.
     */
    public boolean hasFlag(String name) {
        return get(FLAG_PREFIX + name);
    }

    public void setFlag(String name) {
        put(FLAG_PREFIX + name, true);
    }

    public void clearFlag(String name) {
        // Removes the key instead of storing false; hasFlag then reads the default, false, again.
        getPreferences().edit().remove(FLAG_PREFIX + name).apply();
    }

    /** Marks that the current user has been in the public-institution (sydw) course set. */
    public void markSydwVisited() {
        // The key is per user, so each account is tracked separately; for example, user 7 gives
        // "sydw.visit_7".
        put("sydw.visit_" + AccountManager.getInstance().getUserId(), true);
    }

    /** Choosing the special course set counts as a visit to it. */
    public void onSpecialCourseSetSelected() {
        markSydwVisited();
    }

    /** The week and version of the last weekly report saved, run together; empty at first. */
    public String getWeekReportKey() {
        return getPreferences().getString(KEY_WEEK_REPORT, "");
    }

    public void setWeekReportKey(Object week, Object version) {
        // Both parts are turned into text and joined with no separator; for example, week 12 and
        // version 3 give "123", and a null part becomes "null".
        getPreferences().edit().putString(KEY_WEEK_REPORT, String.valueOf(week) + version).apply();
    }

    public void saveWeekReport(Object week, Object version) {
        setWeekReportKey(week, version);
    }

    public boolean isWeekReportViewed() {
        return get(KEY_WEEK_REPORT_VIEWED);
    }

    public void setWeekReportViewed(boolean viewed) {
        put(KEY_WEEK_REPORT_VIEWED, viewed);
    }

    public boolean isAlarmEnabled() {
        return get(KEY_ALARM_ENABLED);
    }

    public void setAlarmEnabled(boolean enabled) {
        put(KEY_ALARM_ENABLED, enabled);
    }

    public boolean isLiveAlertEnabled() {
        // Reads the same stored value as isAlarmEnabled; there is no separate key for live alerts.
        return isAlarmEnabled();
    }

    public void setAlarmsScheduled(boolean scheduled) {
        put(KEY_ALARMS_SCHEDULED, scheduled);
    }

    public void setNetworkTestStatus(int status) {
        // Written to SettingsStore's preferences, not to "app_settings", so getPreferences() here
        // never sees this value.
        SettingsStore.getInstance().getPreferences().edit().putInt(KEY_NETWORK_TEST_STATUS, status).apply();
    }

    public boolean isFilterGuideShown() {
        return get(KEY_FILTER_GUIDE);
    }

    public void markFilterGuideShown() {
        put(KEY_FILTER_GUIDE, true);
    }

    public boolean isLectureFilterGuideShown() {
        return get(KEY_LECTURE_FILTER_GUIDE);
    }

    public void setLectureFilterGuideShown() {
        put(KEY_LECTURE_FILTER_GUIDE, true);
    }

    public boolean hasShownInterviewHomeGuide() {
        return get(KEY_INTERVIEW_HOME_GUIDE);
    }

    public void setInterviewHomeGuideShown() {
        put(KEY_INTERVIEW_HOME_GUIDE, true);
    }

    public long getLastUpdateCheck() {
        // Returns 0 when no check has ever been recorded.
        return getPreferences().getLong(KEY_LAST_UPDATE_CHECK, 0L);
    }

    public void setLastUpdateCheck(long time) {
        getPreferences().edit().putLong(KEY_LAST_UPDATE_CHECK, time).apply();
    }

    /** The version info last saved; null when none. */
    public VersionInfo getVersionInfo() {
        String json = getPreferences().getString(KEY_VERSION_INFO, null);
        // The JSON is parsed on every call, so each call returns a new object.
        return json == null ? null : JsonParser.fromJson(json, VersionInfo.class);
    }

    /** Saves the version info; null removes it. */
    public void saveVersionInfo(VersionInfo info) {
        // Removing the key, rather than storing an empty value, makes getVersionInfo return null
        // again.
        if (info == null) {
            getPreferences().edit().remove(KEY_VERSION_INFO).apply();
        } else {
            getPreferences().edit().putString(KEY_VERSION_INFO, JsonParser.toJson(info)).apply();
        }
    }
}
