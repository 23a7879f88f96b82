package com.vallenix.android.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.kuaiji.R;

/**
 * A settings row: a title and a switch. A tap on the switch flips it; the listener hears every
 * change, told whether the user made it (a tap) or the code did ({@link #setChecked}).
 */
public class SwitchProfileItem extends FbRelativeLayout {

    /** Hears the switch change. */
    public interface OnCheckListener {
        void onCheckChanged(boolean checked, boolean fromUser);
    }

    private TextView titleView;
    private CheckedTextView switchView;
    private OnCheckListener checkListener;
    private CharSequence title;

    public SwitchProfileItem(Context context) {
        super(context);
    }

    public SwitchProfileItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchProfileItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void parseAttributes(AttributeSet attrs) {
        super.parseAttributes(attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.title});
        title = a.getText(0);
        a.recycle();
    }

    @Override
    protected void onInitView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.onInitView(context, inflater, attrs);
        inflater.inflate(R.layout.common_switch_profile_item, this, true);
        titleView = findViewById(R.id.switch_profile_title);
        switchView = findViewById(R.id.switch_profile_switch);
        titleView.setText(title);
        switchView.setOnClickListener(v -> change(!switchView.isChecked(), true));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    /** Sets the switch; the listener hears it as not made by the user. */
    public void setChecked(boolean checked) {
        change(checked, false);
    }

    public void setCheckListener(OnCheckListener listener) {
        this.checkListener = listener;
    }

    private void change(boolean checked, boolean fromUser) {
        switchView.setChecked(checked);
        if (checkListener != null) {
            checkListener.onCheckChanged(checked, fromUser);
        }
    }
}
