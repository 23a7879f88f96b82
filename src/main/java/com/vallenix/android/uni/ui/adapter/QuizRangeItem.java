/*
 * Row view for a quiz range, inflated from the quiz range layout with equal left and right
 * padding. Its fields for the quiz text and the range container are filled by injection.
 * setDelegate stores the delegate in a private field.
 */
package com.vallenix.android.uni.ui.adapter;

import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.DensityUtils;
import unnamed.ReportDimens;

public class QuizRangeItem extends FbLinearLayout {
    /**
     * Padding comes from ReportDimens.contentPadding and is used on the left and right, with none
     * at the top and bottom.
     */
    private static final int padding;
    static {
        DensityUtils.dpToPixel(10);
        padding = ReportDimens.contentPadding;
    }
    @ViewId(R.id.profile_item)
    private TextView quizView;
    @ViewId(R.id.container_range)
    private ViewGroup rangeContainer;

    private MediaBrowserCompat.a delegate;

    public QuizRangeItem(Context context) {
        super(context);
        new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CheckedTextView checkedTextView = (CheckedTextView) view;
                MediaBrowserServiceCompat.a item = (MediaBrowserServiceCompat.a) checkedTextView.getTag();
                if (!item.c().b()) {
                    checkedTextView.toggle();
                    checkedTextView.isChecked();
                }
                MediaBrowserCompat.a currentDelegate = delegate;
            }
        };
    }

    @Override
    protected final void buildView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.buildView(context, inflater, attrs);
        // The layout is inflated directly into this row, which becomes its parent.
        inflater.inflate(R.layout.adapter_quiz_range, this);
        setPadding(padding, 0, padding, 0);
        Injector.inject(this, this);
    }

    public void setDelegate(MediaBrowserCompat.a delegate) {
        this.delegate = delegate;
    }

}
