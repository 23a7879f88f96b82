/*
 * Vertical item that shows a title above rich content, inflated from the keypoint extension detail
 * layout. All three constructors only pass through to the base class. The setup lives in
 * buildView, which inflates the layout into this view and then binds the title and content fields.
 */
package com.vallenix.android.uni.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.UniUbbView;

public class KeypointExtensionDetailItemView extends FbLinearLayout {

    @ViewId(R.id.text_title)
    public TextView titleView;
    @ViewId(R.id.ubb_content)
    public UniUbbView contentView;

    public KeypointExtensionDetailItemView(Context context) {
        super(context);
    }

    public KeypointExtensionDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeypointExtensionDetailItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void buildView(Context context, LayoutInflater inflater, AttributeSet attr) {
        super.buildView(context, inflater, attr);
        // Orientation is set before inflating so the title and content stack from top to bottom.
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.adapter_keypoint_extension_detail, this);
        Injector.inject(this, this);
    }
}
