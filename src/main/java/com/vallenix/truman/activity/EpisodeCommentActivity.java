/*
 * Lets the user rate and comment on one episode, whose id arrives in the episode.id extra, and
 * returns the posted comment to the caller. The confirm button is enabled once a score is set. Its
 * click checks the score and the text length and either posts at once or first shows a warning
 * dialog. Dialog button clicks come back as DIALOG_BUTTON_CLICKED broadcasts to handleIntent,
 * which posts the comment or leaves the screen. submitComment shows a progress dialog and posts
 * through EpisodeCommentPostApi; on success it finishes with RESULT_OK and a locally built
 * EpisodeComment in the comment extra.
 */
package com.vallenix.truman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;
import com.vallenix.android.uni.ui.RatingBar;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;
import com.vallenix.truman.api.EpisodeCommentPostApi;
import com.vallenix.truman.data.EpisodeComment;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.DialogClickChecker;
import unnamed.ReceiverBuilder;

public class EpisodeCommentActivity extends BaseActivity {

    int episodeId;
    int userId;
    /**
     * Value of the from extra; "live" and "offline" select which analytics event names are logged,
     * and any other value logs none.
     */
    private String from = "";

    @ViewId(R.id.comment_number)
    TextView commentNumberView;

    @ViewId(R.id.comment_input)
    EditText commentInputView;

    @ViewId(R.id.score_bar)
    RatingBar scoreBar;

    @ViewId(R.id.score_tip)
    TextView scoreTipView;

    @ViewId(R.id.title_bar)
    BackAndFinishBar titleBar;

    @ViewId(R.id.checked_right_view)
    CheckedTextView titleBarRightView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_episode_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        episodeId = getIntent().getIntExtra("episode.id", 0);
        // 0 is the default returned when the extra is missing, so it marks a launch without an
        // episode.
        if (episodeId == 0) {
            Toast.makeText(this, com.easemob.helpdeskdemo.R.string.illegal_call,
                    Toast.LENGTH_SHORT).show();
            finish();
        }
        from = getIntent().getStringExtra("from");
        if ("live".equals(from)) {
            Analytics.getInstance().onEvent(this, "fb_comment_live_pageshow");
        } else if ("offline".equals(from)) {
            Analytics.getInstance().onEvent(this, "fb_comment_pageshow");
        }
        userId = AccountManager.getInstance().getUserId();
        titleBarRightView.setBackgroundResource(R.drawable.confirm);
        // Stays disabled until the score listener sees a non-zero score.
        titleBarRightView.setEnabled(false);
        titleBar.setTitle(R.string.comment_title);

        final EpisodeCommentActivity activity = this;

