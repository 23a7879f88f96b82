package com.vallenix.android.zjsetting.account;

import android.view.View;

import androidx.annotation.UiThread;

import com.vallenix.android.setting.account.AccountActivity_ViewBinding;
import com.vallenix.android.zjsetting.R;

import unnamed.t10;
import unnamed.u10;

/**
 * Adds the WeChat manager item click on top of the inherited account bindings.
 */
public class ZJAccountActivity_ViewBinding extends AccountActivity_ViewBinding {
    public ZJAccountActivity target;
    public View wxManagerItem;

    @UiThread
    public ZJAccountActivity_ViewBinding(ZJAccountActivity activity, View view) {
        super(activity, view);
        this.target = activity;
        View itemView = u10.c(view, R.id.account_item_wx_manager, "method 'wxManagerClick'");
        this.wxManagerItem = itemView;
        // A tap on the item runs wxManagerClick on the activity.
        itemView.setOnClickListener(new t10() {
            @Override
            public void a(View view2) {
                activity.wxManagerClick();
            }
        });
    }
}
