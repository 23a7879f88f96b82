package com.vallenix.android.module.video.play.page.common.red.packet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.DialogManager;

/**
 * The red packet of the room over the page. It can be put away ({@link Listener#onMinimize()}):
 * the page then shows a small red packet at the point its position provider gives, from which
 * it opens again.
 */
public class RedPacketDialog extends Dialog {

    public interface Listener {
        void onMinimize();
    }

    /** Where the small red packet of the page stands. */
    public interface PositionProvider {
        Point getPosition();
    }

    public final DialogManager dialogManager;
    public final RedPacketPresenter presenter;
    public final Listener listener;
    public final PositionProvider positionProvider;

    public RedPacketDialog(Context context, DialogManager dialogManager, RedPacketPresenter presenter,
                           Listener listener, PositionProvider positionProvider) {
        super(context);
        this.dialogManager = dialogManager;
        this.presenter = presenter;
        this.listener = listener;
        this.positionProvider = positionProvider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText("老师发红包啦");
        content.addView(title);
        TextView minimize = new TextView(getContext());
        minimize.setText("收起");
        minimize.setOnClickListener(v -> {
            dismiss();
            listener.onMinimize();
        });
        content.addView(minimize);
        setContentView(content);
    }

    @Override
    public void show() {
        if (dialogManager != null) {
            dialogManager.keep(this);
        }
        super.show();
    }
}
