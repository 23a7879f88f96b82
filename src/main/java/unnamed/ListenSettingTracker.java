package unnamed;

/** Tracks the listening settings that the user saved (speed, repeat and timer labels). */
public final class ListenSettingTracker {

    private ListenSettingTracker() {
    }

    public static void trackSettings(String speed, String repeat, String time) {
        EventLogger.logEventWithArgs("listen_setting", "倍速", speed, "循环", repeat, "时长", time);
    }
}
