package unnamed;

import android.content.Context;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;

/** The signed-in session's app context, its WeChat sign-in callback and its current course. */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private Context context;
    private WechatApi.HandlerFactory callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Makes the handler that hears WeChat's answer to a sign-in. */
    public void setCallback(WechatApi.HandlerFactory callback) {
        this.callback = callback;
    }

    /** The course chosen now, or null when none is. */
    public CourseWithConfig getCurrentCourse() {
        return CourseManager.getInstance().getCurrentCourse();
    }
}
