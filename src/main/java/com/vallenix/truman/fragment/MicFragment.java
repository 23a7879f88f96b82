/*
 * Shows a live room's microphone state: the teacher's name coloured by online status, the student
 * now speaking, and up to four waiting users. All drawing happens in refreshMicViews, which reads
 * the stored RoomInfo and looks up names through the MicManager singleton. It runs when
 * setRoomInfo supplies new data, in onStart, and whenever MicManager reports a queue change
 * through the listener added in onStart and removed in onStop. The destroyed and viewCreated flags
 * make each of these entry points do nothing until views are injected, and again after onDestroy.
 */
package com.vallenix.truman.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.truman.data.RoomInfo;
import com.vallenix.truman.data.UserInfo;
import com.vallenix.truman.ui.VideoMicTimeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInitializer;
import unnamed.MicManager;
import unnamed.MicQueueAdapter;
import unnamed.OnMicChangeListener;

public class MicFragment extends BaseFragment
{
    private static final String TAG = MicFragment.class.getName();
    @ViewId(R.id.mic_count)
    protected TextView micCountView;
    @ViewId(R.id.mic_student_area)
    protected ViewGroup studentMicArea;
    @ViewId(R.id.mic_queue)
    protected ListView micQueueListView;
    @ViewId(R.id.mic_student_name)
    protected TextView studentMicNameView;
    @ViewId(R.id.mic_student_time)
    public VideoMicTimeView timeView;
    @ViewId(R.id.mic_teacher_name)
    protected TextView teacherNameView;
    @ViewId(R.id.mic_teacher_online)
    protected TextView teacherOnlineView;
    /**
     * Set in onDestroy and never cleared, so a queue-change callback or setRoomInfo call that
     * arrives afterwards leaves the views alone.
     */
    private boolean destroyed;
    private MicQueueAdapter micQueueAdapter;
    private OnMicChangeListener micListener;
    private RoomInfo roomInfo;
    private boolean viewCreated;

    public MicFragment() {
        viewCreated = false;
        destroyed = false;
        // The listener ignores the list it is given and redraws from roomInfo, so the shown queue
        // always comes from the last RoomInfo passed to setRoomInfo.
        micListener = new OnMicChangeListener() {
			
			@Override
			public final void onMicChanged(final List<UserInfo> list) {
				MicFragment.this.refreshMicViews();
			}
		};
    }

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        AppInitializer.init();
    }

    @Override
    protected final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_mic_list, viewGroup, false);
    }

    @Override
    protected final void afterViewsInjected() {
        super.afterViewsInjected();
        viewCreated = true;
    }

    /**
     * Refreshes before subscribing so the views show current data at once; the matching
     * removeListener in onStop keeps callbacks from arriving while the fragment is not started.
     */
    public void onStart() {
        super.onStart();
        AppInitializer.init();
        refreshMicViews();
        MicManager.getInstance().addListener(micListener);
    }

    public void onStop() {
        super.onStop();
        MicManager.getInstance().removeListener(micListener);
    }

    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Info passed before the views are injected, or after destroy, is dropped rather than stored,
     * so roomInfo stays null and nothing is drawn until a later call succeeds.
     */
    public final void setRoomInfo(final RoomInfo roomInfo) {
        if (roomInfo == null || destroyed || !viewCreated) {
            return;
        }
        AppInitializer.init();
        this.roomInfo = roomInfo;
        refreshMicViews();
    }

    protected final void refreshMicViews() {
        AppInitializer.init();
        if (destroyed || !viewCreated || roomInfo == null) {
            return;
        }
        teacherNameView.setText(roomInfo.getTeacherName());
        if (roomInfo.isTeacherOnline()) {
            teacherOnlineView.setTextColor(getResources().getColor(R.color.blue_default));
        }
        else {
            teacherOnlineView.setTextColor(getResources().getColor(com.easemob.helpdeskdemo.R.color.text_black_light));
        }
        // An empty queue hides the whole student area; the speaker name and queue list are only
        // updated when at least one user is queued.
        if (roomInfo.getMicQueueSize() == 0) {
            studentMicArea.setVisibility(8);
        }
        else {
            studentMicArea.setVisibility(0);
            final int micCurrUserId = roomInfo.getMicCurrUserId();
            // A current user id of 0 means nobody is speaking, so the name line is hidden rather
            // than filled with a lookup for id 0.
            if (micCurrUserId == 0) {
                this.studentMicNameView.setVisibility(8);
            }
            else {
                this.studentMicNameView.setVisibility(0);
                this.studentMicNameView.setText(MicManager.getInstance().getUserName(micCurrUserId));
            }
            if (roomInfo.getMicQueueSize() != 0) {
                this.micQueueListView.setVisibility(0);
                // at most four waiting users, not counting the one currently speaking
                final ArrayList<Integer> list = new ArrayList<Integer>();
                // Example: with queue ids [5, 7, 9, 11, 13, 15] and current speaker 7, the list
                // becomes [5, 9, 11, 13] and 15 is cut off.
                for (final UserInfo userInfo : roomInfo.getMicQueue()) {
                    if (userInfo.getId() == roomInfo.getMicCurrUserId()) {
                        continue;
                    }
                    if (list.size() >= 4) {
                        break;
                    }
                    list.add(userInfo.getId());
                }
                // The adapter is created once on first use and reused; later refreshes only swap
                // its id list and notify the ListView.
                if (this.micQueueAdapter == null) {
                    this.micQueueAdapter = new MicQueueAdapter(this.getActivity());
                    this.micQueueListView.setAdapter(this.micQueueAdapter);
                }
                this.micQueueAdapter.setUserIds(list);
                this.micQueueAdapter.notifyDataSetChanged();
            }
            else {
                this.micQueueListView.setVisibility(8);
            }
        }
        AppInitializer.init();
    }
}