        titleBar.getRightView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if ("live".equals(activity.from)) {
                    Analytics.getInstance().onEvent(activity, "fb_comment_live_access_complete_evaluate");
                } else if ("offline".equals(activity.from)) {
                    Analytics.getInstance().onEvent(activity, "fb_comment_access_complete_evaluate");
                }
                // A zero score ends the click without any message.
                if (scoreBar.getScore() == 0) {
                    return;
                }
                Editable et = commentInputView.getEditableText();
                int textLength = et.toString().length();
                // Length counts UTF-16 chars. Empty text asks whether to post a score alone, 1 to
                // 4 chars warn that the comment is short, and 5 or more post directly; for example
                // "abcd" shows ShortCommentDialog while "abcde" posts.
                if (textLength == 0) {
                    Analytics.getInstance().onEvent(activity, "fb_comment_edit_submit_only_alert");
                    // The post happens later, if at all, when this dialog's button click reaches
                    // handleIntent.
                    activity.dialogManager.showDialog(NoCommentMessageDialog.class, null);
                    return;
                }
                if (textLength < 5) {
                    Analytics.getInstance().onEvent(activity, "fb_comment_edit_submit_less_word_alert");
                    activity.dialogManager.showDialog(ShortCommentDialog.class, null);
                    return;
                }
                submitComment();
            }

        });

        // Set before the listener is attached, so this does not trigger onScoreChanged.
        scoreBar.setScore(0);
        scoreBar.setOnScoreChanged(new RatingBar.OnScoreChangedListener() {
            @Override
            public void onScoreChanged(float score) {
                if (score == 0) {
                    titleBarRightView.setEnabled(false);
                } else {
                    titleBarRightView.setEnabled(true);
                }
            }

        });

        commentInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int textLength = s.toString().length();
                // The counter shows the current length against 140, for example "12/140".
                commentNumberView.setText(textLength + "/140");
            }
        });

    }

    @Override
    public ReceiverBuilder getReceiverBuilder() {
        // Registers for dialog click broadcasts so that handleIntent receives them.
        return super.getReceiverBuilder().addAction("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        boolean isResolved = false;
        // Only a click reported from one of the three dialogs is handled here; anything else,
        // including other actions, goes to the base class.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker dialogClickChecker = new DialogClickChecker(
                    intent);
            if (dialogClickChecker
                    .isFromDialog(this, NoSubmitDialog.class)) {
                Analytics.getInstance().onEvent(this, "fb_comment_edit_force_back");
                // Result code 0 equals RESULT_CANCELED, so the caller gets no comment when the
                // user leaves this way.
                this.setResult(0, new Intent());
                this.finish();
                isResolved = true;
            } else if (dialogClickChecker.isFromDialog(this, NoCommentMessageDialog.class)) {
                Analytics.getInstance().onEvent(this, "fb_comment_edit_submit_only_star");
                submitComment();
                isResolved = true;
            } else if (dialogClickChecker.isFromDialog(this, ShortCommentDialog.class)) {
                Analytics.getInstance().onEvent(this, "fb_comment_edit_submit_less_word");
                submitComment();
                isResolved = true;
            }
        }

        if (!isResolved) {
            super.handleIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        Analytics.getInstance().onEvent(this, "fb_comment_edit_back_alert");
        // Back never closes the screen directly; leaving goes through NoSubmitDialog and
        // handleIntent.
        dialogManager.showDialog(NoSubmitDialog.class, null);
    }

    private void submitComment() {
        // The rating is doubled before posting, so 3.5 becomes 7.0; the local copy below casts it
        // to an int, and 7.0 is stored as 7.
        final float score = scoreBar.getScore() * 2;
        final String content = commentInputView.getEditableText().toString();
        // Only onFailed dismisses this dialog; on success the activity finishes instead.
        dialogManager.showDialog(SubmitDialog.class, null);
        new EpisodeCommentPostApi(episodeId, content, score) {
            @Override
            protected void onSuccess(Void result) {
                super.onSuccess(result);
                Analytics.getInstance().onEvent(EpisodeCommentActivity.this.getBaseContext(), "comment_edit_submit_success");
                Toast.makeText(getContext(),
                        R.string.submit_success, Toast.LENGTH_SHORT).show();
                // Built from local values rather than from the server reply, which is Void, with
                // the current time as its creation time.
                EpisodeComment episodeComment = new EpisodeComment();
                episodeComment.setEpisodeId(episodeId);
                episodeComment.setUserId(userId);
                episodeComment.setScore((int) score);
                episodeComment.setCreatedTime(System.currentTimeMillis());
                episodeComment.setComment(content);
                Intent data = new Intent();
                data.putExtra("comment", episodeComment);
                EpisodeCommentActivity.this.setResult(RESULT_OK, data);
                EpisodeCommentActivity.this.finish();
            }

            @Override
            protected void onFailed(ApiError error) {
                super.onFailed(error);
                // Dismissing the dialog lets the user edit and submit again.
                EpisodeCommentActivity.this.dialogManager.dismissDialog(SubmitDialog.class);
            }
        }.call(this);
    }

    public static class SubmitDialog extends FbProgressDialogFragment {

        @Override
        protected String getMessage() {
            return getString(R.string.submitting);
        }

    }

    /**
     * Warning shown for comments of 1 to 4 characters; its positive label reuses the no-message
     * confirm string.
     */
    public static class ShortCommentDialog extends DefaultAlertDialogFragment {

        @Override
        protected String getMessage() {
            return getString(R.string.comment_submit_too_short_tip);
        }

        @Override
        protected String getPositiveButtonLabel() {
            return getString(R.string.comment_submit_no_message_ok);
        }

        @Override
        protected String getNegativeButtonLabel() {
            return getString(R.string.comment_submit_too_short_cancel);
        }

    }

    /**
     * Asks whether to post a rating without any text.
     */
    public static class NoCommentMessageDialog extends DefaultAlertDialogFragment {

        @Override
        protected String getMessage() {
            return getString(R.string.comment_submit_no_message_tip);
        }

        @Override
        protected String getPositiveButtonLabel() {
            return getString(R.string.comment_submit_no_message_ok);
        }

        @Override
        protected String getNegativeButtonLabel() {
            return getString(R.string.comment_submit_no_message_cancel);
        }

    }

    /**
     * Exit confirmation shown by onBackPressed.
     */
    public static class NoSubmitDialog extends DefaultAlertDialogFragment {

        @Override
        protected String getMessage() {
            return getString(R.string.comment_exit_tip);
        }
    }

}
