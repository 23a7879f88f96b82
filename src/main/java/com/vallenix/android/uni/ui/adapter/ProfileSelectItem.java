/*
 * List row that shows a profile option's description and marks it checked with a blue tick drawn
 * to the right of the text. The checked state lives in a field rather than in the text view, and
 * setChecked and toggle both go through the same change check. applyTheme repaints the text colour
 * and the tick, so a theme change keeps the current state visible.
 */
package com.vallenix.android.uni.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.ProfileOption;

public class ProfileSelectItem extends FbLinearLayout implements Checkable {
    private boolean checked;

    /**
     * Bound by injection in buildView; bindItem and the icon updates use it, so they need
     * buildView to have run.
     */
    @ViewId(R.id.profile_item) private TextView profileItemView;

    public ProfileSelectItem(Context context) {
        super(context);
    }

    @Override
    protected final void buildView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.buildView(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_profile_select, this, true);
        Injector.inject(this, this);
    }

    public final void bindItem(ProfileOption item) {
        profileItemView.setText(item.getDesc());
    }

    /**
     * Resource 0 removes the right drawable, so unchecking clears the tick instead of leaving the
     * old one.
     */
    private void updateCheckedIcon(boolean checked) {
        int resource = checked ? R.drawable.checked_blue : 0;
        profileItemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resource, 0);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state twice skips the icon update; for example, setChecked(true) on an
        // already checked row does nothing.
        if (this.checked != checked) {
            this.checked = checked;
            updateCheckedIcon(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(profileItemView, R.color.text_content);
        updateCheckedIcon(checked);
    }
}
