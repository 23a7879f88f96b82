/*
 * Butter Knife binding that adds the account_item_wx_manager row, wired to wxManagerClick, on top
 * of the views bound by the parent account binding.
 */
package com.vallenix.android.zjsetting.account;

import android.view.View;

import androidx.annotation.UiThread;

import com.vallenix.android.setting.account.AccountActivity_ViewBinding;
import com.vallenix.android.zjsetting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZJAccountActivity_ViewBinding extends AccountActivity_ViewBinding {
    public ZJAccountActivity target;
    public View wxManagerItem;

    @UiThread
    public ZJAccountActivity_ViewBinding(ZJAccountActivity activity, View view) {
        super(activity, view);
        this.target = activity;
        // findRequiredView throws if the layout lacks this id, and the description string is used
        // in that error message.
        View itemView = Utils.findRequiredView(view, R.id.account_item_wx_manager, "method 'wxManagerClick'");
        this.wxManagerItem = itemView;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks opens the route
        // only once.
        itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.wxManagerClick();
            }
        });
    }
}
