package unnamed;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vallenix.android.uni.activity.base.BaseActivity;

/**
 * The delegate of a uni home screen: it shows and dismisses the screen's dialogs through the
 * screen's helper.
 */
public abstract class BaseHomeDelegate extends BaseDelegate implements FragmentLauncher {

    protected BaseHomeDelegate(BaseActivity activity) {
        super(activity);
    }

    @Override
    public <T extends DialogFragment> T show(Class<T> dialogClass, Bundle args) {
        return showDialog(dialogClass, args);
    }

    public <T extends DialogFragment> T showDialog(Class<T> dialogClass, Bundle args) {
        return activity.loaderConfig.showDialog(dialogClass, args);
    }

    public void dismissDialog(Class<? extends Fragment> dialogClass) {
        activity.loaderConfig.dismissDialog(dialogClass);
    }
}
