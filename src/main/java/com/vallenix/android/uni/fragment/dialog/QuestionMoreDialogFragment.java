/*
 * Offers a per-question panel for collecting, sharing, font size and the day/night theme. The
 * static factories write flags that onSetupDialog reads back to show, hide or enable the collect
 * and share sections and to place the top line against the screen centre. The collect, font and
 * theme actions send events or actions through host, and a later "update.collect" event brings the
 * collect button up to date. Sharing runs through a lazily built ShareAgent. When its share info
 * is ready, the agent opens ShareDialogFragment, gives it this fragment's shareListener, and
 * dismisses this dialog.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.ShareInfo;
import com.vallenix.android.uni.ui.DialogTopLine;
import com.vallenix.android.uni.ui.bar.FontBar;
import com.vallenix.android.uni.util.ShareAgent;

import java.util.HashMap;

import unnamed.Analytics;
import unnamed.CollectEvent;
import unnamed.CollectManager;
import unnamed.DiskCache;
import unnamed.DialogManager;
import unnamed.PayResultNotifier;
import unnamed.QuestionCache;
import unnamed.ReaderApp;
import unnamed.ReceiverBuilder;
import unnamed.ReportRequest;
import unnamed.ReviewCache;
import unnamed.ShareHelper;
import unnamed.UpdateEvent;
import unnamed.UserSettings;

public class QuestionMoreDialogFragment extends FbDialogFragment {

    /**
     * has_collect is true here and element.share is left unset, so onSetupDialog shows both the
     * collect and the share sections.
     */
    public static Bundle createArguments(int courseId, int questionId, int xPosition, boolean actionEnable,
                                         int from) {
        Bundle args = createBaseArguments(courseId, questionId, xPosition);
        args.putBoolean("action_enable", actionEnable);
        args.putBoolean("has_collect", true);
        args.putInt("from", from);
        return args;
    }

    /**
     * Starts from the three-argument factory, then overwrites action_enable and turns off both the
     * collect and the share sections.
     */
    public static Bundle createNoCollectArguments(int courseId, int questionId, int xPosition,
                                                  boolean actionEnable, int from) {
        Bundle args = createArguments(courseId, questionId, xPosition);
        args.putBoolean("action_enable", actionEnable);
        args.putBoolean("has_collect", false);
        args.putBoolean("element.share", false);
        args.putInt("from", from);
        return args;
    }

    /**
     * Actions are enabled but collect is hidden. With no "from" key, it reads back as 0.
     */
    public static Bundle createArguments(int courseId, int questionId, int xPosition) {
        Bundle args = createBaseArguments(courseId, questionId, xPosition);
        args.putBoolean("action_enable", true);
        args.putBoolean("has_collect", false);
        return args;
    }

    /**
     * Like the three-argument factory, but sharing is hidden as well.
     */
    public static Bundle createNoShareArguments(int courseId, int questionId, int xPosition) {
        Bundle args = createArguments(courseId, questionId, xPosition);
        args.putBoolean("element.share", false);
        return args;
    }

    /**
     * These key names must match the reads in onSetupDialog, where a missing id reads back as -1.
     */
    private static Bundle createBaseArguments(int courseId, int questionId, int xPosition) {
        Bundle args = new Bundle();
        args.putInt("course_id", courseId);
        args.putInt("questionId", questionId);
        args.putInt("position_x", xPosition);
        return args;
    }

    @ViewId(R.id.wrapper_content)
    private ViewGroup wrapperContent;
    @ViewId(R.id.wrapper_collect)
    private ViewGroup wrapperCollect;
    @ViewId(R.id.wrapper_share)
    private ViewGroup wrapperShare;
    @ViewId(R.id.container_collect)
    private ViewGroup containerCollect;
    @ViewId(R.id.container_share)
    private ViewGroup containerShare;
    @ViewId(R.id.text_collect)
    private TextView textCollect;
    @ViewId(R.id.text_share)
    private TextView textShare;
    @ViewId(R.id.btn_collect)
    private CheckedTextView btnCollect;
    @ViewId(R.id.btn_share)
    private TextView btnShare;
    @ViewId(R.id.font_bar)
    private FontBar fontBar;
    @ViewId(R.id.checked_text_theme)
    private CheckedTextView checkedTheme;
    @ViewId(R.id.dialog_top_line)
    private DialogTopLine dialogTopLine;

    private int courseId;
    /**
     * -1 when the argument is missing, and refreshCollectState then always reports the question as
     * not collected.
     */
    private int questionId;
    /**
     * Created on first use by getShareAgent and reused for later shares.
     */
    private ShareAgent shareAgent;
    /**
     * Built once in the constructor and handed to each ShareDialogFragment opened from
     * onShareInfoReady.
     */
    private ShareDialogFragment.ShareTarget shareListener;

    public QuestionMoreDialogFragment() {
        final QuestionMoreDialogFragment self = this;
        shareListener = new ShareDialogFragment.ShareTarget() {
            @Override
            public void onShareWechat() {
                ShareInfo shareInfo = self.getShareAgent().getShareInfo();
                String imageUrl = null;
                // The image URL is passed as null, so only the link, title and description are
                // sent.
                ShareHelper.shareToSession(shareInfo.getJumpUrl(), imageUrl,
                        shareInfo.getTitle(), shareInfo.getDescription());
            }

            @Override
            public void onShareWechatTimeline() {
                ShareInfo shareInfo = self.getShareAgent().getShareInfo();
                String imageUrl = null;
                ShareHelper.shareToTimeline(shareInfo.getJumpUrl(), imageUrl,
                        shareInfo.getTitle(), shareInfo.getDescription());
            }

            @Override
            public void onShareWeibo(String scene, String collectStatus) {
                ShareInfo shareInfo = getShareAgent().getShareInfo();
                String weiboText = shareInfo.getText();
                // The context comes from PayResultNotifier rather than getActivity(), because this
                // dialog has already been dismissed in onShareInfoReady by the time a target is
                // picked.
                ShareAgent.shareText(PayResultNotifier.getInstance().context, weiboText, scene, collectStatus);
            }

            @Override
            public void onShareOther(String scene, String collectStatus) {
                ShareInfo shareInfo = getShareAgent().getShareInfo();
                // The title and jump URL are joined with no separator.
                ShareAgent.shareText(PayResultNotifier.getInstance().context,
                        shareInfo.getTitle() + shareInfo.getJumpUrl(), scene, collectStatus);
            }
        };
    }

    @Override
    public final Dialog createDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from((FbActivity) getActivity()).inflate(R.layout.question_dialog_question_more, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.container_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // An outside tap also commits the question cache and resets the review cache, in
                // addition to closing the dialog.
                QuestionCache.getInstance(getActivity()).commit(false);
                ReviewCache.getInstance().reset();
            }
        });
        return dialog;
    }

    @Override
    protected final void onSetupDialog(Dialog dialog) {
        super.onSetupDialog(dialog);

        courseId = getArguments().getInt("course_id", -1);
        questionId = getArguments().getInt("questionId", -1);

        // action_enable defaults to false, but every factory sets it. element.share defaults to
        // true, so sharing is hidden only when a factory writes false.
        boolean actionEnable = getArguments().getBoolean("action_enable", false);
        boolean hasCollect = getArguments().getBoolean("has_collect", false);
        boolean shareEnable = getArguments().getBoolean("element.share", true);
        final int from = getArguments().getInt("from", 0);

        if (hasCollect) {
            // The button state is filled before the wrapper is enabled and given its listener, so
            // the first tap reads the current collected state.
            refreshCollectState();
            wrapperCollect.setEnabled(actionEnable);

            wrapperCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event name follows the state before the tap, while the CollectEvent asks
                    // for the opposite state. The button itself changes only when "update.collect"
                    // later triggers refreshCollectState.
                    if (!btnCollect.isChecked()) {
                        Analytics.getInstance().onEvent(getActivity(), "fb_question_bar_collection");
                    } else {
                        Analytics.getInstance().onEvent(getActivity(), "fb_question_bar_cancel_collection");
                    }
                    CollectEvent collectEvent = new CollectEvent(!btnCollect.isChecked());
                    host.sendEvent(collectEvent);
                }
            });
        } else {
            containerCollect.setVisibility(View.GONE);
        }

        if (shareEnable) {
            wrapperShare.setEnabled(actionEnable);
            wrapperShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.getInstance().onEvent(getActivity(), "fb_question_bar_share");
                    // Pending question data is flushed and the review cache reset before the share
                    // request starts.
                    QuestionCache.getInstance(getActivity()).flush();
                    ReviewCache.getInstance().reset();
                    ShareAgent shareAgent = getShareAgent();
                    // The result arrives asynchronously in onShareInfoReady, which opens the share
                    // dialog.
                    shareAgent.share((FbActivity) getActivity());
                }
            });

            containerShare.setVisibility(View.VISIBLE);
        } else {
            containerShare.setVisibility(View.GONE);
        }

        int location = getArguments().getInt("position_x", 0);
        DiskCache.getInstance();
        int halfWidth = DiskCache.getDeviceConfig().getScreenWidth() / 2;
        // The line width is the offset from the screen centre, e.g. x 900 on a 1080 px screen
        // gives 900 - 540 = 360, and x 200 gives -340.
        dialogTopLine.setLineWidth(location - halfWidth);
        // 铺满宽度，顶部留出线的高度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, dialogTopLine.getLineHeight(), 0, 0);
        dialogTopLine.setLayoutParams(lp);

        fontBar.setDelegate(new FontBar.Delegate() {
            @Override
            public void onFontSizeChanged(int fontSize) {
                HashMap<String, String> extraData = new HashMap<String, String>();
                extraData.put("size", fontSize + "");
                // The analytics event is logged for every callback, even when the size has not
                // changed.
                Analytics.getInstance().onEventWithParams(getActivity(), "fb_question_bar_adjust_font", extraData);
                // A callback with the size already stored changes nothing else, so no cache reset
                // and no event follow.
                if (UserSettings.getInstance().textSize != fontSize) {
                    QuestionCache.getInstance(getActivity()).modified = true;
                    ReviewCache.getInstance().reset();

                    UpdateEvent event = new UpdateEvent("update.text.size");
                    // The new size is stored before the next line, which reads it back from
                    // UserSettings to persist it.
                    UserSettings.getInstance().textSize = fontSize;
                    ReaderApp.getInstance().getSettings().setFontSize(UserSettings.getInstance().textSize);
                    host.sendEvent(event);
                }
            }
        });
        // Set after the delegate, so the bar starts at the size currently stored in UserSettings.
        fontBar.setDefaultFontSize(UserSettings.getInstance().textSize);

        // Checked means the day theme. The box and the stored theme start in step, and each tap
        // flips both.
        checkedTheme.setChecked(DialogManager.getInstance().theme == DialogManager.Theme.DAY);
        checkedTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().onEvent(getActivity(), "fb_question_bar_switch");
                checkedTheme.toggle();
                DialogManager.Theme theme = DialogManager.getInstance().theme == DialogManager.Theme.DAY ?
                        DialogManager.Theme.NIGHT : DialogManager.Theme.DAY;
                DialogManager.getInstance().theme = theme;
                ReaderApp.getInstance().getSettings().setTheme(theme);
                // Sent through host as an action, so other screens can restyle for the new theme.
                host.sendAction("update.theme", null);
            }
        });
    }

    @Override
    public final ReceiverBuilder getEventRegistrations() {
        // Adds "update.collect" to the base registrations so that onReceive below gets that event.
        return super.getEventRegistrations()
                .register("update.collect", this);
    }

    @Override
    public final void onReceive(Intent intent) {
        // Any other action is left to the base class.
        if (intent.getAction().equals("update.collect")) {
            refreshCollectState();
        } else {
            super.onReceive(intent);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();

        DialogManager.getInstance().applyBackground(getActivity(), wrapperContent, R.color.bg_bar);
        DialogManager.getInstance().applyBackground(getActivity(), btnCollect, R.drawable.selector_bar_item_collect);
        DialogManager.getInstance().applyBackground(getActivity(), btnShare, R.drawable.selector_bar_item_share);
        DialogManager.getInstance().apply(getActivity(), textCollect, R.color.selector_text_question_more_dialog);
        DialogManager.getInstance().apply(getActivity(), textShare, R.color.selector_text_question_more_dialog);
    }

    private void refreshCollectState() {
        // A questionId of -1 short-circuits, so CollectManager is not asked.
        boolean isCollect = questionId != -1 && CollectManager.getInstance().isCollected(courseId, questionId);
        btnCollect.setChecked(isCollect);
        // The label follows the checked state: the first string is shown when the question is
        // already collected, the second when it is not.
        textCollect.setText(btnCollect.isChecked() ? "取消收藏" : "收藏本题");
    }

    private ShareAgent getShareAgent() {
        if (shareAgent == null) {
            final QuestionMoreDialogFragment self = this;
            shareAgent = new ShareAgent() {
                @Override
                protected final ReportRequest createShareApi() {
                    // The request uses the ids held when the share runs, which onSetupDialog reads
                    // from the arguments.
                    return ReportRequest.forQuestion(self.courseId, self.questionId);
                }

                @Override
                protected final void onShareInfoReady(ShareInfo shareInfo) {
                    // With null share info nothing happens and this dialog stays open.
                    if (shareInfo != null) {
                        ShareDialogFragment shareDialogFragment = self.host.showDialog(ShareDialogFragment.class, null);
                        // If showDialog returns null, no listener is attached, but this dialog is
                        // still dismissed.
                        if (shareDialogFragment != null) {
                            shareDialogFragment.shareListener = self.shareListener;
                        }
                        self.dismiss();
                    }
                }

                @Override
                protected final String buildShareUrl(ShareInfo shareInfo) {
                    return null;
                }
            };
        }
        return shareAgent;
    }
}
