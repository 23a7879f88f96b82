/*
 * Shows a course's mock-exam score history. It loads brief reports, groups them by jam label,
 * plots the chosen label's scores against the average in a SeriesLinearView, and shows a detail
 * card for the focused report. loadBriefReports runs the assistant entrance, global version, jam
 * report list and BriefReportLoader calls in sequence, and leaves entranceInfo, globalVersion and
 * combineJamIds in fields that showReport and loadUnionReport read later. Both label picks and
 * graph selection lead into showHistory and then showReport, which replaces the card and cancels
 * any union-report lookup still running for the previous card. Empty results and load failures
 * share loadFailContainer, and a tap on the failure view retries the whole chain.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.mkds.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.report.ExerciseReport;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.gwy.mkds.R;
import com.vallenix.android.gwy.mkds.data.BriefReport;
import com.vallenix.android.gwy.mkds.data.GlobalVersion;
import com.vallenix.android.gwy.mkds.data.Jam;
import com.vallenix.android.gwy.mkds.data.MkdsReport;
import com.vallenix.android.gwy.mkds.history.SeriesLinearView;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.EmptyChecker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.LinkDispatcher;
import unnamed.CancelHandle;
import unnamed.MkdsRepository;
import unnamed.BriefReportLoader;
import unnamed.DensityUtils;
import unnamed.RouteRequest;
import unnamed.NumberFormatUtils;
import unnamed.CacheControl;
import unnamed.Router;
import unnamed.MkdsReportApi;
import unnamed.AppRuntime;
import unnamed.ViewBinder;
import unnamed.QuizCache;
import unnamed.JamApi;
import unnamed.Observable;
import unnamed.Callback2;
import com.bumptech.glide.Glide;
import unnamed.ApiClient;
import io.reactivex.schedulers.Schedulers;

public class ZJEnrollReportFragment extends FbFragment {

    @BindView
    public SeriesLinearView historyView;
    @BindView
    public ViewGroup loadFailContainer;
    @BindView
    public ViewGroup reportItemContainer;
    @BindView
    public View labelContainer;
    @BindView
    public ImageView labelExpandIconView;
    @BindView
    public TextView currLabelView;
    /**
     * Course prefix read from the arguments in onViewCreated; every repository, API and route call
     * below is scoped by it.
     */
    public String coursePrefix;
    /**
     * Handle of the union-report lookup started by showReport; it is nulled when that lookup
     * finishes or fails, and disposed if another report is shown first.
     */
    public CancelHandle reportDisposable;
    /**
     * Jam ids whose union report is not offered; loadUnionReport returns an empty list for them. A
     * null list from the server is replaced by an empty one, so it is not null after a load.
     */
    public List<Integer> combineJamIds = new ArrayList<>();
    /**
     * Version data whose jamVersion and labelVersion are passed to loadUnionReport for every card.
     */
    public GlobalVersion globalVersion;

    /**
     * Assistant entrance fetched at the start of each load; it stays null if the response was
     * null, and is applied to each report card by bindAdvert.
     */
    public AssistantEntranceInfo entranceInfo;
    /**
     * Advert views of the current report card; reassigned each time showReport inflates a new
     * card.
     */
    public ImageView advertView;
    public View advertPanelView;

    /**
     * Stores the prefix under the "tiCoursePrefix" key that onViewCreated reads back, so the
     * fragment needs this argument before its view is created.
     */
    public static ZJEnrollReportFragment newInstance(String coursePrefix) {
        ZJEnrollReportFragment fragment = new ZJEnrollReportFragment();
        Bundle args = new Bundle();
        args.putString("tiCoursePrefix", coursePrefix);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(@NonNull final LayoutInflater inflater, ViewGroup container,
                             final Bundle bundle) {
        return inflater.inflate(com.vallenix.android.module.zhaojiao.zjmkds.R.layout.zjmkds_fragment_report, container, false);
    }

    /**
     * The progress dialog shown here is dismissed in both onSuccess and onFailed.
     */
    public final void loadBriefReports() {
        getDialogManager().showProgress(getActivity(), "");
        // An error from the assistant entrance call is replaced by EMPTY_ENTRANCE_INFO, so an
        // advert failure never aborts the report load; the later steps run in order because each
        // needs the previous result or the field it set.
        ApiClient.getInstance().getAssistantEntrance("15", AppRuntime.getInstance().getAppVersion(), QuizCache.getInstance().getQuizId(), coursePrefix).subscribeOn(Schedulers.io()).onErrorResumeNext(throwable -> Observable.just(AssistantEntranceInfo.EMPTY_ENTRANCE_INFO)).concatMap(assistantEntranceInfoApiRsp -> {
            if (assistantEntranceInfoApiRsp != null) {
                entranceInfo = assistantEntranceInfoApiRsp.getData();
            }
            return MkdsRepository.of(coursePrefix).getGlobalVersion();
        }).flatMap(globalVersionApiRsp -> {
            globalVersion = globalVersionApiRsp;
            return MkdsRepository.of(coursePrefix).getJamReports();
        }).flatMap(jamReportListRsp -> {
            combineJamIds = jamReportListRsp.combineJamIds;
            // A null id list becomes empty so the loop in loadUnionReport can iterate it without a
            // check.
            if (combineJamIds == null) {
                combineJamIds = new ArrayList<>();
            }
            // Only the waiting report list is passed on; globalVersion was set by the previous
            // step.
            return new BriefReportLoader().load(coursePrefix, globalVersion, jamReportListRsp.waitingReportList);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<List<BriefReport>>() {
            @Override
            public void onSuccess(List<BriefReport> briefReports) {
                getDialogManager().dismissProgress();
                // No reports at all shows the empty view instead of a graph.
                if (EmptyChecker.isEmptyCollection(briefReports)) {
                    showEmptyView();
                    return;
                }

                // Groups reports by label id, keeping labels in order of first appearance, and
                // tracks the labelled report with the greatest end time. Example: A(label 1, end
                // 5), B(label 2, end 9), C(label 1, end 7) gives {1: [A, C], 2: [B]}, labels [1,
                // 2] reversed to [2, 1], and B as latest, so label 2 is shown first.
                List<IdName> labels = new ArrayList<>();
                Map<Integer, List<BriefReport>> label2brief = new HashMap<>();
                BriefReport latest = null;
                for (BriefReport briefReport : briefReports) {
                    IdName label = briefReport.getJamLabel();
                    // Reports without a label are left out of both the grouping and the latest
                    // search.
                    if (label == null) {
                        continue;
                    }
                    // The strict comparison keeps the first report seen when end times tie.
                    if (latest == null || latest.getEndTime() < briefReport.getEndTime()) {
                        latest = briefReport;
                    }
                    Integer labelId = briefReport.getJamLabel().getId();
                    List<BriefReport> subBriefList = label2brief.get(labelId);
                    if (subBriefList == null) {
                        subBriefList = new ArrayList<>();
                        label2brief.put(labelId, subBriefList);
                        labels.add(label);
                    }
                    subBriefList.add(briefReport);
                }
                Collections.reverse(labels);
                IdName latestLabel = (latest != null) ? latest.getJamLabel() : null;
                // Reached when every report lacked a label, since latest then stays null.
                if (latestLabel == null) {
                    showEmptyView();
                    return;
                }
                onLabelsLoaded(labels, label2brief, latestLabel);
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                getDialogManager().dismissProgress();
                showLoadFail();
            }
        });
    }

    /**
     * Hides any earlier empty or failure view before binding the selector, which also draws the
     * selected label's history.
     */
    public final void onLabelsLoaded(List<IdName> labels, final Map<Integer, List<BriefReport>> label2reports, IdName selectedLabel) {
        loadFailContainer.setVisibility(View.GONE);

        bindLabelSelector(labels, label2reports, selectedLabel);
    }

    /**
     * Does nothing until showReport has assigned both advert views, or when no entrance info was
     * loaded. The panel's visibility follows info.isShow(), while the image and click are bound
     * either way.
     */
    public final void bindAdvert(AssistantEntranceInfo info) {
        if (info == null || advertView == null || advertPanelView == null) {
            return;
        }
        advertPanelView.setVisibility(info.isShow() ? View.VISIBLE : View.GONE);
        Glide.with(this).load(info.getPicUrl()).into(advertView);
        advertView.setOnClickListener(v -> {
            LinkDispatcher.getInstance().dispatch(v.getContext(), info.getLink());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Replaces whatever loadFailContainer held, such as a previous failure view, with the
     * empty-history layout.
     */
    public final void showEmptyView() {
        loadFailContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.mkds_history_empty, loadFailContainer);
        loadFailContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Expects a non-empty list, since the focused report is read by index at the end; the lists in
     * label2brief always hold at least one report.
     */
    public final void showHistory(final List<BriefReport> reports) {
        historyView.setSelectListener(new SeriesLinearView.SelectListener() {
            // Each call makes a new listener, so the graph scrolls to its focus point once, on the
            // first onReady after every label change.
            boolean hasScrolled = false;
            @Override
            public void onSelected(int position) {
                // Positions match reports one to one, because exactly one point per report is
                // added to each series below.
                showReport(reports.get(position));
            }

            @Override
            public void onStateChanged(boolean state) {

            }

            @Override
            public void onReady() {
                if (!hasScrolled) {
                    hasScrolled = true;
                    historyView.scrollToFocus();
                }
            }
        });
        List<SeriesLinearView.Point> mine = new ArrayList<>();
        List<SeriesLinearView.Point> avg = new ArrayList<>();
        int maxScore = 0;
        for (BriefReport report : reports) {
            // A score of -1 marks a report without a result; it becomes an empty point in both
            // series and does not affect the scale.
            if (report.getScore() == -1) {
                mine.add(new SeriesLinearView.Point(SeriesLinearView.Point.EMPTY_VALUE, "本期", "?"));
                avg.add(new SeriesLinearView.Point(SeriesLinearView.Point.EMPTY_VALUE, "本期", "?"));
            }
            else {
                String period = formatDate(report.getStartTime());
                mine.add(new SeriesLinearView.Point((float) report.getScore(), period, formatScore(report.getScore())));
                avg.add(new SeriesLinearView.Point((float) report.getAvgScore(), period, formatScore(report.getAvgScore())));

                // The axis top is the largest full mark among scored reports, e.g. full marks 100
                // and 150 give 150, which buildScaleSteps splits into 0, 30, 60, 90, 120, 150.
                if (maxScore < report.getFullMark()) {
                    maxScore = report.getFullMark();
                }
            }
        }

        // With no scored report, or full marks of zero, the axis falls back to 100, giving steps
        // 0, 20, 40, 60, 80, 100.
        if (maxScore <= 0) {
            maxScore = 100;
        }
        historyView.setData(buildScaleSteps(maxScore, 6), mine, avg);
        // Shows the card for whichever point the graph reports as focused after setData.
        showReport(reports.get(this.historyView.getFocusIndex()));
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The prefix must be set before loadBriefReports, which uses it in every request.
        coursePrefix = getArguments().getString("tiCoursePrefix");
        loadBriefReports();
    }

    /**
     * Appends the score unit character to the value from NumberFormatUtils with 1 as its digit
     * argument; showReport formats the card's own score the same way.
     */
    public static String formatScore(double score) {
        return String.format("%s分", NumberFormatUtils.format((float) score, 1));
    }

    /**
     * Month and day without padding, e.g. 5 March becomes "3/5"; a new formatter is built on each
     * call and uses the default time zone.
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("M/d").format(new Date(time));
    }

    /**
     * The popup is rebuilt on every tap of the label bar from the label list and map captured
     * here; picking a label updates the text and redraws the history for that label's reports.
     */
    public final void bindLabelSelector(final List<IdName> labels, final Map<Integer, List<BriefReport>> label2brief, IdName latestLabel) {
        labelContainer.setOnClickListener(v -> {
            // The arrow points up while the popup is open and is set back in the dismiss listener
            // below.
            labelExpandIconView.setImageResource(R.drawable.mkds_history_arrow_up);
            PopupWindow popupWindow = createLabelPopup(getActivity(), labels, idName -> {
                currLabelView.setText(idName.getName());
                showHistory(label2brief.get(idName.getId()));
            });
            popupWindow.showAsDropDown(labelContainer, DensityUtils.dp2px(8.0f), 0);
            popupWindow.setOnDismissListener(() -> labelExpandIconView.setImageResource(R.drawable.mkds_history_arrow_down));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The initial state shows the latest report's label without waiting for a tap.
        currLabelView.setText(latestLabel.getName());
        showHistory(label2brief.get(latestLabel.getId()));
    }

    /**
     * Builds a focusable popup (the true passed to PopupWindow) with one 38dp text row per label,
     * in list order. A tap calls the callback, if any, with that row's label and then dismisses
     * the popup, which fires any dismiss listener the caller set.
     */
    public static PopupWindow createLabelPopup(Context ctx, List<IdName> labels, Callback2<IdName> callback) {
        LinearLayout popupLayout = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.mkds_history_label_pop_bg, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        for (final IdName label : labels) {
            TextView button = (TextView) LayoutInflater.from(ctx).inflate(R.layout.mkds_history_label_pop_item, null, false);
            button.setText(label.getName());
            button.setOnClickListener(v -> {
                if (callback != null) {
                    callback.accept(label);
                }
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            popupLayout.addView(button, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(38.0f));
        }
        return popupWindow;
    }

    /**
     * Shows the failure layout with the load-fail text and makes the whole container a retry
     * button that reruns loadBriefReports.
     */
    public final void showLoadFail() {
        loadFailContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.load_fail_content, loadFailContainer);
        loadFailContainer.setVisibility(View.VISIBLE);

        TextView failView = (TextView) loadFailContainer.findViewById(R.id.fail_view);
        failView.setText(R.string.mkds_load_fail);
        loadFailContainer.setOnClickListener(v -> {
            loadBriefReports();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Disposing first stops an earlier lookup from binding its result into card views that are
     * about to be removed.
     */
    public final void showReport(BriefReport brief) {
        if (reportDisposable != null) {
            reportDisposable.dispose();
        }

        reportItemContainer.removeAllViews();
        // A score of -1 means the report has no result yet, so only the waiting layout is shown
        // and no union lookup starts.
        if (brief.getScore() == -1) {
            LayoutInflater.from(getActivity()).inflate(R.layout.mkds_history_waiting_report, reportItemContainer, true);
        }
        else {
            LayoutInflater.from(getActivity()).inflate(R.layout.mkds_history_report_item, reportItemContainer, true);
            ViewBinder binder = new ViewBinder(reportItemContainer);

            binder.setText(R.id.mkds_title, brief.getSubject());
            binder.setText(R.id.mkds_user_count, String.format("%s人参加", brief.getTotalUser()));
            binder.setText(R.id.mkds_mine_score, String.format("%s分", NumberFormatUtils.format((float) brief.getScore(), 1)));
            // scoreRank is a fraction, e.g. 0.853 becomes 85.3 before formatting, followed by a
            // percent sign that is doubled to escape it in the format.
            binder.setText(R.id.mkds_beat_percent, String.format("%s%%", NumberFormatUtils.format(brief.getScoreRank() * 100, 1)));
            binder.setOnClickListener(R.id.view_report, onClickListener -> {
                String uri = String.format("/%s/mkds/%s/report", coursePrefix, brief.getId());
                Router.getInstance().open(getActivity(), uri);
                SensorsDataAutoTrackHelper.trackViewOnClick(onClickListener);
            });
            // The card has just been inflated, so the advert views are looked up again and the
            // stored entrance info is bound to them.
            advertView = (ImageView) binder.getView(R.id.advert);
            advertPanelView = binder.getView(R.id.advertPanel);
            bindAdvert(entranceInfo);

            // The network work runs on the io scheduler and the binding on the main thread; both
            // callbacks null the handle, so a later dispose only reaches a live lookup.
            reportDisposable = loadUnionReport(coursePrefix, globalVersion, brief, combineJamIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(reports -> {
                        reportDisposable = null;
                        // Only the first report in the list is used; an empty list hides the union
                        // button.
                        ExerciseReport targetReport = EmptyChecker.isEmptyCollection(reports) ? null : reports.get(0);
                        if (targetReport != null) {
                            long jamId = targetReport.getId();

                            binder.setVisibility(R.id.view_union_report, View.VISIBLE);
                            binder.setOnClickListener(R.id.view_union_report, onClickListener -> {
                                RouteRequest.Builder builder = new RouteRequest.Builder();
                                builder.uri(String.format("/%s/mkds/union/%s/report", coursePrefix, jamId));
                                // The card's own score is passed to the union report route as the
                                // xingceScore parameter.
                                builder.addParam("xingceScore", brief.getScore());

                                Router.getInstance().openRequest(getActivity(), builder.build());
                                SensorsDataAutoTrackHelper.trackViewOnClick(onClickListener);
                            });
                        }
                        else {
                            binder.setVisibility(R.id.view_union_report, View.GONE);
                        }
                    }
                    , err -> {
                        // An error from the jam lookup is only printed, and the union button is
                        // left as it was inflated.
                        err.printStackTrace();
                        reportDisposable = null;
                    });
        }
    }

    /**
     * Looks up the brief's jam and returns an empty list when the jam has no union id (0) or that
     * id is in combineJamIds. Otherwise it fetches that id's report, accepting a cached copy up to
     * one day old, and returns it as a one-item list.
     */
    public static Observable<List<ExerciseReport>> loadUnionReport(final String prefix, final GlobalVersion ver, final BriefReport brief, final List<Integer> combineJamIds) {
        return JamApi.getInstance().getJam(prefix, brief.getId(), ver.jamVersion).flatMap(apiRsp -> {
            final Jam jam = apiRsp.getData();
            final List<ExerciseReport> result = new ArrayList<>();
            if ((jam.getUnionJamId() == 0)) {
                return Observable.just(result);
            }

            final int jamId = jam.getUnionJamId();
            boolean isCombine = false;
            for (Integer combineJamId : combineJamIds) {
            if (combineJamId == jamId) {
            isCombine = true;
            break;
            }
            }

            if (isCombine) {
            return Observable.just(result);
            }

            // A failed report fetch yields the empty list instead of an error, while an error from
            // getJam itself still reaches the subscriber's error callback.
            return MkdsReportApi.getInstance().getReport(prefix, jamId, null, MkdsReportApi.toLabelParam(ver.labelVersion), CacheControl.maxAge(TimeUnit.DAYS.toSeconds(1))).flatMap(reportApiRsp -> {
            MkdsReport report = reportApiRsp.getData();
            report.setExerciseId(jamId);
            result.add(report);

            return Observable.just(result);
            }).onErrorReturnItem(result);
        });
    }

    // Picks the smallest step of 10..90 that yields at most maxCount steps; none fits gives a single 0 step.
    public static int[] buildScaleSteps(int maxScore, int maxCount) {
        // Example with maxScore 100 and maxCount 6: a step of 10 gives 10 steps, which is too
        // many, and 20 gives 5, so the result is 0, 20, 40, 60, 80, 100.
        int stepScore = 0;
        int stepCount = 0;
        for (int score = 10; score < 100; score+=10) {
            int count = maxScore / score;
            if (count <= maxCount) {
                stepScore = score;
                stepCount = count;
                break;
            }
        }

        // There are stepCount + 1 entries because both 0 and the top value are included; a top
        // that is not a multiple of the step is cut off, e.g. 110 with step 20 ends at 100.
        int steps[] = new int[stepCount + 1];
        for (int i = 0; i <= stepCount; i++) {
            steps[i] = i * stepScore;
        }

        return steps;
    }

}
