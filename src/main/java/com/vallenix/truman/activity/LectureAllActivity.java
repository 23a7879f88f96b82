/*
 * Shows the home screen's lecture tab by returning a new lecture list fragment from
 * createFragment.
 */
package com.vallenix.truman.activity;

import androidx.fragment.app.Fragment;

import com.vallenix.android.uni.activity.base.BaseFragmentActivity;
import com.vallenix.truman.fragment.LectureAllFragment;

/**
 * 移动端公开课所有列表
 */
public class LectureAllActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new LectureAllFragment();
    }

}
