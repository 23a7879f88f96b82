package com.vallenix.android.base.activity;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.common.fragment.FbFragment;

import unnamed.PageConfig;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the module pages' fragments, the fragment side of {@link BaseActivity}. A subclass adds
 * the broadcasts it listens to in {@link #getPageConfig()} (or FbFragment's createPageConfig);
 * those with this fragment as receiver arrive in onBroadcast. The calls it starts end with it.
 */
public class BaseFragment extends FbFragment implements LifecycleOwner {

    @Override
    protected PageConfig onCreatePageConfig() {
        return getPageConfig();
    }

    /** The page's broadcasts; none by default. */
    public PageConfig getPageConfig() {
        return new PageConfig();
    }

    /** The host page as a {@link BaseActivity}, or null when the host is another kind of page. */
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }
}
