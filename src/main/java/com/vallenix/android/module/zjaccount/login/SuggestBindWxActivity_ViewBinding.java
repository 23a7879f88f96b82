/*
 * Binds SuggestBindWxActivity's skip and bindWechat fields to the views with ids skip and
 * bind_wechat in the given source view. Butter Knife's Utils fails if either view is missing or
 * has the wrong type. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.vallenix.android.module.zjaccount.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.accountcommon.R;

import butterknife.internal.Utils;

public class SuggestBindWxActivity_ViewBinding implements Unbinder {
    public SuggestBindWxActivity target;

    @UiThread
    public SuggestBindWxActivity_ViewBinding(SuggestBindWxActivity target, View source) {
        this.target = target;

        target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
        target.bindWechat = Utils.findRequiredViewAsType(source, R.id.bind_wechat, "field 'bindWechat'", TextView.class
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestBindWxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skip = null;
        target.bindWechat = null;
    }
}
