/*
 * Selectable row in the episode download picker, with checkbox, title, time, teacher and size.
 * ItemData carries the episode and its checked flag. The checkbox listener and setChecked both
 * write that flag and tell the StatusListener. itemData must be assigned before the checkbox state
 * changes, since both paths write through it. clickListener lets a tap on the row toggle the box.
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

import unnamed.Analytics;

public class EpisodeDownloadItemView extends FbLinearLayout {
    @ViewId(R.id.checkbox)
    public CheckBox checkBox;
    @ViewId(R.id.episode_title)
    public TextView titleView;
    @ViewId(R.id.episode_time)
    public TextView timeView;
    @ViewId(R.id.episode_teacher_name)
    public TextView teacherNameView;
    @ViewId(R.id.episode_size)
    public TextView sizeView;

    /**
     * Per-row state. checked is kept in step with the checkbox by the change listener and by
     * setChecked.
     */
    public static final class ItemData {
        public Episode episode;
        public int position = 0;
        public boolean checked = false;

        public ItemData(Episode episode) {
            super();
            this.episode = episode;
        }
    }

    public ItemData itemData;

    public interface StatusListener {
        void onStatusChanged();
    }

    private StatusListener statusListener;

    public EpisodeDownloadItemView(Context context) {
        super(context);
    }

    @Override
    protected final void init(final Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_download_select_item, this, true);
        Injector.inject(this, this);

        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only logs the tap; the checked-state change arrives through the listener set
                // below.
                Analytics.getInstance().logEvent(context, "episode_list_download_checkbox_click");
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires for user taps and for setChecked calls that change the state, so passing
                // notify as false to setChecked does not stop this notification.
                itemData.checked = isChecked;
                notifyStatusChanged();
            }
        });
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Row-wide click handler. It logs every tap but toggles the box only while the checkbox is
     * visible.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Analytics.getInstance().logEvent(getContext(), "episode_list_download_item_click");
            if (checkBox.getVisibility() == VISIBLE) {
                setChecked(!checkBox.isChecked());
            }
        }
    };

    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * When checked differs from the box's state, the checkbox listener already notifies once, so
     * notify true yields two onStatusChanged calls. Setting the same state triggers only the
     * explicit call.
     */
    public void setChecked(boolean checked, boolean notify) {
        this.checkBox.setChecked(checked);
        this.itemData.checked = checked;
        if (notify) {
            notifyStatusChanged();
        }
    }

    private void notifyStatusChanged() {
        if (statusListener != null) {
            statusListener.onStatusChanged();
        }
    }
}
