/*
 * Lays out a settings-style row with an optional icon, a name, a description, a reminder badge, a
 * trailing arrow and a bottom divider. parseAttributes reads the XML attributes into fields, and
 * init then inflates profile_item, looks up each child and applies those fields, so init needs the
 * attributes parsed first. After that, setters change the stored field and the view together, and
 * the divider state goes through updateDivider both at init and later.
 */
package com.vallenix.android.uni.ui.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.StringUtils;
import unnamed.StyleableAttrs;

public class ProfileItem extends FbRelativeLayout {

	private ImageView iconView;
	private ImageView remindView;
	private ImageView arrowView;
	private TextView nameView;
	private TextView descView;
	private View dividerView;

	private boolean dividerVisible;
    private boolean dividerInset;
    private boolean arrowVisible;
	private String nameText;
	private String descText;
	private int iconResId;
    private int arrowResId;
	private int nameColorResId;

	public ProfileItem(Context context) {
		super(context);
	}

	public ProfileItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProfileItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
		super.init(context, inflater, attrs);
		inflater.inflate(R.layout.profile_item, this, true);
		iconView = (ImageView) findViewById(R.id.profileIcon);
		nameView = (TextView) findViewById(R.id.profileName);
		remindView = (ImageView) findViewById(R.id.profileRemind);
        descView = (TextView) findViewById(R.id.profileDesc);
		arrowView = (ImageView) findViewById(R.id.profileArrow);
		dividerView = findViewById(R.id.profileDivider);
		nameView.setText(nameText);
		// nameColorResId is a colour resource id resolved here; it falls back to
		// R.color.profile_name when the attribute is absent.
		nameView.setTextColor(getResources().getColor(nameColorResId));
		// The reminder badge starts hidden and appears only through showRemind.
		remindView.setVisibility(View.GONE);
        if (! StringUtils.Checks.isEmpty(descText)) {
            descView.setText(descText);
        } else {
            descView.setText("");
        }
		// A zero id means no icon attribute was given, so the icon view is removed from layout
		// with GONE.
		if (iconResId != 0) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(iconResId);
		}else
			iconView.setVisibility(View.GONE);

        if (arrowVisible) {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setImageResource(arrowResId);
        } else {
            // INVISIBLE hides the arrow but keeps the space it takes, unlike GONE.
            arrowView.setVisibility(View.INVISIBLE);
        }
		updateDivider();
	}

	@Override
	protected final void parseAttributes(AttributeSet attrs) {
		super.parseAttributes(attrs);
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.ProfileItem, 0, 0);
		// Indices are positions in StyleableAttrs.ProfileItem: 0 icon, 1 name, 2 name colour, 3
		// description, 4 divider visible, 5 divider inset, 6 arrow drawable, 7 arrow visible.
		int nameTextResId = a.getResourceId(1, 0);
		// Text attributes are read as resource ids and resolved to strings; without one the field
		// stays an empty string, not null.
		nameText = "";
		if (nameTextResId != 0)
			nameText = getResources().getString(nameTextResId);

		nameColorResId = a.getResourceId(2, R.color.profile_name);

		int descTextResId = a.getResourceId(3, 0);
		descText = "";
		if (descTextResId != 0)
			descText = getResources().getString(descTextResId);

		iconResId = a.getResourceId(0, 0);
		dividerVisible = a.getBoolean(4, true);
        arrowResId = a.getResourceId(6, R.drawable.arrow_right);
        dividerInset = a.getBoolean(5, true);
        arrowVisible = a.getBoolean(7, true);
		a.recycle();
	}

    private void updateDivider() {
        if (dividerVisible) {
            dividerView.setVisibility(View.VISIBLE);
            // A non-inset divider gets a zero left margin, while its top, right and bottom margins
            // are kept; the cast assumes the divider's parent in profile_item is a LinearLayout.
            if (! dividerInset) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
                lp.setMargins(0, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            }
        } else
            dividerView.setVisibility(View.GONE);
    }

    /** Shows or hides the row's divider. */
    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
        updateDivider();
    }

    /**
     * Only the image changes; visibility is untouched, so an icon hidden in init because no icon
     * attribute was set stays hidden.
     */
    public void setProfileIcon(int resId) {
		iconResId = resId;
		iconView.setImageResource(iconResId);
	}

    public void setProfileArrow(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setDescBgResrouce(int resId) {
        descView.setBackgroundResource(resId);
    }

    public void setDesc(String desc) {
        descText = desc;
        descView.setText(descText);
    }

    /**
     * colorId is a colour resource id, not a packed colour value.
     */
    public void setDescColor(int colorId) {
        descView.setTextColor(getResources().getColor(colorId));
    }

	public void setName(String name) {
		nameText = name;
		nameView.setText(nameText);
	}

	/**
	 * Only VISIBLE counts, so an INVISIBLE badge reports false.
	 */
	public final boolean isRemindVisible() {
		return remindView.getVisibility() == View.VISIBLE;
	}

	public final void showRemind() {
        remindView.setVisibility(View.VISIBLE);
	}

	public final void hideRemind() {
        remindView.setVisibility(View.GONE);
	}

    public void setRemindImageResource(int resId) {
        remindView.setImageResource(resId);
    }
	
	// The argument is ignored; the divider is always hidden.
	public final void hideDivider(boolean hideDivider) {
		dividerVisible = false;
        updateDivider();
	}

}
