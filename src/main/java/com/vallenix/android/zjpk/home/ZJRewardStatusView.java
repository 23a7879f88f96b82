/*
 * Custom frame that inflates one item layout and shows exactly one of its three child views,
 * chosen by setStatus. Status 1 shows the obtained view and 2 the next view. Any other value,
 * including 0 or a negative, shows the never view, and the other two views become GONE.
 */
package com.vallenix.android.zjpk.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.android.zjpk.R;

public class ZJRewardStatusView extends FrameLayout {

    // UI
    public View obtainStatusView, nextStatusView, neverStatusView;

    /**
     * Only the attribute-set constructors exist, so this view is built from XML rather than with a
     * bare Context.
     */
    public ZJRewardStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZJRewardStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Two-argument inflate with this as root attaches the item to this frame, which lets the
        // lookups below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.zjpk_reward_view_item, this);
        obtainStatusView = findViewById(R.id.viewStatusObtain);
        nextStatusView = findViewById(R.id.viewStatusNext);
        neverStatusView = findViewById(R.id.viewStatusNever);
    }

    /**
     * Call only after construction, since the three fields are set in initViews. For example,
     * setStatus(3) makes neverStatusView the only visible one.
     */
    public void setStatus(int status) {
        //1-获得 2-下一个 其他-永远达不到
        if (status == 1) {
            obtainStatusView.setVisibility(VISIBLE);
            nextStatusView.setVisibility(GONE);
            neverStatusView.setVisibility(GONE);
        } else if (status == 2) {
            obtainStatusView.setVisibility(GONE);
            nextStatusView.setVisibility(VISIBLE);
            neverStatusView.setVisibility(GONE);
        } else {
            obtainStatusView.setVisibility(GONE);
            nextStatusView.setVisibility(GONE);
            neverStatusView.setVisibility(VISIBLE);
        }
    }
}
