package com.vallenix.android.module.vip.pay.huabei;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.vip.data.MemberConfig;

/**
 * The head of the member pay page: the user's standing in the membership on sale.
 */
public class UserHeadView extends LinearLayout {

    public final TextView stateView;

    public UserHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        stateView = new TextView(context);
        addView(stateView);
    }

    /** A member, a former member and one who never was each read differently. */
    public void bindState(UserMemberState state, MemberConfig config) {
        String text;
        if (state.isMember()) {
            text = String.format("已开通%s会员", config.getTitle());
        } else if (state.isHasBeenMember()) {
            text = String.format("%s会员已过期", config.getTitle());
        } else {
            text = String.format("尚未开通%s会员", config.getTitle());
        }
        stateView.setText(text);
    }

    /** Puts the head into its place on the page. */
    public static class UserHeadRender {
        public final FbActivity activity;

        public UserHeadRender(FbActivity activity) {
            this.activity = activity;
        }

        public void attach(ViewGroup stub, UserHeadView head) {
            stub.addView(head, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
