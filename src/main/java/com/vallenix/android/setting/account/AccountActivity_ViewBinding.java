/*
 * The constructor fills the avatar field and hooks up its tap. Unbind clears both, after which
 * this binding cannot be used again.
 */
package com.vallenix.android.setting.account;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.setting.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/** Binds the account page's avatar, whose tap goes to the activity's onAvatarClick. */
public class AccountActivity_ViewBinding implements Unbinder {
    private AccountActivity target;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target, View source) {
        this.target = target;
        target.avatarView = ViewFinder.findRequiredViewAsType(source, R.id.account_avatar, "field 'avatarView'",
                ImageView.class);
        // The debouncing listener drops taps that come too quickly, so a burst of taps opens the
        // picker once.
        target.avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAvatarClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActivity target = this.target;
        // A second unbind finds the target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The listener holds the activity, so it is removed before the field is cleared.
        target.avatarView.setOnClickListener(null);
        target.avatarView = null;
    }
}
