/*
 * Shows a full-screen page of title, message and tip texts that closes when tapped or when back is
 * pressed. createArguments packs the three texts under the keys that onCreate reads back, and
 * initViews fills each TextView, hiding any with blank text. The tap handler and the back-pressed
 * listener run the same steps: drop the back listener from the activity's list, remove the
 * fragment by its class, then call dismissCallback if one is set.
 */
package com.vallenix.android.uni.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;

import unnamed.Strings;

/**
 * 全屏显示的提示文字，点击或按返回键时关闭
 */
public class TipFragment extends BaseFragment {
	private String titleText, messageText, tipText;

	public interface DismissCallback {
		public void onDismiss();
	}
	
	/**
	 * Called only after the fragment has been removed, on either a tap or a back press; left null,
	 * dismissal just skips it.
	 */
	public DismissCallback dismissCallback;
	/**
	 * Registered with the activity at the end of initViews and taken out of its
	 * backPressedListeners again on dismissal, so a later back press does not reach this closed
	 * page.
	 */
	private FbActivity.BackPressedListener backListener;
	@ViewId(R.id.tip_fullscreen_container) private ViewGroup container;
	@ViewId(R.id.tip_fullscreen_title) private TextView titleView;
	@ViewId(R.id.tip_fullscreen_message) private TextView messageView;
	@ViewId(R.id.tip_fullscreen_tip) private TextView tipView;

	/**
	 * The keys "title", "message" and "tip" must match the ones read in onCreate, or the texts
	 * arrive null and their views are hidden.
	 */
	public static Bundle createArguments(String title, String message, String tip) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("message", message);
		bundle.putString("tip", tip);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			titleText = bundle.getString("title");
			messageText = bundle.getString("message");
			tipText = bundle.getString("tip");
		}
	}

	@Override
	protected final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so any layout_ attributes on the layout's root are ignored.
		return inflater.inflate(R.layout.tip_fullscreen_fragment, null);
	}

	@Override
	protected final void initViews() {
		super.initViews();

		// The whole container is the tap target, so a tap anywhere on the page dismisses it.
		container.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				FbActivity activity = contextDelegate.getActivity();
				if (activity.backPressedListeners != null && activity.backPressedListeners.contains(backListener)) {
					activity.backPressedListeners.remove(backListener);
				}
				contextDelegate.removeFragment(TipFragment.class);
				if (dismissCallback != null) {
					dismissCallback.onDismiss();
				}
			}
		});

		setTextOrHide(titleView, titleText);
		setTextOrHide(messageView, messageText);
		setTextOrHide(tipView, tipText);

		// The tap handler above reads this field when tapped, not when it is created, so it still
		// sees this listener even though the listener is assigned afterwards.
		backListener = new FbActivity.BackPressedListener() {

			@Override
			public final boolean onBackPressed() {
				FbActivity activity = contextDelegate.getActivity();
				if (activity.backPressedListeners != null && activity.backPressedListeners.contains(backListener)) {
					activity.backPressedListeners.remove(backListener);
				}
				contextDelegate.removeFragment(TipFragment.class);
				if (dismissCallback != null) {
					dismissCallback.onDismiss();
				}
				return true;
			}
		};
		contextDelegate.addBackPressedListener(backListener);
	}

	/**
	 * Skips views that are missing from the layout; blank text sets GONE rather than INVISIBLE, so
	 * an empty title or tip takes no space.
	 */
	private static void setTextOrHide(TextView v, String text) {
		if (v == null) {
			return;
		}
		if (Strings.Checks.isBlank(text)) {
			v.setVisibility(View.GONE);
		} else {
			v.setText(text);
			v.setVisibility(View.VISIBLE);
		}
	}
}
