/*
 * Builds a settings row from its own inflated layout. onInitView shows the title that
 * parseAttributes read, so it relies on the base layout calling parseAttributes first. Without
 * that, the row starts with an empty title. The description view is looked up each time it is set.
 */
package com.vallenix.android.setting.account;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

/**
 * A row of the account and settings screens: its title (android:title), a description and an arrow
 * to open it.
 */
public class AccountItemLayout extends FbLinearLayout {

    private CharSequence title;
    private TextView titleView;

    public AccountItemLayout(Context context) {
        super(context);
    }

    public AccountItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void parseAttributes(AttributeSet attrs) {
        super.parseAttributes(attrs);
        // The array asks for one attribute, so the title sits at index 0. When the attribute is
        // absent, getText gives null and the row shows no title.
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.title});
        title = a.getText(0);
        // Recycling hands the typed array back to the system, so it must not be read after this.
        a.recycle();
    }

    @Override
    protected void onInitView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.onInitView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The layout is attached to this row, so the title view is found among its children.
        inflater.inflate(R.layout.setting_account_item, this, true);
        titleView = findViewById(R.id.account_item_title);
        titleView.setText(title);
    }

    /**
     * Changes only the shown text; the title field keeps the value read from XML.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The row's description, shown before its arrow. */
    public void setDesc(CharSequence desc) {
        ((TextView) findViewById(R.id.account_item_desc)).setText(desc);
    }
}
