/*
 * Drives the microphone panel of a video session. The constructor inflates the panel layout, binds
 * its views and gives the queue list a vertical layout. showMicQueue and showGroupQueue then
 * switch between the queue list and an empty-state text, and feed speakers into a MicQueueAdapter
 * held in the shared micQueueAdapter field. create picks one of three adapter subclasses by type
 * constant, and each subclass pairs a header row with queue rows or engine-backed rows through its
 * own ViewHolder classes. bindSpeakerArea fills a current-speaker area and reuses one
 * AudioVolumeHelper across calls.
 */
package com.vallenix.android.module.video.refact.webrtc.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.module.video.R;
import com.vallenix.android.truman.common.data.GroupInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.ui.audio.AudioVolumeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioVolumeHelper;
import unnamed.CollectionUtils;
import unnamed.EmptyChecker;
import unnamed.Logger;
import unnamed.MicView;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.UserManager;
import unnamed.ViewBinder;
import unnamed.ViewUtils;

/**
 * Abstract, so subclasses such as MicLandBaseView supply the rest of the view interfaces. The
 * fields are public so those subclasses and the binding class can set and read them.
 */
public abstract class MicBaseView implements MicView, Logger {
    @BindView
    public ConstraintLayout portTeacherArea;
    @BindView
    public ConstraintLayout currMicUserArea;
    @BindView
    public RecyclerView micQueueRecyclerView;
    @BindView
    public TextView micQueueEmptyView;
    @BindView
    public TextView micStatusBtn;
    /**
     * Inflated with a null parent, so the root gets no layout params from a parent until the
     * caller attaches it through getRootView.
     */
    public View rootView;
    public Context context;
    public MicBasePresenter presenter;
    public MicQueueAdapter micQueueAdapter;
    /**
     * Created lazily by bindSpeakerArea and afterwards pointed at whichever volume view is bound
     * next.
     */
    public AudioVolumeHelper audioVolumeHelper;

    public MicBaseView(Context context, MicBasePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.video_chat_mic_view, null);
        // Binding must happen before the next line, which would throw on a still-null
        // micQueueRecyclerView.
        ButterKnife.bind(this, rootView);

        micQueueRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void showMicQueue(boolean micOpen, int viewType, List<Speaker> list) {
        if (EmptyChecker.isEmptyCollection(list)) {
            micQueueRecyclerView.setVisibility(View.GONE);
            micQueueEmptyView.setVisibility(View.VISIBLE);
            micQueueEmptyView.setText(micOpen && viewType == MicQueueAdapter.TYPE_GROUP ? "当前无人排队" : "");
            return;
        } else {
            micQueueEmptyView.setVisibility(View.GONE);
            micQueueRecyclerView.setVisibility(View.VISIBLE);
        }

        if (viewType == -1) {
            return;
        }

        if (null == micQueueAdapter || micQueueAdapter.type != viewType) {
            // view type 改变才重新 new adapter
            micQueueAdapter = MicQueueAdapter.create(viewType, presenter.getEngine());
            micQueueRecyclerView.setAdapter(micQueueAdapter);
        }

        // Clearing the name makes header rows fall back to the type label from bindHeadType
        // instead of a group title left behind by showGroupQueue.
        micQueueAdapter.setGroupName(null);
        micQueueAdapter.setSpeakers(list);
        micQueueAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGroupQueue(GroupInfo groupInfo, List<Speaker> speakers, int myId) {
        if (null == groupInfo) {
            micQueueRecyclerView.setVisibility(View.GONE);
            micQueueEmptyView.setVisibility(View.VISIBLE);
            micQueueEmptyView.setText("当前未进入任何分组");
            return;
        } else {
            micQueueEmptyView.setVisibility(View.GONE);
            micQueueRecyclerView.setVisibility(View.VISIBLE);
        }

        ArrayList<Speaker> list = new ArrayList<>();
        for (UserInfo userInfo : groupInfo.getMembers()) {
            Speaker speaker = findSpeakerById(userInfo.getId(), speakers);
            // A member of type 1 who is the caller (myId) but is absent from speakers still gets a
            // row: a new Speaker built from their UserInfo, with mic id 20 and audio marked open.
            if (speaker == null
                    && userInfo.getType() == 1
                    && userInfo.getId() == myId) {
                speaker = new Speaker(userInfo);
                speaker.setMicId(20);
                speaker.setAudioOpen(true);
                list.add(speaker);
            }
            // The lookup in list keeps one row per id. The speaker just synthesized above is not
            // added a second time, and a member id repeated in the group adds no duplicate row.
            if (speaker != null && findSpeakerById(userInfo.getId(), list) == null) {
                list.add(speaker);
            }
        }

        // The empty view gets its own text here, so no earlier message is left showing.
        if (CollectionUtils.isEmpty(list)) {
            micQueueEmptyView.setVisibility(View.VISIBLE);
            micQueueEmptyView.setText("当前无人排队");
            micQueueRecyclerView.setVisibility(View.GONE);
            return;
        } else {
            micQueueEmptyView.setVisibility(View.GONE);
            micQueueRecyclerView.setVisibility(View.VISIBLE);
        }

        // Unlike showMicQueue, an existing adapter is kept whatever its type, so a group list
        // shown after another queue type is rendered by that adapter's holders.
        if (null == micQueueAdapter) {
            micQueueAdapter = MicQueueAdapter.create(MicQueueAdapter.TYPE_QUEUE, presenter.getEngine());
            micQueueRecyclerView.setAdapter(micQueueAdapter);
        }

        micQueueAdapter.setSpeakers(list);
        // A non-empty name makes the header row show the group title instead of the type label.
        // SpeakerListAdapter has no header and ignores the name.
        micQueueAdapter.setGroupName(groupInfo.getName());
        micQueueAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideCurrMicUser() {
        currMicUserArea.setVisibility(View.GONE);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Does a linear scan and returns the first speaker whose id matches, or null when the list is
     * empty or has no match. showGroupQueue calls it twice per member, so its cost grows with
     * group size times list size.
     */
    public final Speaker findSpeakerById(long id, List<Speaker> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }

        for (Speaker speaker : list) {
            if (speaker.getId() == id) {
                return speaker;
            }
        }

        return null;
    }

    /**
     * Fills a speaker area found by id inside view, so view's layout must contain those ids.
     * Example: countDown 65 puts the prefix before the duration formatted from 65000 ms. The
     * countdown is hidden when countDown is 0 or negative, although its text is still set.
     */
    public void bindSpeakerArea(View view, Speaker user, boolean showVideoStatus, boolean isVideoOpen, int countDown, String prefix) {
        ViewBinder vb = new ViewBinder(view);

        // The current user's own entry shows a fixed own-speech label instead of their name.
        String name = user.getId() == UserManager.getInstance().getUserId() ? "我的发言" : user.getName();
        vb.setText(R.id.mic_user_name, name);
        vb.setVisible(R.id.mic_user_video_state, showVideoStatus);
        vb.setImageResource(R.id.mic_user_video_state, isVideoOpen ? R.drawable.video_mic_video_on : R.drawable.video_mic_video_off);
        vb.setText(R.id.mic_user_countdown, String.format("%s%s", prefix, TimeFormatter.formatDuration(countDown * 1000)));
        boolean showCountDown = countDown > 0;
        vb.setVisible(R.id.mic_user_countdown, showCountDown);
        // The helper is built once with the presenter's engine. Later calls only move it to this
        // view's volume indicator before binding the new user.
        if (audioVolumeHelper == null) {
            audioVolumeHelper = new AudioVolumeHelper(vb.findView(R.id.mic_user_audio_anim_status), presenter.engine);
        }
        else {
            audioVolumeHelper.setView(vb.findView(R.id.mic_user_audio_anim_status));
        }
        audioVolumeHelper.bind(user);
    }


    /**
     * Row 0 is the header, and row n shows speakers.get(n - 1) numbered n, so visible numbering
     * starts at 1.
     */
    public static class GroupQueueAdapter extends MicQueueAdapter {
        public GroupQueueAdapter() {
            super(MicQueueAdapter.TYPE_GROUP);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header shows the group title when groupName is set, otherwise a label for this
            // adapter's type.
            if (holder instanceof QueueHeadViewHolder) {
                if (StringUtils.isEmpty(groupName)) {
                    ((QueueHeadViewHolder)holder).bindHeadType(type);
                }
                else {
                    ((QueueHeadViewHolder)holder).bindGroupTitle(groupName);
                }
            }
            else if (holder instanceof QueueItemViewHolder){
                ((QueueItemViewHolder)holder).bindSpeaker(position, speakers.get(position - 1));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 0 only occurs at position 0, because getItemViewType returns the position
            // itself.
            if (viewType == 0) {
                return new QueueHeadViewHolder(parent);
            }
            return new QueueItemViewHolder(parent);
        }
    }

    /**
     * Uses the same header scheme as GroupQueueAdapter, but its rows are FreeMicViewHolder, which
     * needs the engine for its volume animation.
     */
    public static class EngineQueueAdapter extends MicQueueAdapter {
        @NonNull
        public BaseEngine engine;

        public EngineQueueAdapter(@NonNull BaseEngine engine) {
            super(MicQueueAdapter.TYPE_QUEUE);
            this.engine = engine;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof QueueHeadViewHolder) {
                if (StringUtils.isEmpty(groupName)) {
                    ((QueueHeadViewHolder)holder).bindHeadType(type);
                }
                else {
                    ((QueueHeadViewHolder)holder).bindGroupTitle(groupName);
                }
            }
            else if (holder instanceof FreeMicViewHolder){
                ((FreeMicViewHolder)holder).bindSpeaker(position, speakers.get(position - 1));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new QueueHeadViewHolder(parent);
            }
            return new FreeMicViewHolder(parent, engine);
        }
    }

    /**
     * Has no header: the count is just the speaker count, and row p shows speakers.get(p) numbered
     * p + 1. groupName is never read here.
     */
    public static class SpeakerListAdapter extends MicQueueAdapter {

        public SpeakerListAdapter() {
            super(MicQueueAdapter.TYPE_FREEMIC);
        }

        @Override
        public int getItemCount() {
            return speakers.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row is a queue item, since no position is reserved for a header.
            return new QueueItemViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((QueueItemViewHolder)holder).bindSpeaker(position + 1, speakers.get(position));
        }

    }

    /**
     * Keeps its own list and copies the caller's entries into it in setSpeakers, so later changes
     * to the passed list do not reach the rows until the next setSpeakers.
     */
    public abstract static class MicQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int TYPE_QUEUE = 1;
        public static final int TYPE_GROUP = 0;
        public final static int TYPE_FREEMIC = 2;
        public int type;
        public String groupName;
        public List<Speaker> speakers = new ArrayList<>();

        public MicQueueAdapter(int type) {
            this.type = type;
        }

        /**
         * Returns null for any type other than the three constants.
         */
        public static MicQueueAdapter create(int type, @NonNull BaseEngine engine) {
            if (TYPE_QUEUE == type) {
                return new EngineQueueAdapter(engine);
            } else if (type == TYPE_GROUP) {
                return new GroupQueueAdapter();
            } else if (TYPE_FREEMIC == type) {
                return new SpeakerListAdapter();
            }

            return null;
        }

        @Override
        public int getItemCount() {
            // The extra 1 is the header row at position 0, which is why subclasses read speakers
            // at position - 1.
            return speakers.size() +  1; // head
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView does not hand a holder from
            // one position to another, and position 0 is the only type-0 row.
            return position;
        }
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        /**
         * The argument must be non-null, because addAll throws NullPointerException on null.
         */
        public void setSpeakers(List<Speaker> list) {
            speakers.clear();
            speakers.addAll(list);
        }
    }

    /**
     * Each holder owns an AudioVolumeHelper built once on its row's volume view, and bindSpeaker
     * rebinds that helper to the row's speaker.
     */
    public static class FreeMicViewHolder extends RecyclerView.ViewHolder implements Logger {
        @NonNull
        public AudioVolumeHelper audioVolumeHelper;

        public AudioVolumeView volumeView;

        public FreeMicViewHolder(ViewGroup parent, @NonNull BaseEngine engine) {
            super(ViewUtils.inflate(parent, R.layout.video_mic_queue_freemic_item_view, false));

            volumeView =  itemView.findViewById(R.id.mic_user_item_audio_anim_status);
            audioVolumeHelper = new AudioVolumeHelper(volumeView, engine);
        }

        public void bindSpeaker(int position, Speaker speaker) {
            boolean isMe = speaker.getId() == UserManager.getInstance().getUserId();
            String nick = isMe ? "我的发言"  : speaker.getName();
            TextView textView = itemView.findViewById(R.id.mic_queue_name);
            textView.setText(String.format("%s. %s", position, nick));
            // The current user's row gets its own color, and the other rows get the same color
            // used in QueueItemViewHolder.
            textView.setTextColor(isMe ? 0xFF3C7CFC : 0xFF8A9095);
            audioVolumeHelper.bind(speaker);
        }

    }

    /**
     * The row is a bare TextView created in code, so single-line, ellipsis and size are applied
     * again on every bind.
     */
    public static class QueueItemViewHolder extends RecyclerView.ViewHolder {

        public QueueItemViewHolder(ViewGroup parent) {
            super(new TextView(parent.getContext()));
        }

        public void bindSpeaker(int position, Speaker speaker) {
            TextView textView = ((TextView)itemView);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            boolean isMe = speaker.getId() == UserManager.getInstance().getUserId();
            String nick = isMe ? "我的麦序"  : speaker.getName();
            textView.setText(String.format("%s. %s", position, nick));
            textView.setTextColor(isMe ? 0xFFFFB21B : 0xFF8A9095);
            // The dimension is read in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
            // second time as the default sp unit would.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelSize(R.dimen.video_mic_queue_item_text));
        }
    }

    /**
     * The head layout's root must be a TextView, because both bind methods cast itemView to it.
     */
    public static class QueueHeadViewHolder extends RecyclerView.ViewHolder {

        public QueueHeadViewHolder(ViewGroup parent) {
            super(ViewUtils.inflate(parent, R.layout.video_chat_mic_queue_head, false));
        }

        public void bindGroupTitle(String groupName) {
            TextView textView = (TextView)this.itemView;
            // An empty name shows the plain group-discussion label without the separator and name.
            textView.setText(StringUtils.isEmpty(groupName) ? "分组讨论" : "分组讨论 • " + groupName);
            int bgResId = R.drawable.video_chat_mic_queue_head_bg_blue;
            textView.setBackgroundResource(bgResId);
        }

        public void bindHeadType(int type) {
            TextView textView = (TextView)this.itemView;
            // TYPE_QUEUE shows the multi-person voice label on the blue background. TYPE_GROUP or
            // any other type shows the queue label on the default head background.
            boolean isTypePublicMic = type == MicQueueAdapter.TYPE_QUEUE;
            textView.setText(isTypePublicMic ? "多人语音" : "排队");
            int bgResId = isTypePublicMic ? R.drawable.video_chat_mic_queue_head_bg_blue : R.drawable.video_chat_mic_queue_head_bg;
            textView.setBackgroundResource(bgResId);
        }
    }
}
