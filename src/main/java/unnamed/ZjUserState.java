package unnamed;

/**
 * What the app keeps of the user's study target on the device.
 */
public final class ZjUserState {

    private ZjUserState() {
    }

    /** True when the user's target config and the exam directions are both kept on the device. */
    public static boolean hasLocalConfig() {
        return SpCache.getString("sp_name_zhaojiao", "sp_zj_key_user_config", null) != null
                && SpCache.getString("sp_name_zhaojiao", "sp_zj_key_exam_directions", null) != null;
    }
}
