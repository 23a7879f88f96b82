/*
 * Detail screen for a paper: shows its title, answer and buyer counts, an image, an answer button
 * and a buy button, plus a share action in the title bar. onCreate hides the data-dependent views
 * and wires the click handlers, title bar delegates and share target. onResume starts
 * MijuanDetailActivity$6, which fills info and payInfo and then updates the views; onDestroy
 * cancels it. The package-private fields are shared with those helper classes.
 */
package com.vallenix.android.uni.feature.mijuan;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.fragment.dialog.ShareDialogFragment;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;

import unnamed.ShareHelper;

public class MijuanDetailActivity extends BaseActivity {

    @ViewId(R.id.title_bar)
    BackAndFinishBar titleBar;

    @ViewId(R.id.checked_right_view)
    View titleBarRightView;

    @ViewId(R.id.mijuan_detail_title)
    TextView titleView;

    @ViewId(R.id.mijuan_answer_num)
    TextView answerNumView;

    @ViewId(R.id.mijuan_buy_num)
    TextView buyNumView;

    @ViewId(R.id.mijuan_desc_image)
    ImageView descImageView;

    @ViewId(R.id.mijuan_answer_btn)
    TextView answerBtn;

    @ViewId(R.id.mijuan_buy_btn)
    View buyBtn;

    /**
     * Task from the latest onResume, kept so a running load is not duplicated and can be cancelled
     * in onDestroy.
     */
    private AsyncTask loadTask;

    /**
     * Written by the background load and read on the main thread by the view code and the click
     * handlers. It stays null until a load assigns it.
     */
    MijuanInfo info;

    MijuanPayInfoApi.MijuanPayInfo payInfo;

    ShareDialogFragment.ShareTarget shareListener;

    @Override
    protected final int getLayoutId() {
        return R.layout.mijuan_detail_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything that depends on loaded data starts hidden or disabled, and the load's
        // onPostExecute shows what applies.
        buyNumView.setVisibility(View.GONE);
        descImageView.setVisibility(View.GONE);
        buyBtn.setVisibility(View.GONE);
        // With info still null, this shows the waiting text on a disabled gray button.
        updateAnswerButton(false);
        answerNumView.setVisibility(View.GONE);
        titleBarRightView.setBackgroundResource(R.drawable.selector_bar_item_share);
        titleBarRightView.setVisibility(View.GONE);

        buyBtn.setOnClickListener(new MijuanDetailActivity$1(this));

        answerBtn.setOnClickListener(new MijuanDetailActivity$2(this));

        titleBar.setDelegate(new MijuanDetailActivity$3(this));
        titleBar.setDelegate(new MijuanDetailActivity$4(this));

        final ShareHelper shareHelper = new ShareHelper();
        shareListener = new MijuanDetailActivity$5(this, shareHelper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. A load that is still running is kept instead of starting a
        // second one, so two loads never write info and payInfo at once.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        loaderConfig.show(LoadingDataDialog.class, null);
        loadTask = new MijuanDetailActivity$6(this).execute(new Void[0]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // Passing true allows the running load to be interrupted. onCancelled then dismisses
            // the loading dialog, and onPostExecute does not run.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * The label depends only on info. It shows the waiting text when there is no usable paper or
     * the status is 3; otherwise the report text when exercise status is above zero, else the
     * answer text. show alone sets the enabled state and colors, so status 3 with show true gives
     * an enabled yellow button with the waiting text.
     */
    void updateAnswerButton(boolean show) {
        if (info == null || info.getPaperMeta() == null || info.getPaperMeta().getId() <= 0 || info.getStatus() == 3) {
            answerBtn.setText(R.string.mijuan_answer_btn_wait);
        } else {
            answerBtn.setText(info.getExerciseStatus() > 0 ? R.string.mijuan_answer_btn_report : R.string.mijuan_answer_btn);
        }
        if (show) {
            answerBtn.setEnabled(true);
            answerBtn.setBackgroundResource(R.drawable.btn_round_yellow);
            answerBtn.setTextColor(getResources().getColor(com.easemob.helpdeskdemo.R.color.text_white));
        } else {
            answerBtn.setEnabled(false);
            answerBtn.setBackgroundResource(R.drawable.btn_round_gray_white_dark);
            answerBtn.setTextColor(getResources().getColor(com.easemob.helpdeskdemo.R.color.text_gray));
        }
    }

    /**
     * Shows the formatted message and highlights the count, which starts at index 2.
     */
    final void setCountText(TextView view, int count, int messageId) {
        // For example, count 12 gives span bounds 2 to 5, which covers the two digits plus the
        // next character. SPAN_EXCLUSIVE_INCLUSIVE also colors any text later inserted at the end
        // bound.
        String text = getString(messageId, count);
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new ForegroundColorSpan(
                getResources().getColor(R.color.text_yellow)), 2, String.valueOf(count).length() + 2 + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(spannable);
    }
}
