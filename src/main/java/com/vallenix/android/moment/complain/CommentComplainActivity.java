/*
 * Shows a report screen for one comment: it fetches the available report reasons, shows them as
 * toggleable tags two per row, and submits a chosen reason against the comment. onCreate wires the
 * buttons, shows a progress dialog and starts the reason request, whose success path closes the
 * dialog and calls renderTags to fill tagContainer. On save, getSelectedTags walks the same rows,
 * so it depends on renderTags having built each row with exactly two ItemView children. Both
 * network calls run on the IO scheduler and deliver results on the main thread, and every failure
 * path shows a toast and closes the screen.
 */
package com.vallenix.android.moment.complain;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComplainApiHelper;
import unnamed.EmptyChecker;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ViewBinder;
import unnamed.WindowUtils;

@Route("/feed/comment/complain")
public class CommentComplainActivity extends BaseActivity {

    /**
     * Sent as the target of the complain request when the user saves.
     */
    @RequestParam
    public String commentId;
    /**
     * Text shown in the R.id.comment view so the user sees what is being reported.
     */
    @RequestParam
    public String content;
    /**
     * Assigned in onCreate from R.id.complain_tag. It holds one horizontal LinearLayout per row,
     * each with two ItemView children, and is written by renderTags and read by getSelectedTags.
     */
    public LinearLayout tagContainer;

    @Override
    public int getLayoutId() {
        return R.layout.complain_activity;
    }

    /**
     * One selectable reason tag. It keeps its own selected flag and its ComplainTypeInfo, and
     * mirrors the flag onto the inner TextView's selected state.
     */
    public static class ItemView extends FbLinearLayout {
        public ComplainTypeInfo complainInfo;
        /**
         * Backs isSelected and is changed only through setData.
         */
        public boolean selected;
        public TextView textView;

        public ItemView(Context context) {
            super(context);
        }

        public ItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public void onInflate(Context context, LayoutInflater inflater, AttributeSet attrs) {
            super.onInflate(context, inflater, attrs);
            inflater.inflate(R.layout.complain_tag_item, this);
            textView = findViewById(R.id.tag_item);
            // A tap on the tag's outer area only records a tracking event; toggling is handled by
            // the inner TextView listener set in setData.
            setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        }

        @Override
        public ComplainTypeInfo getTag() {
            return complainInfo;
        }

