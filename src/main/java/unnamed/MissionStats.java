package unnamed;

/**
 * The task statuses that the app itself knows (a task the user went to, a check that passed),
 * kept on the device by task code.
 */
public final class MissionStats {

    private static final String SP_NAME = "sp_name_mission";

    /** Status of a task that the user went to complete. */
    private static final int STATUS_STARTED = 1;

    private MissionStats() {
    }

    public static void markStatus(int taskCode, int status) {
        SpCache.put(SP_NAME, "task_status_" + taskCode, status);
    }

    public static void markStarted(int taskCode) {
        markStatus(taskCode, STATUS_STARTED);
    }
}
