/*
 * Shows a named row with a checkable switch and an optional divider, built from
 * profile_item_switch and XML attributes. parseAttributes fills the name, the initial checked
 * state and the divider flag, which init then applies to the injected views. Tapping the switch
 * flips the state through setChecked, which also notifies the registered CheckListener.
 */
package com.vallenix.android.uni.ui.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.StyleableAttrs;

public class SwitchProfileItem extends FbRelativeLayout {
	public interface CheckListener{
		void onCheckedChanged(boolean checked);
	}
	@ViewId(R.id.profile_name)
	TextView nameView;
	@ViewId(R.id.profile_switch)
	CheckedTextView switchView;
	@ViewId(R.id.profile_divider)
	View dividerView;
	
	private CheckListener checkListener;
	private String nameText;
	private boolean dividerVisible = true;
	/**
	 * Package-private current state; the click handler toggles from this field rather than reading
	 * the view.
	 */
	boolean checked;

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
	protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
		super.init(context, inflater, attrs);
		inflater.inflate(R.layout.profile_item_switch, this, true);
		Injector.inject(this, this);
		nameView.setText(nameText);
		// The initial state is applied to the view directly, not through setChecked, so no
		// listener hears it.
		switchView.setChecked(checked);
		if (dividerVisible)
			dividerView.setVisibility(View.VISIBLE);
		else
			dividerView.setVisibility(View.GONE);
		switchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				setChecked(!checked);
			}
		});
	}

	@Override
	protected final void parseAttributes(AttributeSet attrs) {
		super.parseAttributes(attrs);
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.SwitchProfileItem,0, 0);
		// Indices are positions in StyleableAttrs.SwitchProfileItem: 0 name, 1 checked, 2 divider
		// visible.
		int nameTextResId = a.getResourceId(0, 0);
		nameText = "";
		if (nameTextResId != 0)
			nameText = getResources().getString(nameTextResId);
		checked = a.getBoolean(1, false);
		dividerVisible = a.getBoolean(2, true);
		a.recycle();
	}

	public void setName(String name) {
		nameText = name;
		nameView.setText(name);
	}

	/**
	 * Notifies on every call, even when the value does not change; with no listener set, only the
	 * field and the switch are updated.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		switchView.setChecked(this.checked);
		if (checkListener != null)
			checkListener.onCheckedChanged(this.checked);
	}
	
	public void setCheckListener(CheckListener listener){
		this.checkListener = listener;
	}
}