        public void setData(ComplainTypeInfo info, boolean selected) {
            // renderTags passes null here for the spare right slot of an odd-length list.
            if (EmptyChecker.isEmptyObject(info)) {
                return;
            }
            this.complainInfo = info;
            this.selected = selected;
            textView.setText(info.desc);
            textView.setSelected(selected);
            // Each call replaces the listener. A tap re-enters setData with the stored info and
            // the inverted flag, so the tag toggles: false to true on the first tap, back to false
            // on the second.
            textView.setOnClickListener(v -> {
                setData(complainInfo, !this.selected);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * Collects the chosen reasons in row order, left tag before right. Each child of tagContainer
     * must be a LinearLayout whose children 0 and 1 are ItemView, as renderTags builds them, or
     * the casts fail. It returns an empty list when no tag is selected or there are no rows.
     */
    public final List<ComplainTypeInfo> getSelectedTags() {
        List<ComplainTypeInfo> itemList = new ArrayList<>();
        for (int i = 0; i < tagContainer.getChildCount(); i++) {
            LinearLayout two = (LinearLayout) tagContainer.getChildAt(i);
            ItemView itemView = (ItemView) two.getChildAt(0);
            if (itemView.isSelected()) {
                itemList.add(itemView.getTag());
            }

            // renderTags adds a right slot to every row, even when no reason fills it, so index 1
            // exists in every row; a blank slot is never selected.
            itemView = (ItemView) two.getChildAt(1);
            if (itemView.isSelected()) {
                itemList.add(itemView.getTag());
            }
        }

        return itemList;
    }

    /**
     * Clears the old rows first, so calling it again replaces the grid instead of appending to it.
     * A list that EmptyChecker reports as empty leaves the container with no rows.
     */
    public final void renderTags(List<ComplainTypeInfo> complainInfoList) {
        tagContainer.removeAllViews();
        if (EmptyChecker.isEmptyCollection(complainInfoList)) {
            return;
        }
        // Two tags per row
        for (int i = 0; i < complainInfoList.size(); i = i + 2) {
            // With 5 reasons, i takes 0, 2 and 4, giving rows [0,1], [2,3] and [4, blank].
            LinearLayout two = new LinearLayout(CommentComplainActivity.this);
            two.setDividerDrawable(getResources().getDrawable(R.drawable.complain_tag_item_divider_horizontal));
            two.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // Width 0 with weight 1, shared by both items, splits each row into two equal halves
            // with the divider between them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            ItemView item = new ItemView(CommentComplainActivity.this);
            item.setData(complainInfoList.get(i), false);
            two.addView(item, params);

            item = new ItemView(CommentComplainActivity.this);
            // The bounds check keeps get(i + 1) inside the list. With an odd count, the last row's
            // right tag gets null and stays blank.
            item.setData(i + 1 < complainInfoList.size() ? complainInfoList.get(i + 1) : null, false);
            two.addView(item, params);

            tagContainer.addView(two, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setupSystemBars() {
        // Runs the base setup first, then makes the status bar transparent through WindowUtils, in
        // line with getStatusBarColor below.
        super.setupSystemBars();
        WindowUtils.prepareSystemBars(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        WindowUtils.applyStatusBarStyle(getWindow());
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except Android 8.0 (API 26), where the
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        View mask = findViewById(R.id.mask);
        // Tapping the mask closes the screen without reporting.
        mask.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewBinder viewBinder = new ViewBinder(mask);
        // Giving the container its own listener makes it clickable, so taps on it are consumed
        // there instead of reaching the views behind it.
        viewBinder.setClickListener(R.id.container, v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        viewBinder.setText(R.id.comment, this.content);
        viewBinder.setClickListener(R.id.cancel, v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewBinder.setClickListener(R.id.save, v -> {
            List<ComplainTypeInfo> selectedTags = getSelectedTags();
            // With no tag selected, a toast prompts the user and no request is sent.
            if (EmptyChecker.isEmptyCollection(selectedTags)) {
                ToastUtils.showShort("请选择举报原因");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Only the type of the first selected tag in row order is sent, even when several tags
            // are selected.
            ComplainApiHelper.getApi().complain(commentId, selectedTags.get(0).type)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseRsp<Object>>() {
                        @Override
                        public void onSuccess(BaseRsp<Object> rsp) {
                            // Any code other than 1 is routed to onFailed, so the failure toast
                            // and finish are handled in one place.
                            if (rsp.getCode() != 1) {
                                onFailed(new ApiException("Error rsponse code:" + rsp.getCode()));
                                return;
                            }
                            finish();
                        }

                        @Override
                        public void onFailed(ApiException e) {
                            super.onFailed(e);
                            ToastUtils.showShort(R.string.save_fail);
                            // The screen closes after a failed report as well as after a
                            // successful one.
                            finish();
                        }
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tagContainer = findViewById(R.id.complain_tag);
        // This progress dialog is closed in the success branch below. On failure, the activity
        // finishes instead.
        getDialogManager().showProgress(this, "");

        ComplainApiHelper.getApi().getComplainTypes().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<List<ComplainTypeInfo>>>() {
                    @Override
                    public void onSuccess(BaseRsp<List<ComplainTypeInfo>> rsp) {
                        // As with save, any code other than 1 goes through onFailed, which closes
                        // the screen.
                        if (rsp.getCode() != 1) {
                            onFailed(new ApiException("Error rsponse code:" + rsp.getCode()));
                            return;
                        }
                        getDialogManager().closeProgress();
                        // The tags are rendered only after the dialog is closed, and only with a
                        // response whose code was 1.
                        renderTags(rsp.getData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // Without reasons to choose from, the screen cannot be used, so it closes
                        // after the toast.
                        ToastUtils.showShort(R.string.load_data_fail);
                        finish();
                    }
                });
    }
}
