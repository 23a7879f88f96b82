package unnamed;

import android.content.Context;

/**
 * The state of a material question's split view: the height the material takes and whether the
 * user is dragging its divider.
 */
public class GrayModelUtils {
    private static GrayModelUtils instance;

    public int materialHeight;
    private boolean touching;

    public static synchronized GrayModelUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GrayModelUtils();
        }
        return instance;
    }

    public void setTouching(boolean touching) {
        this.touching = touching;
    }
}
