/*
 * Hosts a ColumnListFragment in "my columns" mode under the route /zj/columnmine, with a back
 * button. On create it reuses any fragment already registered under its tag, such as one restored
 * after recreation. It adds the fragment to viewContainer if it is not yet attached, shows it, and
 * then wires the back button.
 */
package com.vallenix.android.module.zhaojiao.video.column.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zhaojiao.video.R;
import com.vallenix.android.router.annotation.Route;


@Route("/zj/columnmine")
public class ColumnMineActivity extends BaseActivity {

    @BindView(R.id.viewBackLeftDst)
    public View viewBackLeftDst;

    @Override
    public int getLayoutId() {
        return R.layout.zjvideo_column_mine_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String TAG = "ColumnMineFragment";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            // Type 1 picks the user's own columns; examDirection 0 gets no fallback because this
            // host is not a ColumnListActivity.
            fragment = ColumnListFragment.newInstance(1, 0);
        }

        // An already attached fragment only needs showing; adding it a second time is not
        // attempted.
        if (fragment.isAdded()) {
            androidx.fragment.app.FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            tr.show(fragment);
            tr.commit();
        } else {
            androidx.fragment.app.FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            tr.add(R.id.viewContainer, fragment, TAG);
            tr.show(fragment);
            tr.commit();
        }

        initClickListeners();
    }

    public final void initClickListeners() {
        viewBackLeftDst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button behaves like the system back key.
                onBackPressed();
            }
        });
    }
}
