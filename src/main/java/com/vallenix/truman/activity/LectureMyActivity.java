/*
 * Hosts a LectureMyFragment in a BaseFragmentActivity, and the fragment supplies all of the
 * screen's content.
 */
package com.vallenix.truman.activity;

import androidx.fragment.app.Fragment;

import com.vallenix.android.uni.activity.base.BaseFragmentActivity;
import com.vallenix.truman.fragment.LectureMyFragment;

public class LectureMyActivity extends BaseFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new LectureMyFragment();
    }
}
