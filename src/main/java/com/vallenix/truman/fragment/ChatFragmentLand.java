/*
 * Landscape version of the chat list: it uses its own layout, fills an online-user count that the
 * base class's empty hook leaves blank, and shows the empty-chat tip over the message list
 * container through DensityUtils instead of the base tip.
 */
package com.vallenix.truman.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;

import unnamed.DensityUtils;

public class ChatFragmentLand extends ChatFragment {

    @ViewId(R.id.message_online_count)
    protected TextView onlineNumberView;

    @ViewId(R.id.message_list_container)
    protected ViewGroup messageListContainer;

    @Override
    protected final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_list_land, container, false);
    }

    @Override
    protected final void updateOnlineCount() {
        // Nothing changes while no room is set.
        if (this.room != null) {
            onlineNumberView.setText(getString(R.string.chat_room_chat_online_num, room.getOnlineUserCount()));
        }
    }

    /** The landscape panel is shown again: it shows the newest messages. */
    public final void onShow() {
        // listView is null until views are injected, so an earlier call does nothing; refreshing
        // first makes the scroll use the current item count.
        if (listView != null) {
            refreshMessageView();
            scrollToBottom();
        }
    }

    @Override
    protected final void showEmptyTip(CharSequence escalateText, boolean defaultStyle) {
        // defaultStyle is ignored and false is always passed.
        DensityUtils.showTip(messageListContainer, escalateText, false);
    }

    @Override
    protected final void hideEmptyTip() {
        DensityUtils.hideTip(messageListContainer);
    }
}
