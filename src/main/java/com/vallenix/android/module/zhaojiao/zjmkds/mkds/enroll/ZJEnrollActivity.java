/*
 * Lists mock-exam enrollment items for the current courses and drives enrollment from them. Each
 * onResume joins the course ids into one request and hands the reply to the adapter. It then
 * starts one CountDownTimer per item, whose expiry removes status-20 items and turns status 11 or
 * 12 into 13. onPause cancels those timers. Taps open the question page, send the user to log in,
 * enroll directly, or open position selection with request code 3, and onActivityResult applies
 * the returned position to the matching item before scheduling a delayed state refresh.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.mkds.enroll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.gwy.mkds.data.JamEnrollInfo;
import com.vallenix.android.gwy.mkds.data.JamEnrollItem;
import com.vallenix.android.gwy.mkds.data.JamEnrollPosition;
import com.vallenix.android.gwy.mkds.data.JamEnrollPositionMeta;
import com.vallenix.android.module.zhaojiao.zjmkds.R;
import com.vallenix.android.module.zhaojiao.zjmkds.databinding.ZjmkdsActivityEnrollBinding;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.EmptyChecker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.GroupBuyManager;
import unnamed.UserManager;
import unnamed.JamApi;
import unnamed.WindowUtils;
import unnamed.EnrollManager;
import unnamed.RouteRequest;
import unnamed.WindowStatusBarHelper;
import unnamed.JamEnrollApi;
import unnamed.Router;
import unnamed.AppRuntime;
import retrofit2.Response;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.JamEnrollAdapter;

@Route(value = {"/{tiCourse}/mkds/enroll/list", "/{tiCourse}/mkds/home", "/mkds/home"}, priority = 1)
public class ZJEnrollActivity extends BaseActivity {

    @ViewBinding
    public ZjmkdsActivityEnrollBinding binding;

    public JamEnrollAdapter adapter;
    // Reassigned from CourseManager on every loadEnrollInfo; when it is null or empty, no request
    // is made.
    public List<CourseWithConfig> courses;
    // Holds the timers from the last startCountDownTimers run, so that run can be stopped on pause
    // or before a new set starts; otherwise old timers would fire against replaced data.
    public List<CountDownTimer> countDownTimers = new ArrayList<>();

    @Override
    public String getPageId() {
        return "mocksignup";
    }

    public final void cancelCountDownTimers() {
        for (CountDownTimer timer : countDownTimers) {
            if (timer != null) {
                timer.cancel();
            }
        }
        countDownTimers.clear();
    }

    // Joins course ids with commas and no trailing comma: ids 1, 2, 3 give "1,2,3", and a single
    // course gives just its id. An empty list would give an empty string, but loadEnrollInfo
    // returns before calling this in that case.
    public static Observable<JamEnrollInfo> requestEnrollInfo(List<CourseWithConfig> courses) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < courses.size(); i++) {
            builder.append(courses.get(i).getId());
            if (i != courses.size() - 1) {
                builder.append(",");
            }
        }
        return JamEnrollApi
                .getInstance()
                .getEnrollInfo(AppRuntime.getInstance().getUserId(), builder.toString());
    }

    public final void enrollItem(final JamEnrollItem item) {
        getDialogManager().showProgress(this, "");
        JamApi
                .create(item.prefix)
                .enroll(item.getJamId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Response<Void>>() {
                    @Override
                    public void onSuccess(Response<Void> aVoid) {
                        getDialogManager().dismissProgress();
                        // On success the whole list is reloaded rather than the one item patched.
                        reloadEnrollInfoFrom(ZJEnrollActivity.this);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        getDialogManager().dismissProgress();
                    }
                });
        // This runs right after subscribing, not after the reply, so the delayed refresh is
        // scheduled whether or not the enroll call has finished.
        refreshEnrollItem(item);
    }

    public final void loadEnrollInfo() {
        getDialogManager().showProgress(this, "");
        courses = CourseManager.getInstance().getCourses();
        // A null or empty course list stops here with a toast, and the progress dialog opened
        // above is closed so it does not stay up.
        if (courses == null || courses.size() == 0) {
            ToastUtils.showShort("数据异常");
            getDialogManager().dismissProgress();
            return;
        }
        requestEnrollInfo(courses)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JamEnrollInfo>() {
                    @Override
                    public void onSuccess(JamEnrollInfo jamEnrollInfo) {
                        getDialogManager().dismissProgress();
                        // The reply is applied even when it is null or its list is empty. In that
                        // case showEnrollInfo first hides the fail layout, then showLoading makes
                        // it visible again.
                        applyEnrollInfoFrom(ZJEnrollActivity.this, jamEnrollInfo);
                        if (jamEnrollInfo != null
                                && !EmptyChecker.isEmptyCollection(jamEnrollInfo.getEnrollList())) {
                            return;
                        }
                        showLoadingFrom(ZJEnrollActivity.this);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        getDialogManager().dismissProgress();
                    }
                });
    }

    // Cancels the previous timers first, so only one set runs at a time. onTick is empty, so each
    // timer acts only when it finishes.
    public final void startCountDownTimers(final JamEnrollInfo info, final RecyclerView.Adapter adapter) {
        cancelCountDownTimers();
        if (info == null || info.getEnrollList() == null) {
            return;
        }
        final List<JamEnrollItem> enrollList = info.getEnrollList();
        for (final Iterator<JamEnrollItem> iterator = enrollList.iterator(); iterator.hasNext(); ) {
            final JamEnrollItem item = iterator.next();
            // getDeltaTime is used as milliseconds, the unit CountDownTimer takes. A delta of 5000
            // finishes after about five seconds, and a delta of zero or less finishes as soon as
            // start is called.
            CountDownTimer timer = new CountDownTimer(item.getDeltaTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // For status 20 the item is removed from info's enroll list; if that empties
                    // the list the fail layout is shown, otherwise the list is redrawn. Status 11
                    // or 12 becomes 13 and the list is redrawn. Any other status is left
                    // unchanged.
                    switch (item.getStatus()) {
                        case 20: {
                            enrollList.remove(item);
                            if (EmptyChecker.isEmptyCollection(info.getEnrollList())) {
                                showLoadingFrom(ZJEnrollActivity.this);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        case 11:
                        case 12: {
                            item.setStatus(13);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            };
            countDownTimers.add(timer);
            timer.start();
        }
    }

    public final void showEnrollInfo(JamEnrollInfo enrollInfo) {
        // The fail layout is hidden before the data is shown; loadEnrollInfo may show it again
        // right after for an empty reply.
        binding.failLayout.setVisibility(View.GONE);
        adapter.setData(enrollInfo);
        startCountDownTimers(enrollInfo, adapter);
    }

    public final void showLoading() {
        binding.failLayout.setVisibility(View.VISIBLE);
    }

    public final void initViews() {
        WindowUtils.translucentStatusBar(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        WindowStatusBarHelper.setLightStatusBar(getWindow());
        WindowStatusBarHelper.addStatusBarPadding(binding.mockContainer);
        WindowStatusBarHelper.addStatusBarPadding(binding.titleContainer);
        // Scrolling past the top switches the title bar to a dark back icon, a white background
        // and a dark title. At scrollY 0 it returns to a white icon and title on a background of
        // color 0, which is fully transparent.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, old_X, old_Y) -> {
            binding.backView.setImageResource(scrollY > 0 ? R.drawable.title_bar_back : R.drawable.title_bar_back_white);
            binding.titleContainer.setBackgroundColor(scrollY > 0 ? Color.WHITE : 0);
            binding.titleView.setTextColor(scrollY > 0 ? getResources().getColor(R.color.zjcommon_3c464f) : Color.WHITE);
        });
        // Item-tap handler. Status 13 or 20 opens the question route. Status 10 first requires a
        // logged-in, non-anonymous user; then enroll mode 0 or 1 enrolls in place, while mode 2 or
        // 3 opens position selection with type 1 and request code 3. Other statuses and modes do
        // nothing.
        adapter = new JamEnrollAdapter(item -> {
            switch (item.getStatus()) {
                case 13:
                case 20: {
                    // A prefix "abc" and jam id 42 give "/abc/mkds/42/question".
                    Router.getInstance().open(this, String.format("/%s/mkds/%s/question", item.prefix, item.getJamId()));
                }
                break;
                case 10:
                    if (!UserManager.getInstance().isLogin() || UserManager.getInstance().isAnonymous()) {
                        GroupBuyManager.toLogin(this, false);
                        return;
                    }
                    switch (item.getEnrollMode()) {
                        case 0:
                        case 1:
                            enrollItem(item);
                            break;
                        case 2:
                        case 3:
                            openPositionSelect(
                                    this,
                                    item.prefix,
                                    item.getJamId(),
                                    item.getSubject(),
                                    item.getStatus(),
                                    item.getEnrollMode(),
                                    1,
                                    3);
                    }
            }
        }, item -> {
            // Handler for items in status 11 or 12: it reopens position selection and passes the
            // item's stored position metas when that list is non-empty, otherwise it opens without
            // them.
            switch (item.getStatus()) {
                case 11:
                case 12: {
                    JamEnrollPosition jamEnrollPosition = item.getJamEnrollPosition();
                    if (jamEnrollPosition != null
                            && jamEnrollPosition.getMetas() != null
                            && jamEnrollPosition.getMetas().size() > 0) {
                        // The cast requires getMetas to return an ArrayList at runtime; any other
                        // List type throws ClassCastException.
                        openPositionSelectWithMetas(
                                this,
                                item.prefix,
                                item.getJamId(),
                                item.getSubject(),
                                item.getStatus(),
                                item.getEnrollMode(),
                                (ArrayList<JamEnrollPositionMeta>) jamEnrollPosition.getMetas(),
                                1,
                                3);
                        return;
                    }
                    openPositionSelect(
                            this,
                            item.prefix,
                            item.getJamId(),
                            item.getSubject(),
                            item.getStatus(),
                            item.getEnrollMode(),
                            1,
                            3);
                }

            }
        });
        binding.mkdsContentView.setLayoutManager(new LinearLayoutManager(this));
        binding.mkdsContentView.setAdapter(adapter);
    }

    public final void bindClickListeners() {
        binding.backView.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.reportView.setOnClickListener(v -> {
            Router.getInstance().open(this, "/zjenroll/report");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // Waits 200 ms on the root view's queue and skips the refresh if the activity is finishing or
    // destroyed by then. Its callback redraws the whole list whatever the result.
    public final void refreshEnrollItem(final JamEnrollItem enrollItem) {
        binding.getRoot().postDelayed(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            EnrollManager
                    .getInstance()
                    .refreshEnrollState(this, enrollItem.prefix, enrollItem, false, result -> adapter.notifyDataSetChanged());
        }, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 is handled; both position-select launches use it.
        switch (requestCode) {
            case 3:
                // Needs RESULT_OK and an intent. A jam id of 0, which is the default when the
                // extra is absent, ends handling without touching the list.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    int jamId = data.getIntExtra("jam_id", 0);
                    if (jamId == 0) {
                        return;
                    }
                    // Only the first item with the returned jam id is updated, because of the
                    // break below. If no item matches, the list is still redrawn.
                    for (JamEnrollItem item : adapter.getItems()) {
                        if (item.getJamId() != jamId) {
                            continue;
                        }
                        item.setStatus(11);
                        // Mode 2 returns one position as separate extras, which are rebuilt here
                        // into a one-element meta list. Mode 3 returns a whole JamEnrollPosition
                        // parcelable; a null leaves the item's old position in place.
                        if (item.getEnrollMode() == 2) {
                            long positionId = data.getLongExtra("position_id", 0);
                            String positionIdStr = data.getStringExtra("position_id_str");
                            String positionName = data.getStringExtra("position_name");
                            JamEnrollPosition position = new JamEnrollPosition();
                            List<JamEnrollPositionMeta> metas = new ArrayList<>();
                            JamEnrollPositionMeta enrollPositionMeta = new JamEnrollPositionMeta();
                            enrollPositionMeta.setPositionId(positionId);
                            enrollPositionMeta.setPositionIdStr(positionIdStr);
                            enrollPositionMeta.setPositionName(positionName);
                            metas.add(enrollPositionMeta);
                            position.setMetas(metas);
                            item.setJamEnrollPosition(position);
                        } else if (item.getEnrollMode() == 3) {
                            JamEnrollPosition metaPosition = data.getParcelableExtra("position_meta");
                            if (metaPosition != null) {
                                item.setJamEnrollPosition(metaPosition);
                            }
                        }
                        refreshEnrollItem(item);
                        break;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        bindClickListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timers stop while the activity is paused. onResume reloads the data and starts a fresh
        // set from the new delta times.
        cancelCountDownTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate and each return to this
        // screen.
        loadEnrollInfo();
    }

    // These static forwarders let the anonymous observers and timers reach this activity's
    // methods.
    public static void applyEnrollInfoFrom(ZJEnrollActivity activity, JamEnrollInfo e) {
        activity.showEnrollInfo(e);
    }

    public static void showLoadingFrom(ZJEnrollActivity activity) {
        activity.showLoading();
    }

    public static void reloadEnrollInfoFrom(ZJEnrollActivity activity) {
        activity.loadEnrollInfo();
    }

    public static void openPositionSelect(Context context,
                                          String mode,
                                          int jamId,
                                          String subject,
                                          int status,
                                          int enrollType,
                                          int type,
                                          int requestCode) {
        openPositionSelectWithMetas(context, mode, jamId, subject, status, enrollType, null, type, requestCode);
    }

    public static void openPositionSelectWithMetas(Context context,
                                                   String mode,
                                                   int jamId,
                                                   String subject,
                                                   int status,
                                                   int enrollType,
                                                   final ArrayList<JamEnrollPositionMeta> lastPositionInfo,
                                                   int type,
                                                   int requestCode) {
        // Routes to the select path under the given mode segment; for example, mode "abc" gives
        // "/abc/zjmkds/position/select". The screen is started for the given request code, which
        // onActivityResult matches as 3.
        Router
                .getInstance()
                .route(context, new RouteRequest.Builder()
                        .path(String.format("/%s/zjmkds/position/select", mode))
                        .addParam("jamId", jamId)
                        .addParam("subject", subject)
                        .addParam("status", status)
                        .addParam("enrollMode", enrollType)
                        .addParam("lastPositionInfo", lastPositionInfo)
                        .addParam("type", type)
                        .requestCode(requestCode)
                        .build());
    }
}
