/*
 * Page base that hosts a single fragment in the fixed fragment_container layout. On a fresh start
 * onCreate adds whatever createFragment returns; after a restore it reuses the fragment the system
 * put back, so no duplicate is stacked.
 */
package com.vallenix.android.uni.activity.base;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;

public abstract class BaseFragmentActivity
        extends BaseActivity {
    @ViewId(R.id.fragment_container)
    protected ViewGroup fragmentContainer;
    private Fragment fragment;

    /**
     * Called once per onCreate unless a fragment is restored. The result is added to R.id.fragment_container.
     */
    public abstract Fragment createFragment();

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restored state can already hold a fragment in the container, so on a fresh start
        // the lookup is skipped.
        Fragment restored = savedInstanceState != null ? getSupportFragmentManager().findFragmentById(R.id.fragment_container) : null;
        if (restored != null) {
            this.fragment = restored;
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.fragment = createFragment();
        // The tag is the fragment's class name, or this page's class name if createFragment
        // returned null.
        fragmentTransaction.add(R.id.fragment_container, this.fragment, this.fragment != null ? this.fragment.getClass().getName() : getClass().getName());
        fragmentTransaction.commit();
    }
}
