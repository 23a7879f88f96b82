package com.easemob.easeuiLibrary.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.easemob.chat.EMMessage;

/**
 * One row of the chat's message list. A subclass inflates its layout (onInflatView), finds its
 * views (onFindViewById) and fills them from the message (onSetUpView); a row in chat style
 * (isChatStyle, the default) is a bubble that tells onBubbleClick when tapped.
 */
public abstract class EaseChatRow extends LinearLayout {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final EMMessage message;
    protected final int position;
    protected final BaseAdapter adapter;
    protected boolean isChatStyle = true;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        onInflatView();
        onFindViewById();
        if (isChatStyle) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBubbleClick();
                }
            });
        }
        onSetUpView();
    }

    /** Inflates the row's layout into this row. */
    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    /** Shows a change of the message's state. */
    protected abstract void onUpdateView();

    /** Fills the views from the message. */
    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
