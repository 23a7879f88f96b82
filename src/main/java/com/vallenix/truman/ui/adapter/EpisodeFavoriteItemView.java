/*
 * A selectable episode row with a check box, used to mark episodes in a list. The box's change
 * listener copies each real change into state.checked and reports it to the registered
 * StatusListener. setChecked writes the box and the state itself and can add its own report. The
 * public clickListener toggles the box when it is visible, so a tap on the row acts like a tap on
 * the box. state is never assigned here, so it must be set from outside before the box can change.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Episode;
import com.joooonho.SelectableRoundedImageView;

import unnamed.Analytics;

public class EpisodeFavoriteItemView extends FbLinearLayout
{

    public EpisodeFavoriteItemView(Context context)
    {
        super(context);
        // Built here but not attached to any view in this class; the field is public so it can be
        // set on the row from outside. Each click is logged, whether or not it toggles anything.
        clickListener = new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                Analytics.getInstance().logEvent(getContext(), "episode_list_download_item_click");
                // 0 is View.VISIBLE; while the box is hidden or gone, a row click leaves the box
                // and the state untouched.
                if(checkBox.getVisibility() == 0)
                {
                    // XOR with true negates the current value, so the box flips; true asks for a
                    // report as well.
                    setChecked(checkBox.isChecked() ^ true, true);
                }
            }

        };
    }

    @Override
    protected final void init(Context context, LayoutInflater layoutinflater, AttributeSet attributeset)
    {
        super.init(context, layoutinflater, attributeset);
        // Inflation must come before Injector.inject, which fills the @ViewId fields from the
        // inflated children; until init has run those fields are null.
        layoutinflater.inflate(R.layout.adapter_favorite_select_item, this, true);
        Injector.inject(this, this);
        checkBox.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                Analytics.getInstance().logEvent(context, "episode_list_download_checkbox_click");
            }

        });
        // Runs on every real change of the box, from a user tap or from setChecked, and keeps
        // state.checked in step with it.
        checkBox.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
            {
                state.checked = flag;
                notifyStatusListener();
            }

        });
    }

    public void setStatusListener(StatusListener statuslistener)
    {
        statusListener = statuslistener;
    }

    public void setChecked(boolean flag)
    {
        setChecked(flag, true);
    }

    /**
     * CheckBox.setChecked runs the change listener whenever the value really changes, and that
     * listener already updates state and reports. flag1 only controls the extra report made below,
     * so a changed value with flag1 true reaches the listener twice, and with flag1 false still
     * reaches it once.
     */
    public void setChecked(boolean flag, boolean flag1)
    {
        checkBox.setChecked(flag);
        state.checked = flag;
        if(flag1)
        {
            notifyStatusListener();
        }
    }

    private void notifyStatusListener()
    {
        if(statusListener != null)
        {
            statusListener.onStatusChanged();
        }
    }

    public interface StatusListener
    {
        void onStatusChanged();
    }

    /**
     * Per-row model: the episode shown, a position that starts at 0, and the checked flag the view
     * writes back into.
     */
    public static final class ItemState
    {

        public Episode episode;
        public int position;
        public boolean checked;

        public ItemState(Episode episode1)
        {
            position = 0;
            checked = false;
            episode = episode1;
        }
    }


    public android.view.View.OnClickListener clickListener;
    public ItemState state;
    private StatusListener statusListener;
    @ViewId(R.id.episode_teacher_avatar)
    public SelectableRoundedImageView avatarImageView;
    @ViewId(R.id.checkbox)
    public CheckBox checkBox;
    @ViewId(R.id.episode_teacher_name)
    public TextView teacherNameView;
    @ViewId(R.id.episode_time)
    public TextView timeView;
    @ViewId(R.id.episode_title)
    public TextView titleView;

}
