/*
 * Shows help for joining a QQ group; it bolds the title and displays the group number passed in
 * the qq.number extra.
 */
package com.vallenix.truman.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;

import unnamed.Strings;

public class EpisodeJoinQQGroupHelpActivity extends BaseActivity {
	@ViewId(R.id.title_join_qq_group_help)
	TextView joinQQGroupHelpTitle;
	@ViewId(R.id.qq_group_number_container)
	View qqNumberContainer;
	@ViewId(R.id.qq_group_number)
	TextView qqNumberView;

	private String qqNumber;

	@Override
	protected final int getLayoutId() {
		return R.layout.episode_join_qq_group_help_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		joinQQGroupHelpTitle.getPaint().setFakeBoldText(true);
		qqNumber = getIntent().getStringExtra("qq.number");
		// When the number is null or empty, the whole number row is hidden rather than shown
		// blank.
		if (Strings.Text.isEmpty(qqNumber)) {
			qqNumberContainer.setVisibility(View.GONE);
		} else {
			qqNumberContainer.setVisibility(View.VISIBLE);
			qqNumberView.setText(qqNumber);
		}
	}
}
