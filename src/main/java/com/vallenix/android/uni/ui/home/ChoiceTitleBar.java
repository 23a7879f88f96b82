/*
 * Title bar variant with its own layout: checked left and right views, a title, a tappable choice
 * area with an indicator arrow, and a notification icon. bindViews looks the views up and applies
 * the visibility flags inherited from TitleBar. Left, right and title are each skipped if the
 * layout lacks them. The choice and notification methods assume bindViews has already filled their
 * fields. showChoice and hideChoice keep the arrow's visibility and the choice area's enabled
 * state in step.
 */
package com.vallenix.android.uni.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.vallenix.android.common.ui.bar.TitleBar;
import com.vallenix.android.kuaiji.R;

public class ChoiceTitleBar extends TitleBar
{

    private View choiceArea;
    public ImageView indicatorView;
    private ImageView notificationView;

    public ChoiceTitleBar(Context context)
    {
        super(context);
    }

    public ChoiceTitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ChoiceTitleBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.view_choice_title_bar;
    }

    @Override
    public final void bindViews()
    {
        // leftVisible, rightVisible and titleVisible are inherited flags; each view is set only if
        // the layout contains it.
        leftView = findViewById(R.id.checked_left);
        if (leftView != null)
        {
            leftView.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        }
        rightView = findViewById(R.id.checked_right);
        if (rightView != null)
        {
            rightView.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
        }
        // The title id comes from a different module's R class.
        titleView = findViewById(com.vallenix.pdfrender.R.id.title);
        if (titleView != null)
        {
            titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }
        choiceArea = findViewById(R.id.choice_area);
        indicatorView = (ImageView) findViewById(R.id.choice_indicator);
        notificationView = (ImageView) findViewById(R.id.notification);
    }

    /**
     * The checked right view, which switches between course sets.
     */
    public CheckedTextView getSwitchView()
    {
        // The right checked view serves as the switch between course sets.
        return getRightCheckedView();
    }

    public void setSwitchChecked(boolean checked)
    {
        getRightCheckedView().setChecked(checked);
    }

    public View getChoiceArea()
    {
        return choiceArea;
    }

    public final void showChoice()
    {
        indicatorView.setVisibility(View.VISIBLE);
        choiceArea.setEnabled(true);
    }

    public final void hideChoice()
    {
        // Disabling the area together with hiding the arrow stops taps from reaching it while no
        // choice is offered.
        indicatorView.setVisibility(View.GONE);
        choiceArea.setEnabled(false);
    }

    public final void setIndicatorArrow()
    {
        indicatorView.setImageResource(R.drawable.arrow_down_white);
    }

    public final void setNotificationVisible(boolean visible)
    {
        if (visible)
        {
            notificationView.setVisibility(View.VISIBLE);
        }
        else
        {
            notificationView.setVisibility(View.GONE);
        }
    }
}
