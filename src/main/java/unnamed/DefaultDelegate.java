package unnamed;

import com.vallenix.android.uni.activity.base.BaseActivity;

/**
 * The delegate of a uni page that hands nothing more on.
 */
public class DefaultDelegate extends BaseDelegate {

    public DefaultDelegate(BaseActivity activity) {
        super(activity);
    }
}
