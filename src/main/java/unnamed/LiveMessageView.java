/*
 * Drives a chat message area with two modes over one MessagePresenter: a tip mode that shows
 * single messages in tipView plus a hint view, and an input mode that opens messagePanel with a
 * scrolling message list and a send bar. The presenter is a LiveMessagePresenter for a LiveEngine
 * and a plain MessagePresenter otherwise, and switching modes only swaps which MessageView it
 * feeds via setView. The toggle button enters input mode, and tapping the panel itself returns to
 * tip mode through the callback passed to InputPresenter. Both views follow the same pattern:
 * setMessages stores the list and updateVisibility applies it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.module.interview_jams.R;
import com.vallenix.android.module.video.refact.webrtc.common.MessagePresenter;
import com.vallenix.android.module.video.refact.webrtc.live.LiveMessagePresenter;
import com.vallenix.android.module.video.refact.webrtc.live.MessageInputView;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.LiveEngine;
import com.vallenix.android.ui.RoundCornerButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class LiveMessageView {

    public MessagePresenter presenter;
    public ViewGroup messagePanel;
    public View toggleButton;

    public TextView tipView;
    public View hintView;

    public TipPresenter tipPresenter;
    public InputPresenter inputPresenter;

    public LiveMessageView(PageHost page, BaseEngine engine, ViewGroup messagePanel,
            ViewGroup container, TextView tipView, View toggleButton, View hintView) {
        this.messagePanel = messagePanel;
        this.tipView = tipView;
        this.toggleButton = toggleButton;
        this.hintView = hintView;

        // Only a LiveEngine gets the LiveMessagePresenter, the one type that can send;
        // InputPresenter checks the same type to show the send bar and forward typed text.
        if (engine instanceof LiveEngine) {
            this.presenter = new LiveMessagePresenter(page, (LiveEngine) engine);
        } else {
            this.presenter = new MessagePresenter(page, engine);
        }

        // Both presenters must exist before showTipMode runs below, since it hands tipPresenter to
        // the presenter.
        this.tipPresenter = new TipPresenter(tipView, hintView);
        this.inputPresenter = new InputPresenter(page, this.presenter, messagePanel, container, tipView,
                this::showTipMode);

        showTipMode();
        toggleButton.setOnClickListener(v -> {
            showInputMode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void showTipMode() {
        presenter.setView(tipPresenter);
        // Both modes hide hintView; in tip mode TipPresenter.updateVisibility can show it again
        // when messages exist.
        messagePanel.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
    }

    public final void showInputMode() {
        presenter.setView(inputPresenter);
        messagePanel.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);
    }

    public void clearView() {
    }

    public static class InputPresenter implements MessageView {
        public TextView tipView;
        public RoundCornerButton sendButton;
        public RecyclerView recyclerView;
        public MessageListAdapter adapter;
        public MessageInputView inputView;

        public InputPresenter(PageHost page, MessagePresenter presenter, ViewGroup messagePanel,
                ViewGroup container, TextView tipView, Runnable hideInputCallback) {
            this.tipView = tipView;
            boolean isLiveMode = presenter instanceof LiveMessagePresenter;

            // Without an Activity no MessageInputView is made, so tapping the send bar does
            // nothing and no text is sent.
            Activity activity = ContextUtils.getActivity(container);
            if (activity != null) {
                inputView =
                        new MessageInputView(page, activity.getWindow(), container,
                                50);
                inputView.init();
                inputView.setOnSendListener(text -> {
                    if (presenter instanceof LiveMessagePresenter) {
                        ((LiveMessagePresenter) presenter).sendMessage(text);
                    }
                });
            }

            // The layout must be inflated into messagePanel before the findViewById calls below,
            // which look up its send bar and recycler.
            ViewUtils.inflateInto(messagePanel, R.layout.interview_jams_live_message);
            // Giving message_bg its own click listener makes it clickable, so taps on it stop
            // there and do not reach the panel listener that returns to tip mode.
            messagePanel.findViewById(R.id.message_bg)
                    .setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
            messagePanel.setOnClickListener(v -> {
                if (hideInputCallback != null) {
                    hideInputCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            sendButton = messagePanel.findViewById(R.id.message_input_bar);
            sendButton.setOnClickListener(v -> {
                if (inputView != null) {
                    inputView.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The send bar is visible only when the presenter is a LiveMessagePresenter.
            ViewUtils.setVisible(sendButton, isLiveMode);

            recyclerView = messagePanel.findViewById(R.id.message_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(messagePanel.getContext()));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                        @NonNull RecyclerView parent,
                        @NonNull RecyclerView.State state) {
                    // Every message row gets 6 dp added below it.
                    outRect.bottom += DimenUtil.dp2px(6);
                }
            });
            adapter = new MessageListAdapter();
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void showMessage(Message msg) {
            // Input mode shows single messages in the same tipView that tip mode uses.
            tipView.setText(msg.getContent());
            tipView.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideMessage() {
            tipView.setVisibility(View.GONE);
        }

        @Override
        public void setMessages(List<Message> messages) {
            // The adapter only stores the list; the rows refresh when updateVisibility follows.
            adapter.setMessages(messages);
        }

        @Override
        public void updateVisibility() {
            // Rebinds all rows and jumps to the last one.
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }

        @Override
        public void setInputMuted(boolean mute) {
            // Muting disables the send bar and swaps its label; unmuting restores the label and
            // re-enables it.
            if (mute) {
                sendButton.setText("已禁言");
                sendButton.setEnabled(false);
            } else {
                sendButton.setText("输入内容");
                sendButton.setEnabled(true);
            }
        }

        /**
         * Returns no view of its own; it works on the panel and tipView given to its constructor.
         */
        @Override
        public View getView() {
            return null;
        }
    }

    public static class TipPresenter implements MessageView {
        public TextView textView;
        public List<Message> messages;
        public View view;

        public TipPresenter(TextView textView, View view) {
            this.textView = textView;
            this.view = view;
        }

        @Override
        public void showMessage(Message msg) {
            textView.setText(msg.getContent());
            textView.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideMessage() {
            textView.setVisibility(View.GONE);
        }

        @Override
        public void setMessages(List<Message> messages) {
            this.messages = messages;
        }

        @Override
        public void updateVisibility() {
            // The hint view shows only while the stored list is non-empty according to
            // EmptyChecker, so setMessages must run first to change it.
            ViewUtils.setVisible(view, EmptyChecker.isNotEmptyCollection(messages));
        }

        @Override
        public void setInputMuted(boolean mute) {
        }

        @Override
        public View getView() {
            return null;
        }
    }

    public static class MessageListAdapter extends RecyclerView.Adapter {
        public List<Message> messages;

        public MessageListAdapter() {

        }

        @Override
        public int getItemCount() {
            // An empty list according to EmptyChecker gives zero rows; otherwise the row count is
            // the list size.
            if (EmptyChecker.isEmptyCollection(messages)) {
                return 0;
            }
            return messages.size();
        }

        public void setMessages(List<Message> messages) {
            this.messages = messages;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((MessageViewHolder) holder).bind(messages.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageViewHolder(parent);
        }
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public MessageViewHolder(ViewGroup parent) {
            super(ViewUtils.inflate(parent, R.layout.interview_jams_live_message_item, false));
        }

        public void bind(Message message) {
            // User type 1 is shown under the fixed examiner label instead of the user's name.
            boolean isExaminer = message.getUserType() == 1;
            TextView textView = (TextView) itemView;

            SpanUtils spanUtils = SpanUtils.with(textView);
            spanUtils.append((isExaminer ? "主考官" : message.getUserName()) + "：");
            // The opaque ARGB color applies to the name prefix just appended, not to the message
            // content that follows.
            spanUtils.setForegroundColor(isExaminer ? 0xFFFF9812 : 0xFF578FFF);
            spanUtils.append(message.getContent());
            textView.setText(spanUtils.create());
        }
    }
}
