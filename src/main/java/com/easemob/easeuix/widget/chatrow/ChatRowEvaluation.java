/*
 * Shows a satisfaction rating row for an evaluation message and submits the customer's score. A
 * non-null ctrlType in the message's "weichat" JSON attribute marks the message as an invitation.
 * For an invitation, the submit button stays disabled until the rating bar reports a nonzero
 * score. A click sends an empty text message back to the sender, carrying the weichat JSON with
 * the score filled in and ctrlType set to "enquiry". Send callbacks are posted to the UI thread
 * through the hosting Activity, and on success the invitation and reply are removed and the row
 * shows a thank-you tip.
 */
package com.easemob.easeuix.widget.chatrow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeuiLibrary.widget.chatrow.EaseChatRow;
import com.easemob.helpdeskdemo.DemoHelper;
import com.easemob.helpdeskdemo.R;
import com.easemob.helpdeskdemo.logic.EasemobLogic;
import com.easemob.helpdeskdemo.widget.RatingBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 满意度评价消息的类
 * 
 * 
 */
public class ChatRowEvaluation extends EaseChatRow {

	private RatingBar ratingBar;
	private TextView commitCommentBtn;
	private TextView thankTip;

	private EMMessage evaluationMessage;
	private ProgressDialog loadingDialog;

	private Activity activity;

	public ChatRowEvaluation(Context context, EMMessage message, int position,
			BaseAdapter adapter) {
		super(context, message, position, adapter);
		// The context must be an Activity, because the send callbacks below call runOnUiThread on
		// it to touch views.
		activity = (Activity) context;
	}

	@Override
	protected void onInflatView() {
		if (DemoHelper.getInstance().isEvalMessage(message)) {
			// The layout is chosen by message direction, so received and sent invitations get
			// different bubbles.
			inflater.inflate(message.direct == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_satisfaction
					: R.layout.em_row_sent_satisfaction, this);
		}
		isChatStyle = false;
	}

	@Override
	protected void onFindViewById() {
		ratingBar = (RatingBar) findViewById(R.id.score_bar);
		thankTip = (TextView) findViewById(R.id.thank_words);
		commitCommentBtn = (TextView) findViewById(R.id.commit_comment);
	}

	@Override
	protected void onUpdateView() {

	}

	@Override
	protected void onSetUpView() {
		try {
			JSONObject obj = message.getJSONObjectAttribute("weichat");
			// A missing or null ctrlType leaves the row with its layout only: no rating listener
			// and no submit handler.
			if (obj.has("ctrlType") && !obj.isNull("ctrlType")) {// 评价邀请
				commitCommentBtn.setEnabled(false);
				// The score starts at 0 to match the disabled button, so the user must pick a
				// rating before submitting.
				ratingBar.setScore(0);
				ratingBar.setOnScoreChanged(new RatingBar.IRatingBarCallbacks() {

					@Override
					public void scoreChanged(float scrore) {
						// A score of 0 means nothing is chosen; any positive score, such as 3,
						// enables submit.
						if (scrore == 0) {
							commitCommentBtn.setEnabled(false);
						} else {
							commitCommentBtn.setEnabled(true);
						}

					}
				});
				commitCommentBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						EasemobLogic.getInstance().getMobclickAgent().onEvent(context, "fb_my_online_service_comment");
						// 搞个友盟统计
						try {
							JSONObject weichatJson=message.getJSONObjectAttribute("weichat");
							// The ctrlArgs object must be present, otherwise a JSONException is
							// thrown and caught below, and nothing is sent.
							JSONObject ctrlArgsJson = weichatJson.getJSONObject("ctrlArgs");
							final EMMessage eval = EMMessage.createSendMessage(EMMessage.Type.TXT);
							// The float score is truncated, so a 4.5 is sent as summary 4.
							final int eveluation = (int) ratingBar.getScore();
							ctrlArgsJson.put("summary", eveluation);
							ctrlArgsJson.put("detail", "");
							weichatJson.put("ctrlType", "enquiry");
							eval.setAttribute("weichat", weichatJson);
							// The reply is addressed to whoever sent the invitation.
							eval.setReceipt(message.getFrom());
							TextMessageBody body = new TextMessageBody("");
							eval.addBody(body);
							// The dialog is kept in a field so that both send callbacks can
							// dismiss it.
							loadingDialog = new ProgressDialog(getContext());
							loadingDialog.setMessage(getResources().getString(R.string.tip_wating));
							loadingDialog.show();
							EMChatManager.getInstance().sendMessage(eval,
									new EMCallBack() {

										@Override
										public void onSuccess() {
											activity.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// 发送成功，改变界面
													if (loadingDialog != null
															&& loadingDialog
																	.isShowing()) {
														loadingDialog
																.dismiss();
													}
													// Both the sent reply and the original invitation
													// are removed from the conversation with the sender.
													EMChatManager
															.getInstance()
															.getConversation(
																	message.getFrom())
															.removeMessage(
																	eval.getMsgId());
													EMChatManager
															.getInstance()
															.getConversation(
																	message.getFrom())
															.removeMessage(
																	message.getMsgId());
													// The rating bar is locked and the button hidden so
													// that the same invitation cannot be scored twice
													// from this row.
													ratingBar.setScrollToSelect(false);
													commitCommentBtn
															.setVisibility(View.GONE);
													thankTip.setVisibility(View.VISIBLE);
													Toast.makeText(
															getContext(),
															"评价成功",
															Toast.LENGTH_SHORT)
															.show();

												}
											});
										}

										@Override
										public void onProgress(int arg0,
												String arg1) {

										}

										@Override
										public void onError(int arg0,
												String arg1) {
											// On failure, only the dialog and a toast change, and
											// the button stays visible, so the user can submit
											// again.
											activity.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// 发送失败
													if (loadingDialog != null
															&& loadingDialog
																	.isShowing()) {
														loadingDialog
																.dismiss();
													}
													Toast.makeText(
															getContext(),
															R.string.tip_request_fail,
															Toast.LENGTH_SHORT)
															.show();
												}
											});
										}
									});
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onBubbleClick() {

	}

	

}
