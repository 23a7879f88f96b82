package com.easemob.helpdeskdemo.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.easemob.easeuix.ui.EaseChatFragmentX;
import com.easemob.helpdeskdemo.constant.Constant;

/**
 * The customer-service chat. Opened from a lecture (message type "track"), it first tells the
 * service which lecture the user asks about: its title and price.
 */
public class ChatFragment extends EaseChatFragmentX {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        if (savedInstanceState == null
                && args.getInt(Constant.MESSAGE_TYPE, Constant.MESSAGE_TYPE_DEFAULT) == Constant.MESSAGE_TYPE_TRACK) {
            String title = args.getString(Constant.MESSAGE_LECTURE_TITLE);
            Object price = args.get(Constant.MESSAGE_LECTURE_PRICE);
            sendTextMessage(price == null ? title : title + " " + price);
        }
    }
}
