/*
 * Shows and sends a text chat with the user named by the "userId" argument. onViewCreated looks up
 * that user's conversation, wires the message list and the send button, then fills the list once;
 * refreshMessages rebuilds the list from the conversation each time it is called. sendTextMessage
 * hands a message to the chat manager, and its callback, on success or on error, goes through
 * showLater to refresh the list on the UI thread. The toChatUsername, conversation and
 * messageAdapter fields are set in onViewCreated and are read by the later calls.
 */
package com.easemob.easeuix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.helpdeskdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one user (the "userId" argument): the conversation's messages and a box to send
 * text. Back leaves the chat.
 */
public class EaseChatFragmentX extends Fragment {

    protected String toChatUsername;
    protected EMConversation conversation;
    private ArrayAdapter<String> messageAdapter;
    private EditText input;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument bundle must be present: requireArguments throws without it.
        toChatUsername = requireArguments().getString("userId");
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        messageAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        ((ListView) view.findViewById(R.id.message_list)).setAdapter(messageAdapter);
        input = view.findViewById(R.id.et_sendmessage);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and nothing is sent
                // or cleared.
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    // The box is cleared before the send starts, so the text is not kept even if
                    // the send later fails.
                    input.setText("");
                    sendTextMessage(text);
                }
            }
        });
        refreshMessages();
    }

    /** Shows the conversation's text messages, oldest first. */
    protected void refreshMessages() {
        // Before onViewCreated the adapter is still null, and a refresh requested that early is
        // skipped.
        if (messageAdapter == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        for (EMMessage message : conversation.getAllMessages()) {
            // Each non-empty body becomes its own row, so a message with two text bodies gives two
            // rows and a message whose only body is empty gives none.
            for (TextMessageBody body : message.getBodies()) {
                if (!body.getMessage().isEmpty()) {
                    texts.add(body.getMessage());
                }
            }
        }
        // The list is rebuilt from scratch on each call rather than appended, so rows are never
        // duplicated.
        messageAdapter.clear();
        messageAdapter.addAll(texts);
    }

    /** Sends the text to the chat's user and shows it once sent. */
    public void sendTextMessage(String content) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(toChatUsername);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                showLater();
            }

            @Override
            public void onError(int code, String error) {
                // A failed send also refreshes, so the list shows whatever the conversation holds
                // after the attempt.
                showLater();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void showLater() {
        // After the fragment has left its activity, getActivity is null and the refresh is
        // dropped.
        if (getActivity() != null) {
            // runOnUiThread keeps the adapter changes on the UI thread, whichever thread the send
            // callback arrives on.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshMessages();
                }
            });
        }
    }

    /** Back from the chat leaves it. */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
