package unnamed;

import com.vallenix.android.uni.activity.base.BaseActivity;

/**
 * The delegate of a uni page ({@link BaseActivity#createDelegate()}); pages with more to hand on
 * extend it.
 */
public abstract class BaseDelegate extends ActivityDelegate {

    protected BaseDelegate(BaseActivity activity) {
        super(activity);
    }
}
