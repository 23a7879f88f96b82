package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.uni.ui.FlowLayout;

/**
 * The keypoints of a solution as tags that wrap, each labelled with its name. When set up to show
 * the tip, the first tag is handed to the tip callback as the tip's anchor once the tags are shown.
 */
public class KeypointTagFlowLayout extends FlowLayout<IdName> {

    /** Told which tag the tip points at. */
    public interface TipCallback {
        void onShowTip(View anchorView);
    }

    public boolean showTip;
    public TipCallback tipCallback;

    public KeypointTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeypointTagFlowLayout(Context context) {
        super(context);
    }

    public void setup(boolean showTip, TipCallback tipCallback) {
        this.showTip = showTip;
        this.tipCallback = tipCallback;
    }

    @Override
    public void setItems(IdName[] items) {
        super.setItems(items);
        if (showTip && tipCallback != null && getChildCount() > 0) {
            tipCallback.onShowTip(getChildAt(0));
        }
    }

    @Override
    protected Adapter createAdapter(Object[] objects) {
        return new Adapter(objects) {
            @Override
            protected CharSequence getLabel(Object object) {
                return ((IdName) object).getName();
            }
        };
    }
}
