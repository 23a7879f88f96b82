/*
 * Compound row view for the homework list, exposing a title, a description and a divider for
 * callers to fill in.
 */
package com.vallenix.android.uni.feature.homework.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public class HomeworkItemView extends FbLinearLayout
{
    @ViewId(R.id.homework_desc)
    public TextView descView;
    @ViewId(R.id.homework_title)
    public TextView titleView;
    @ViewId(R.id.homework_item_divider)
    public View dividerView;

    public HomeworkItemView(Context context)
    {
        super(context);
    }

    public HomeworkItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final void initView(Context context,
            LayoutInflater inflater,
            AttributeSet attrs)
    {
        super.initView(context, inflater, attrs);
        // Inflated with attach set to true, so the row layout's children become children of this
        // view; injection runs afterwards so the @ViewId fields can be found among them.
        inflater.inflate(R.layout.homework_list_adater_item, this, true);
        Injector.inject(this, this);
    }
}
