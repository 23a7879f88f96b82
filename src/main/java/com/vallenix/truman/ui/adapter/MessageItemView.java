/*
 * A chat row that shows one message, coloured by the sender's role in the room. Rows register with
 * the MicManager singleton while they are attached. When it reports loaded users, the row finds
 * the message's sender and, if the sender has a nickname, renders the line through renderMessage,
 * which asks the host VideoActivity's room info whether the sender is a teacher or an assistant.
 * Clicking the text twice within 500 ms copies the message content to the clipboard.
 */
package com.vallenix.truman.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.activity.base.VideoActivity;
import com.vallenix.truman.data.Message;
import com.vallenix.truman.data.RoomInfo;
import com.vallenix.truman.data.UserInfo;

import java.util.List;

import unnamed.MicManager;
import unnamed.OnMicChangeListener;
import unnamed.Strings;

public class MessageItemView extends FbLinearLayout implements OnMicChangeListener, View.OnClickListener {
    private static final String TAG = MessageItemView.class.getName();
    @ViewId(R.id.message_content)
    private TextView messageContentView;

    public VideoActivity activity;
    /**
     * Read by onUsersLoaded and onClick. onUsersLoaded uses it directly, so it has to be set
     * before users are delivered.
     */
    public Message message;
    private int teacherColor;
    private int assistantColor;
    private int contentColor;
    private long lastClickTime;

    public MessageItemView(VideoActivity activity) {
        super(activity.getBaseContext());
        this.activity = activity;

        Resources resource = getResources();
        String teacherPrefix = resource.getString(R.string.chat_teacher_prefix);
        String assisPrefix = resource.getString(R.string.chat_assistant_prefix);
        teacherColor = resource.getColor(R.color.yellow_default);
        assistantColor = resource.getColor(R.color.blue_default);
        contentColor = resource.getColor(com.easemob.helpdeskdemo.R.color.text_black_light);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_message, this, true);
        Injector.inject(this, this);

        messageContentView.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with removal in onDetachedFromWindow, so only rows that are on
        // screen receive user updates.
        MicManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MicManager.getInstance().removeListener(this);
    }

    @Override
    public final void onUsersLoaded(List<UserInfo> users) {
        for (UserInfo user : users) {
            // Only the first user whose id matches the message's sender is used, because the loop
            // breaks after it.
            if (user.getId() != message.getUserId()) {
                continue;
            }
            String senderName = user.getNickname();
            // A null or empty nickname leaves the text untouched, as does a list with no matching
            // user.
            if (null != senderName && senderName.length() > 0) {
                renderMessage(user.getId(), senderName, message.getContent());
            }
            break;
        }
    }

    public void renderMessage(int userId, String senderName, String msg) {
        // Without a host activity or room info, nothing is rendered.
        if (activity != null && activity.getRoomInfo() != null) {
            RoomInfo roomInfo = activity.getRoomInfo();
            // The teacher check comes first, so an id reported as both teacher and assistant gets
            // the teacher prefix and colour.
            if (roomInfo.isTeacher(userId)) {
                messageContentView.setText(String.format("[老师]%s：%s", senderName, msg));
                messageContentView.setTextColor(teacherColor);
            } else if (roomInfo.isAssistant(userId)) {
                messageContentView.setText(String.format("[助教]%s：%s", senderName, msg));
                messageContentView.setTextColor(assistantColor);
            } else {
                SpannableStringBuilder msgBuilder = new SpannableStringBuilder(senderName + "：" + msg);
                // The gray span covers the name plus the colon after it: for sender Amy it spans 0
                // to 4, that is "Amy：", and the rest of the text takes contentColor.
                msgBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray_light)),
                        0, senderName.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                messageContentView.setText(msgBuilder);
                messageContentView.setTextColor(contentColor);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // a second click within 500 ms copies the message text
        long time = System.currentTimeMillis();
        // A click more than 500 ms after lastClickTime starts a new window, and any other click
        // copies. lastClickTime does not move on a copy, so clicks at 1000, 1400 and 1450 ms copy
        // twice, and a gap of exactly 500 ms counts as a second click.
        if ((time - lastClickTime) > 500) {
            lastClickTime = time;
        } else {
            // With no message, the copy text is empty and nothing is copied or shown.
            String copyText = message != null ? message.getContent() : "";
            if (!Strings.StringUtils.isEmpty(copyText)) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("", copyText));
                Toast.makeText(getContext(), getContext().getString(R.string.play_message_copy), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
