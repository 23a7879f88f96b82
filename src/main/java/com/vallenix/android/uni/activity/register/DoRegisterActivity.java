/*
 * Base for registration screens that applies the shared UI style to itself when applyUiStyle is
 * called.
 */
package com.vallenix.android.uni.activity.register;

import com.vallenix.android.uni.activity.base.BaseActivity;

import unnamed.UiStyleUtils;

public abstract class DoRegisterActivity extends BaseActivity {

    protected void applyUiStyle() {
        UiStyleUtils.apply(this);
    }
}
