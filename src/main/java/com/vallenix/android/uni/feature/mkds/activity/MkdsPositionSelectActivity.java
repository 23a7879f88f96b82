/*
 * Lets the user pick a position for an enrollment described by the MkdsInfo passed in the intent,
 * then sends the enrollment and returns the outcome to the caller. getEnrollMode2() picks the
 * input: mode 1 shows a spinner filled from a fetched id-to-name map, and mode 2 shows a text
 * field whose 13-character code is looked up in the background. onCreate fetches any saved
 * position to prefill the control. The finish and skip buttons only open confirmation dialogs.
 * Their clicks come back as DIALOG_BUTTON_CLICKED intents to handleIntent, which calls
 * submitEnroll; selectedPosition, positionCode, submitPending and positionTask carry the state
 * between these steps.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsPositionInfo;
import com.vallenix.android.uni.feature.mkds.view.MkdsPositionEditText;
import com.vallenix.android.uni.feature.mkds.view.MkdsPositionSpinner;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.Analytics;
import unnamed.ApiCallback;
import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.EnrollTask;
import unnamed.NetworkException;
import unnamed.PositionByCodeRequest;
import unnamed.PositionMapRequest;
import unnamed.PositionRequest;
import unnamed.ReceiverBuilder;
import unnamed.UserSession;

public class MkdsPositionSelectActivity extends BaseActivity {
    /**
     * Filled once, by the startup task in onCreate, with the id-to-name map from
     * PositionMapRequest, and then handed to the spinner; it stays empty in mode 2.
     */
    Map<Long, String> positionMap = new HashMap<Long, String>();

    /**
     * The position whose id submitEnroll sends. It is replaced by the prefetched position or by a
     * code lookup result, and set to null in mode 2 while the code is not 13 characters or the
     * lookup finds nothing.
     */
    MkdsPositionInfo selectedPosition = new MkdsPositionInfo();

    @ViewId(R.id.position_type)
    private TextView enrollPositionType;

    @ViewId(R.id.position_info_desc)
    private TextView positionInfoDesc;

    @ViewId(R.id.invalid_position_tips)
    private TextView invalidTipsView;

    @ViewId(R.id.category_position_name)
    private TextView positionNameView;

    @ViewId(R.id.position_tips)
    private TextView positionTipsView;

    @ViewId(R.id.spinner)
    MkdsPositionSpinner spinner;
    private MkdsPositionSpinner.OnItemSelectedListener spinnerListener;

    @ViewId(R.id.edittext)
    MkdsPositionEditText editText;
    private MkdsPositionEditText.TextChangedListener editTextListener;

    @ViewId(R.id.btn_finish)
    Button btnFinish;

    @ViewId(R.id.skip)
    TextView skip;

    /**
     * The code lookup last started, kept so that a newer lookup or a code of another length can
     * cancel it before its result arrives.
     */
    AsyncTask positionTask;
    MkdsInfo mkdsInfo;
    String positionCode;
    /**
     * The saved position returned by PositionRequest at startup, or null if the call failed; it
     * decides the initial button state and the prefill.
     */
    MkdsPositionInfo fetchedPosition;
    /**
     * Set when the user confirms submission in mode 2, so the lookup started then submits on
     * success; any text edit clears it, so an old confirmation never submits a newer code.
     */
    boolean submitPending = false;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mkds_position_select;
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        // Registering for this action is how the SubmitTipDialog and SkipTipDialog button clicks
        // reach handleIntent.
        return super.createReceiverBuilder().register("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker checker = new DialogClickChecker(intent);
            // Skipping sends the enrollment with position id 0 and empty strings; in mode 2,
            // onSuccess then reports an empty id string and name because the id is 0.
            if (checker.isFrom(this, SkipTipDialog.class)) {
                if (mkdsInfo.getEnrollMode2() == 1) {
                    Analytics.getInstance().logEvent("mkds_position_page", "skip", "province");

                } else if (mkdsInfo.getEnrollMode2() == 2) {
                    Analytics.getInstance().logEvent("mkds_position_page", "skip", "code");
                }
                // Needed in mode 2, where selectedPosition is null after a code that is not 13
                // characters or a lookup that found nothing.
                if (selectedPosition == null) {
                    selectedPosition = new MkdsPositionInfo();
                }
                selectedPosition.setPositionId(0);
                selectedPosition.setPositionIdStr("");
                selectedPosition.setPositionName("");
                submitEnroll();
            } else if (checker.isFrom(this, SubmitTipDialog.class)) {
                // Mode 1 submits the spinner choice at once. Mode 2 looks the code up again rather
                // than trusting selectedPosition: with submitPending set, the lookup's
                // onPostExecute submits once a position is found, and any other code length only
                // shows the invalid tips.
                switch (mkdsInfo.getEnrollMode2()) {
                    case 1:
                        Analytics.getInstance().logEvent("mkds_position_page", "attend", "province");
                        submitEnroll();
                        break;
                    case 2:
                        Analytics.getInstance().logEvent("mkds_position_page", "attend", "code");
                        submitPending = true;
                        if (positionCode.length() == 13) {
                            loadPositionByCode();
                        } else {
                            showInvalidTips();
                        }
                }
            }
        }
        // Passed on to the base class for its own handling, whichever action arrived.
        super.handleIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MkdsPositionSelectActivity activity = this;
        // Without this extra the mode is unknown, so the screen shows a toast and closes before
        // touching any view.
        mkdsInfo = getIntent().getParcelableExtra("mkds.data");
        if (mkdsInfo == null) {
            DensityUtils.showToast(getString(R.string.load_data_fail));
            finish();
            return;
        }

        if (mkdsInfo.getEnrollMode2() == 1) {
            Analytics.getInstance().logEvent("mkds_position_page", "open", "province");
            positionInfoDesc.setText(getResources().getString(R.string.mkds_position_info_desc_category));
            enrollPositionType.setText(getResources().getString(R.string.mkds_enroll_position_location));
            positionTipsView.setVisibility(View.INVISIBLE);
            invalidTipsView.setVisibility(View.GONE);
            positionNameView.setVisibility(View.GONE);

        } else if (mkdsInfo.getEnrollMode2() == 2) {
            Analytics.getInstance().logEvent("mkds_position_page", "open", "code");
            positionInfoDesc.setText(getResources().getString(R.string.mkds_position_info_desc_detail));
            enrollPositionType.setText(getResources().getString(R.string.mkds_enroll_position_position));
            showDefaultTips();
        }

        switch (mkdsInfo.getEnrollMode2()) {
            case 1:
                spinner.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                // The choice is written into whatever object selectedPosition holds at that
                // moment, which may be the prefetched one, and enables the finish button.
                spinnerListener = new MkdsPositionSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(long id, String name) {
                        activity.selectedPosition.setPositionId(id);
                        activity.selectedPosition.setPositionName(name);
                        activity.btnFinish.setClickable(true);
                        activity.btnFinish.setBackgroundResource(com.easemob.helpdeskdemo.R.drawable.btn_round_blue);
                    }
                };
                spinner.setItemSelectedListener(spinnerListener);
                break;
            case 2:
                spinner.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                editTextListener = new MkdsPositionEditText.TextChangedListener() {
                    @Override
                    public void onTextChanged(String text) {
                        // Each edit re-evaluates the code. For example, 13 characters start a
                        // lookup, 12 clear the selection and cancel any running lookup, and 14 do
                        // the same and also show the invalid tips. The button is enabled whenever
                        // the text is not empty.
                        submitPending = false;
                        positionCode = text;
                        if (!positionCode.equals("")) {
                            activity.btnFinish.setClickable(true);
                            activity.btnFinish.setBackgroundResource(com.easemob.helpdeskdemo.R.drawable.btn_round_blue);
                        } else {
                            activity.btnFinish.setClickable(false);
                            activity.btnFinish.setBackgroundResource(R.drawable.btn_round_gray);
                        }
                        showDefaultTips();
                        if (positionCode.length() == 13) {
                            loadPositionByCode();
                        } else {
                            selectedPosition = null;
                            if (positionTask != null && positionTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                                positionTask.cancel(true);
                            }
                            if (positionCode.length() > 13) {
                                showInvalidTips();
                            }
                        }
                    }
                };
                editText.setTextChangedListener(editTextListener);
                break;
        }

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the confirmation; submission happens in handleIntent once the
                // dialog's positive click comes back.
                dialogHelper.showDialog(SubmitTipDialog.class, null);
            }
        });
        // Stays disabled until a spinner choice, non-empty text or a fetched position enables it.
        btnFinish.setClickable(false);

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.showDialog(SkipTipDialog.class, null);
            }
        });

        final View view = getWindow().getDecorView().findViewById(android.R.id.content);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A large gap below the visible frame means the soft keyboard is shown. A new
                // layout is asked for only when the margin changes, as each layout calls this.
                int heightDiff = view.getRootView().getHeight() - getVisibleContentRect(view).bottom;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) skip.getLayoutParams();
                // For example, a root height of 1920 with a visible bottom of 1100 gives 820, over
                // 100, so the skip link moves up to -20dp; with the keyboard hidden the gap is
                // small and the margin is 20dp.
                int topMargin = DensityUtils.dpToPx(heightDiff > 100 ? -20 : 20);
                if (lp.topMargin != topMargin) {
                    lp.topMargin = topMargin;
                    skip.requestLayout();
                }
            }
        });

        // Loading dialog for the startup fetch, dismissed in its onPostExecute.
        dialogHelper.showDialog(MkdsDetailActivity.EnrollDialog.class, null);

        // Fetches the saved position and, in mode 1 only, the position map. Errors are printed and
        // leave the results null, so the screen still opens with the button disabled.
        new AsyncTask<Void, Void, Void>() {
            private Map<Long, String> positions = null;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    UserSession.getInstance();
                    MkdsPositionInfo position = new PositionRequest().syncCall(null, false);
                    activity.fetchedPosition = position == null ? null : position;
                    if (activity.mkdsInfo.getEnrollMode2() == 1) {
                        UserSession.getInstance();
                        positions = new PositionMapRequest().syncCall(null, false);
                    }
                } catch (ApiError apiError) {
                    apiError.printStackTrace();
                } catch (NetworkException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                dialogHelper.dismissDialog(MkdsDetailActivity.EnrollDialog.class);
                // Null in mode 2 or when the map request failed, in which case the spinner gets no
                // data.
                if (positions != null) {
                    activity.positionMap.putAll(positions);
                    activity.spinner.setData(activity.positionMap);
                }
                // A saved position enables the button, becomes the selection and is shown in the
                // control, by id in the spinner and by its code string in the text field.
                if (activity.fetchedPosition == null) {
                    activity.btnFinish.setClickable(false);
                    activity.btnFinish.setBackgroundResource(R.drawable.btn_round_gray);
                } else {
                    activity.btnFinish.setClickable(true);
                    activity.btnFinish.setBackgroundResource(com.easemob.helpdeskdemo.R.drawable.btn_round_blue);
                    switch (activity.mkdsInfo.getEnrollMode2()) {
                        case 1:
                            activity.selectedPosition = activity.fetchedPosition;
                            activity.spinner.setText(activity.fetchedPosition.getPositionId());
                            break;
                        case 2:
                            activity.selectedPosition = activity.fetchedPosition;
                            activity.editText.setText(activity.fetchedPosition.getPositionIdStr());
                    }
                }
            }
        }.execute();
    }

    /**
     * Shows the neutral hint and hides both the invalid message and the resolved position name.
     */
    final void showDefaultTips() {
        positionTipsView.setVisibility(View.VISIBLE);
        invalidTipsView.setVisibility(View.GONE);
        positionNameView.setVisibility(View.GONE);
    }

    /**
     * Marks the code field red and shows only the invalid message.
     */
    final void showInvalidTips() {
        editText.container.setBackgroundResource(R.drawable.shape_spinner_bg_red);
        positionTipsView.setVisibility(View.GONE);
        invalidTipsView.setVisibility(View.VISIBLE);
        positionNameView.setVisibility(View.GONE);
    }

    /**
     * The window's visible display frame; its bottom rises above the soft keyboard when that is
     * shown, which onGlobalLayout uses to detect it.
     */
    private static Rect getVisibleContentRect(View dv) {
        Rect result = new Rect();
        dv.getWindowVisibleDisplayFrame(result);
        return result;
    }

    /**
     * Cancelling with AsyncTask.cancel means the older task's onPostExecute does not run, so only
     * the latest lookup updates the selection.
     */
    final void loadPositionByCode() {
        if (positionTask != null) {
            positionTask.cancel(true);
        }
        final MkdsPositionSelectActivity activity = this;
        positionTask = new AsyncTask<Void, Void, MkdsPositionInfo>() {
            @Override
            protected MkdsPositionInfo doInBackground(Void... params) {
                try {
                    UserSession.getInstance();
                    // Reads positionCode when the background work runs, not when the task was
                    // created.
                    return new PositionByCodeRequest(activity.positionCode).syncCall(null, false);
                } catch (ApiError apiError) {
                    apiError.printStackTrace();
                } catch (NetworkException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(MkdsPositionInfo position) {
                // A null result, from a failed call or an unknown code, shows the invalid tips. A
                // found position shows its name and, if a confirmation is pending, submits at
                // once.
                activity.selectedPosition = position;
                if (activity.selectedPosition == null) {
                    activity.showInvalidTips();
                } else {
                    activity.positionTipsView.setVisibility(View.GONE);
                    activity.invalidTipsView.setVisibility(View.GONE);
                    activity.positionNameView.setVisibility(View.VISIBLE);
                    activity.positionNameView.setText(activity.selectedPosition.getPositionName());
                    if (activity.submitPending) {
                        activity.submitEnroll();
                    }
                }
            }
        }.execute();
    }

    /**
     * Shows the loading dialog; the callback's onFinish dismisses it whatever the outcome.
     */
    private void submitEnroll() {
        dialogHelper.showDialog(MkdsDetailActivity.EnrollDialog.class, null);
        final MkdsPositionSelectActivity activity = this;
        ApiCallback apiCallback = new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void rsp) {
                super.onSuccess(rsp);
                Intent data = new Intent();
                data.putExtra("enroll_result", 1);
                // On success the caller gets enroll_result 1 plus the chosen position's name, and
                // in mode 2 also its id string.
                if (mkdsInfo.getEnrollMode2() == 1) {
                    data.putExtra("position_name", selectedPosition.getPositionName());
                } else if (mkdsInfo.getEnrollMode2() == 2) {
                    data.putExtra("position_id_str",
                            selectedPosition.getPositionId() == 0 ? "" : selectedPosition.getPositionIdStr());
                    data.putExtra("position_name",
                            selectedPosition.getPositionId() == 0 ? "" : selectedPosition.getPositionName());
                }
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }

            @Override
            public boolean handleApiException(ApiException cause) {
                boolean handled = false;
                // 403 and 404 get their own toasts and count as handled; other status codes go to
                // the base callback.
                switch (cause.statusCode) {
                    case 403:
                        Toast.makeText(activity.getBaseContext(), R.string.mkds_enroll_fail_expired, Toast.LENGTH_SHORT).show();
                        handled = true;
                        break;
                    case 404:
                        Toast.makeText(activity.getBaseContext(), R.string.mkds_enroll_fail_not_exists, Toast.LENGTH_SHORT).show();
                        handled = true;
                        break;
                }
                return handled ? handled : super.handleApiException(cause);
            }

            @Override
            public void onFailed(ApiError error) {
                super.onFailed(error);
                Toast.makeText(activity.getBaseContext(), R.string.mkds_enroll_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialogHelper.dismissDialog(MkdsDetailActivity.EnrollDialog.class);
            }
        };
        // Only modes 1 and 2 send the request.
        switch (mkdsInfo.getEnrollMode2()) {
            case 1:
            case 2:
                // Sends the course prefix, the enrollment id and the selected position id, which
                // is 0 after a skip.
                new EnrollTask(mkdsInfo.getCoursePrefix(), mkdsInfo.getId(), selectedPosition.getPositionId(), apiCallback).call(this);
                break;
        }
    }

    /**
     * Confirmation shown by the finish button; its click is acted on in handleIntent.
     */
    public static class SubmitTipDialog extends DefaultAlertDialogFragment {

        @Override
        protected final String getMessage() {
            return getString(R.string.mkds_finish_tip);
        }

        @Override
        protected final String getPositiveButtonLabel() {
            return getString(R.string.finish);
        }

        @Override
        protected final String getNegativeButtonLabel() {
            return getString(R.string.mkds_finish_cancel);
        }

    }

    /**
     * Confirmation shown by the skip link; confirming sends the enrollment without a position.
     */
    public static class SkipTipDialog extends DefaultAlertDialogFragment {

        @Override
        protected final String getMessage() {
            return getString(R.string.mkds_skip_tip);
        }

        @Override
        protected final String getPositiveButtonLabel() {
            return getString(R.string.mkds_skip);
        }

        @Override
        protected final String getNegativeButtonLabel() {
            return getString(R.string.mkds_skip_cancel);
        }
    }


}
