/*
 * Shows a video room's chat and keeps two histories, all messages and those from the teacher or
 * assistants, putting one of them in the adapter according to the teacher filter. onCreate reads
 * the room and registers a local broadcast receiver so the filter state follows other chat views.
 * afterViewsInflate builds the adapter, listeners and a Handler, then calls reload. loadMessages
 * prepends older pages from MessageListApi, while addMessage appends live messages. Load callbacks
 * post numbered codes to the Handler (1 load started, 2 load finished, 3 no more history, 5 pinned
 * message changed, 6 scroll to bottom), and the Handler makes the view changes.
 */
package com.vallenix.truman.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.truman.activity.base.VideoActivity;
import com.vallenix.truman.data.Message;
import com.vallenix.truman.data.RoomInfo;
import com.vallenix.truman.data.UserInfo;
import com.vallenix.truman.ui.adapter.MessageItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ItemListAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MessageListApi;
import unnamed.MicManager;
import unnamed.OnMicChangeListener;
import unnamed.Tracer;

public class ChatFragment extends BaseFragment {

    protected RoomInfo room;

    private int roomId;
    /**
     * ID the next history page is requested from: the room's latest ID on reload, the oldest shown
     * message's ID when the load-more bar is tapped, or -1 when nothing is shown.
     */
    private long latestMessageId;
    /**
     * Passed as the first MessageListApi argument; the separate constant 20 is the page size below
     * which no more history is assumed.
     */
    private int pageSize = 22;

    @ViewId(R.id.message_list)
    protected ListView listView;
    @ViewId(R.id.message_load_more_container)
    protected ViewGroup loadMoreContainer;
    @ViewId(R.id.message_loadmore_progress)
    protected ProgressBar loadMoreProgressView;
    @ViewId(R.id.message_loadmore_text)
    protected TextView loadMoreTextView;
    @ViewId(R.id.message_top)
    protected TextView topMessageView;
    @ViewId(R.id.message_filter_teacher)
    protected CheckedTextView filterTeacherView;
    public int videoType;

    MessageAdapter messageAdapter;
    /**
     * Guards addMessage, setRoomInfo and the receiver, which touch views and the adapter created
     * in afterViewsInflate.
     */
    private boolean viewReady = false;
    boolean destroyed = false;
    boolean filterTeacher = false;
    /**
     * True while a delayed code 6 is queued, so a new scroll knows to cancel it.
     */
    private boolean autoScrollPending = false;
    /**
     * Set by onScroll; addMessage trims the histories only while this is true.
     */
    private boolean atBottom = true;

    Handler uiHandler;

    private BroadcastReceiver filterTeacherReceiver;

    /**
     * Registered in onStart and removed in onStop; mic changes re-render rows because bindView
     * reads nicknames from MicManager.
     */
    private OnMicChangeListener messageListener = new OnMicChangeListener() {

        @Override
        public void onMicChanged(List<UserInfo> onMicUsers) {
            Tracer.trace();
            refreshMessageView();
        }
    };

    /**
     * Oldest first: history pages are inserted at index 0 and live messages appended.
     */
    List<Message> teacherMessages = new ArrayList<Message>();
    List<Message> allMessages = new ArrayList<Message>();

    /**
     * The current pinned message, a message of type 1, shown in topMessageView and passed to the
     * activity.
     */
    Message topMessage;

    public ChatFragment() {
        super();
        Tracer.trace();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tracer.trace();
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId");
            latestMessageId = getArguments().getLong("latestMessageId");
        }

        // The host must be a VideoActivity; any other activity makes this cast throw.
        this.room = ((VideoActivity) getActivity()).getRoomInfo();

