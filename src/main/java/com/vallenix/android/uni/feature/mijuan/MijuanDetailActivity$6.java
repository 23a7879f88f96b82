/*
 * Loads the detail screen's data off the main thread, then fills in its views. loadData fetches
 * the info and, for status 1, the pay info, writes both straight into the activity's fields, and
 * prefetches the image. Any exception becomes a false result. onPostExecute then sets the answer
 * button, counts, buy button, image and title, or shows a load-failure message. In both cases, as
 * in onCancelled, it dismisses the loading dialog that onResume showed.
 */
package com.vallenix.android.uni.feature.mijuan;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;

import unnamed.DensityUtils;
import unnamed.ImageCache;
import unnamed.MijuanInfoApi;
import unnamed.Strings;

final class MijuanDetailActivity$6 extends AsyncTask {
    private MijuanDetailActivity activity;

    MijuanDetailActivity$6(MijuanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadData();
    }

    @Override
    protected final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        super.onPostExecute(result);
        if (result) {
            boolean first;
            // first decides whether the answer button is enabled, and it needs a paper with a
            // positive id. Status 1 also needs a paid pay info, status 2 always enables the
            // button, and any other status disables it. For example, status 1 with payInfo null
            // gives false.
            if (activity.info != null && activity.info.getPaperMeta() != null && activity.info.getPaperMeta().getId() > 0) {

                switch (activity.info.getStatus()) {
                    case 1:
                        first = activity.payInfo != null && activity.payInfo.getIsPaid();
                        break;
                    case 2:
                        first = true;
                        break;
                    default:
                        first = false;
                        break;
                }
            } else {
                first = false;
            }

            activity.updateAnswerButton(first);
            if (activity.info == null) {
                activity.answerNumView.setVisibility(View.GONE);
            } else if (activity.info.getPaperMeta() != null) {
                activity.answerNumView.setVisibility(View.VISIBLE);
                activity.setCountText(activity.answerNumView, activity.info.getPaperMeta().getExerciseCount(),
                        R.string.mijuan_answer_count);
            } else {
                activity.answerNumView.setVisibility(View.GONE);
            }
            if (activity.payInfo == null) {
                activity.buyNumView.setVisibility(View.GONE);
                activity.buyBtn.setVisibility(View.GONE);
            } else {
                activity.buyNumView.setVisibility(View.VISIBLE);
                activity.setCountText(activity.buyNumView, activity.payInfo.getStudentCount(), R.string.mijuan_buy_count);

                // first is reused for the buy button: it is shown only when unpaid and the sale
                // status is neither -1 nor 1. For example, unpaid with sale status 0 shows it.
                first = !(activity.payInfo.getIsPaid()) && activity.payInfo.getSaleStatus() != -1
                        && activity.payInfo.getSaleStatus() != 1;
                activity.buyBtn.setVisibility((first ? View.VISIBLE : View.GONE));
            }

            if (activity.info == null) {
                activity.descImageView.setVisibility(View.GONE);
            } else {
                // Reads the bitmap for the same URL that loadData prefetched.
                Bitmap bitmap = ImageCache.getInstance().getBitmap(activity.info.getImage());
                activity.descImageView.setImageBitmap(bitmap);
                activity.descImageView.setVisibility(View.VISIBLE);
            }
            activity.titleBarRightView.setVisibility(View.VISIBLE);
            activity.titleView.setText(activity.info.getTitle());
        } else {
            DensityUtils.showToast(com.easemob.helpdeskdemo.R.string.failed_to_load_data);
        }
        activity.loaderConfig.dismiss(BaseActivity.LoadingDataDialog.class);
    }

    private Boolean loadData() {
        try {
            activity.info = new MijuanInfoApi().syncCall(activity, false);
            // payInfo is only fetched for status 1; for any other status it is not reassigned
            // here.
            if (activity.info.getStatus() == 1) {
                activity.payInfo = (MijuanPayInfoApi.MijuanPayInfo) new MijuanPayInfoApi(activity.info.getClassId()).syncCall(activity, false);
            }

            String imageUrl = activity.info.getImage();
            if (!Strings.StringUtils.isEmpty(imageUrl)) {
                ImageCache.getInstance().prefetch(imageUrl, false);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        activity.loaderConfig.dismiss(BaseActivity.LoadingDataDialog.class);
    }
}
