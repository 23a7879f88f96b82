package com.vallenix.android.uni.activity.base;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;

/**
 * Page base with a back-and-finish title bar over a content container holding one BaseFragment.
 * onCreate wires the title bar, then reuses a restored fragment or adds the one createFragment
 * builds.
 */
public abstract class BaseListActivity
        extends BaseActivity {
    @ViewId(R.id.title_bar)
    public BackAndFinishBar titleBar;
    private BaseFragment fragment;

    public abstract BaseFragment createFragment();

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is available here because BaseActivity.onCreate has already set the layout
        // and injected the @ViewId fields.
        setupTitleBar();
        if (savedInstanceState != null) {
            this.fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        }
        // Also true after a restore when no fragment was found in content_container, so a new one
        // is added then.
        if (this.fragment == null) {
            this.fragment = createFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.content_container, this.fragment);
            fragmentTransaction.commit();
        }
    }

    public void setupTitleBar() {
        this.titleBar.setDelegate(new BackAndFinishBar.Delegate() {
            @Override
            public final boolean canFinish() {
                // The bar's finish action is routed to the back press, so subclasses overriding
                // onBackPressed also control this button.
                BaseListActivity.this.onBackPressed();
                return true;
            }
        });
    }
}