        // 注册聊天界面是否只过滤老师
        IntentFilter filterTeahcerIntent = new IntentFilter("video.chat.filterTeacher");
        filterTeacherReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("video.chat.filterTeacher".equals(intent.getAction())) {
                    // Stored even when the view is not ready, so a later setFilterTeacher call,
                    // such as the one in onStart, applies it.
                    ChatFragment.this.filterTeacher = intent.getBooleanExtra("filterTeacher", false);
                    if (!destroyed && viewReady) {
                        setFilterTeacher(filterTeacher);
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(filterTeacherReceiver, filterTeahcerIntent);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Tracer.trace();
        return inflater.inflate(R.layout.fragment_chat_list, container, false);
    }

    @Override
    protected final void afterViewsInflate() {
        super.afterViewsInflate();
        Tracer.trace();
        messageAdapter = new MessageAdapter(getActivity());
        listView.setAdapter(messageAdapter);
        if (topMessageView != null) {
            topMessageView.setVisibility(View.GONE);
        }
        listView.setVisibility(View.VISIBLE);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // scroll back to the bottom after the list has been idle for a while
                    uiHandler.sendEmptyMessageDelayed(6, 6000L);
                    autoScrollPending = true;
                } else {
                    if (autoScrollPending) {
                        uiHandler.removeMessages(6);
                        autoScrollPending = false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: rows 80 to 99 of 100 visible give 80+20=100, so atBottom is true; one
                // row higher gives 79+20=99, false.
                atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });

        loadMoreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the progress bar shows. With messages shown, the page
                // before the first, oldest adapter item is requested; with none, -1 is passed.
                if (loadMoreProgressView.getVisibility() != View.VISIBLE) {
                    if (messageAdapter.getDataCount() > 0) {
                        Message firstMessage = (Message) messageAdapter.getItem(0);
                        if (firstMessage != null) {
                            loadMessages(firstMessage.getId(), false);
                        }
                    } else {
                        loadMessages(-1, false);
                    }
                }
            }
        });

        filterTeacherView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggled and applied here, then broadcast; this fragment's own receiver also gets
                // the broadcast and applies the same value again.
                filterTeacher = !filterTeacher;
                filterTeacherView.toggle();
                setFilterTeacher(filterTeacher);

                if (filterTeacher) {
                    Analytics.getInstance().logEvent(getActivity(), "fb_chat_filterTeacher");
                    if (videoType == 1) {
                        Analytics.getInstance().trackEvent("video_chat", "teacher_only", "live");
                    } else if (videoType == 2) {
                        Analytics.getInstance().trackEvent("video_chat", "teacher_only", "playback");
                    }
                }

                Intent intent = new Intent("video.chat.filterTeacher");
                intent.putExtra("filterTeacher", filterTeacher);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        });

        viewReady = true;

        uiHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 1:
                        // history loading started
                        if (videoType == 1) {
                            Analytics.getInstance().trackEvent("video_chat", "see_more", "live");
                        } else if (videoType == 2) {
                            Analytics.getInstance().trackEvent("video_chat", "see_more", "playback");
                        }

                        loadMoreContainer.setVisibility(View.VISIBLE);
                        loadMoreProgressView.setVisibility(View.VISIBLE);
                        loadMoreTextView.setText(R.string.loading);
                        break;
                    case 2:
                        // history loading finished
                        boolean isLatest = ((Boolean)msg.obj).booleanValue();
                        loadMoreProgressView.setVisibility(View.GONE);
                        loadMoreTextView.setText(R.string.chat_message_load_more);
                        refreshMessageView();
                        if (!isLatest) {
                            listView.setSelection(0);
                            break;
                        }
                        // the latest messages were loaded, so scroll to the bottom
                    case 6:
                        scrollToBottom();
                        break;
                    case 5:
                        updateTopMessageView();
                        break;
                    case 3:
                        // no more history to load
                        loadMoreContainer.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Runs last because loadMessages posts to uiHandler, which must exist first.
        reload();
    }

    @Override
    public void onStart() {
        super.onStart();
        MicManager.getInstance().addListener(messageListener);
        setFilterTeacher(filterTeacher);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart so MicManager holds no listener for a stopped fragment.
        MicManager.getInstance().removeListener(messageListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Paired with the registration in onCreate.
        if (filterTeacherReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(filterTeacherReceiver);
        }
    }

    public final void addMessage(Message msg) {
        Tracer.trace();
        if (destroyed || !viewReady || room == null) {
            return;
        }

        // A type-1 message becomes the pinned message and is still added to the lists below.
        handleTopMessage(msg);

        boolean teacherMessage = room.isTeacher(msg.getUserId()) || room.isAssistant(msg.getUserId());
        if (teacherMessage) {
            teacherMessages.add(msg);
        }
        allMessages.add(msg);

        // Both histories keep the message whatever the filter; only the adapter skips non-teacher
        // messages while filtering.
        if (filterTeacher && !teacherMessage) {
            return;
        }
        messageAdapter.items.add(msg);
        // Trimming runs only while the user is at the bottom, so rows above them don't vanish. A
        // list is copied only once it exceeds 600 and is cut to its newest 500. Example: 601
        // teacher messages keep indices 101 to 600. The adapter gets the new list only if it
        // matches the active filter.
        if (atBottom) {
            // keep only the latest 500 messages
            if (teacherMessages != null && teacherMessages.size() > 600) {
                int startIndex = teacherMessages.size() - 500;
                int endIndex = teacherMessages.size();
                teacherMessages = new ArrayList<Message>(teacherMessages.subList(startIndex, endIndex));
                if (filterTeacher) {
                    messageAdapter.setItems(teacherMessages);
                }
            }
            if (allMessages != null && allMessages.size() > 600) {
                int startIndex = allMessages.size() - 500;
                int endIndex = allMessages.size();
                allMessages = new ArrayList<Message>(allMessages.subList(startIndex, endIndex));
                if (!filterTeacher) {
                    messageAdapter.setItems(allMessages);
                }
            }
        }
        refreshMessageView();
    }

    /**
     * Only roomId is taken from the argument; reload then sets room again from the activity's room
     * info.
     */
    public final void setRoomInfo(RoomInfo room) {
        Tracer.trace();
        if (destroyed || !viewReady || room == null) {
            return;
        }
        this.room = room;
        roomId = room.getRoomId();
        updateOnlineCount();
        reload();
    }

    public final void updateInfo() {
        updateOnlineCount();
    }

    /**
     * Empty hook that the landscape subclass fills in.
     */
    protected void updateOnlineCount() {

    }

    /**
     * Swaps the adapter between the two histories; both keep receiving messages, so switching
     * shows every message already received.
     */
    private void setFilterTeacher(boolean filterTeacher) {
        this.filterTeacher = filterTeacher;
        filterTeacherView.setChecked(filterTeacher);
        if (filterTeacher) {
            messageAdapter.setItems(teacherMessages);
        } else {
            messageAdapter.setItems(allMessages);
        }
        refreshMessageView();
    }

    /**
     * showEmptyTip and hideEmptyTip come from the base fragment, and the landscape subclass
     * overrides them.
     */
    final void refreshMessageView() {
        if (messageAdapter.getDataCount() == 0) {
            showEmptyTip(getString(R.string.chat_not_content_tip), false);
        } else {
            hideEmptyTip();
        }
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Clears both histories, the pinned message and the adapter, then loads the newest page from
     * the room's latest ID with earlyHistory true, so finishing scrolls to the bottom.
     */
    private void reload() {
        teacherMessages.clear();
        allMessages.clear();
        setTopMessage(null);
        messageAdapter.clearData();
        refreshMessageView();
        updateTopMessageView();
        room = ((VideoActivity) getActivity()).getRoomInfo();
        if (room != null) {
            latestMessageId = room.getLatestMessageId();
            loadMessages(latestMessageId, true);
        }
    }

    /**
     * earlyHistory only travels to code 2, where it chooses between scrolling to the bottom and
     * selecting row 0.
     */
    protected final void loadMessages(long roomLatestMessageId, final boolean earlyHistory) {
        if (room == null) {
            return;
        }
        this.latestMessageId = roomLatestMessageId;
        String.format("refreshData roomId:%d latestMessageId:%d ", room.getRoomId(), roomLatestMessageId);
        Tracer.trace();
        uiHandler.sendEmptyMessage(1);
        final ChatFragment fragment = this;
        // Uses the roomId field, which onCreate and setRoomInfo set.
        new MessageListApi(pageSize, roomId, latestMessageId, 20) {

            @Override
            protected void onSuccess(Object data) {
                super.onSuccess((List<Message>) data);
                if (!destroyed) {
                    List<Message> messages = (List<Message>) data;
                    // A null page or one under 20 messages is taken as the end of history, so code
                    // 3 hides the load-more bar.
                    if (messages == null || messages.size() < 20) {
                        uiHandler.sendEmptyMessage(3);
                    }

                    if (messages != null) {
                        List<Message> backup = new ArrayList<Message>();
                        // Each message is inserted at index 0 in turn, so the page's last message
                        // ends up first in every list.
                        for (Message message : messages) {
                            // Only messages seen while no message is pinned are checked, so the
                            // first type-1 message in the page wins.
                            if (topMessage == null) {
                                handleTopMessage(message);
                            }
                            boolean teacherMessage = room.isTeacher(message.getUserId()) || room.isAssistant(message.getUserId());
                            if (teacherMessage) {
                                teacherMessages.add(0, message);
                            }
                            allMessages.add(0, message);
                            if (filterTeacher && !teacherMessage) {
                                continue;
                            }
                            // One-element list reused so addAll at index 0 puts this message
                            // before all current adapter items.
                            backup.clear();
                            backup.add(message);
                            messageAdapter.items.addAll(0, backup);
                        }
                        refreshMessageView();
                    }
                }
            }

            @Override
            protected void onFinish() {
                // Sends code 2 after the call finishes, unless the fragment was destroyed, so the
                // progress bar is hidden.
                super.onFinish();
                if (!destroyed) {
                    uiHandler.sendMessage(android.os.Message.obtain(uiHandler,
                            2, Boolean.valueOf(earlyHistory)));
                }
            }
        }.call((FbActivity) fragment.getActivity());
    }

    final boolean handleTopMessage(Message msg) {
        // The view change is posted as code 5 instead of made inline.
        boolean topMessage = 1 == msg.getMessageType();
        if (topMessage) {
            setTopMessage(msg);
            uiHandler.sendEmptyMessage(5);
        }
        return topMessage;
    }

    final void updateTopMessageView() {
        if (destroyed || !viewReady || topMessageView == null) {
            return;
        }

        if (topMessage != null) {
            topMessageView.setVisibility(View.VISIBLE);
            // A pinned message not from the room's teacher is shown as from an assistant, named
            // through MicManager and colored blue instead of yellow.
            boolean teacherMessage = topMessage.getUserId() == room.getTeacherId();
            String role = teacherMessage ? getString(R.string.user_role_teacher) : getString(R.string.user_role_assistant);
            String name = teacherMessage ? room.getTeacherName() : MicManager.getInstance().getUserName(topMessage.getUserId());
            String message = String.format(getString(R.string.chat_role), role) + name + getString(R.string.colon_zh) + topMessage.getContent();
            topMessageView.setText(message);
            if (teacherMessage) {
                topMessageView.setTextColor(getResources().getColor(R.color.yellow_default));
            } else {
                topMessageView.setTextColor(getResources().getColor(R.color.blue_default));
            }
        } else {
            topMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * The activity is told of every change, including null when reload clears it.
     */
    private void setTopMessage(Message topMessage) {
        this.topMessage = topMessage;
        ((VideoActivity) getActivity()).onCustomMessage(this.topMessage);
    }

    public final void scrollToBottom() {
        listView.setSelection(listView.getCount() - 1);
    }

    /**
     * Rows are disabled, so the list never selects or clicks them.
     */
    public final class MessageAdapter extends ItemListAdapter<Message> {

        private ChatFragment fragment;

        public MessageAdapter(Context context) {
            super(context);
            fragment = ChatFragment.this;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        protected int getItemViewId() {
            return R.id.adapter_message;
        }

        @Override
        protected View newView(LayoutInflater layoutInflater, ViewGroup parent) {
            return new MessageItemView((VideoActivity) fragment.getActivity());
        }

        @Override
        protected void bindView(int i, View view) {
            MessageItemView itemView = (MessageItemView) view;
            Message message = (Message) getItem(i);
            itemView.message = message;
            int userId = message.getUserId();
            RoomInfo room = itemView.activity.getRoomInfo();
            if (room != null) {
                // The user ID is the fallback name; the teacher gets the room's teacher name, and
                // others get the MicManager name if known. A row renders only when the activity
                // has room info.
                String nickName = String.valueOf(userId);
                if (room.isTeacher(userId)) {
                    nickName = room.getTeacherName();
                } else {
                    UserInfo userInfo = MicManager.getInstance().getUserInfo(userId);
                    if (userInfo != null) {
                        nickName = userInfo.getName();
                    }
                }
                itemView.renderMessage(userId, nickName, message.getContent());
            }
        }
    }
}
