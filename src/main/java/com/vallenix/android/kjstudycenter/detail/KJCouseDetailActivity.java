/*
 * Shows one course's detail screen: a header with the title, up to two teachers, up to two
 * inspectors and an expiry date, above an expandable chapter list from which periods are played,
 * exercises are started or reviewed, and episodes are picked for download. onCreate builds the
 * views, starts loading, and then wires the listeners. loadDetail fetches the course on an IO
 * thread and renders it on the main thread, while a background task reads local download records
 * into episodeStatusMap, which is handed to the chapter adapter. Broadcasts for completed
 * downloads and submitted answers update that map or the homework status. The download panel is a
 * fragment that is added when the panel opens and removed again when it closes.
 */
package com.vallenix.android.kjstudycenter.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.ke.download.select.DownloadSelectFragment;
import com.vallenix.android.kjstudycenter.R;
import com.vallenix.android.kjstudycenter.databinding.KjstudyActivityDetailBinding;
import com.vallenix.android.kjstudycenter.databinding.KjstudyLayoutDetailTopBinding;
import com.vallenix.android.kjstudycenter.detail.bean.ChapterBean;
import com.vallenix.android.kjstudycenter.detail.bean.DetailBean;
import com.vallenix.android.kjstudycenter.detail.bean.ExerciseInfoBean;
import com.vallenix.android.kjstudycenter.detail.bean.ExerciseStatus;
import com.vallenix.android.kjstudycenter.detail.bean.PeriodBean;
import com.vallenix.android.kjstudycenter.home.bean.TeacherInfoBean;
import com.vallenix.android.module.video.VideoRouterUtil;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.taskqueue.request.Status;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppRuntime2;
import unnamed.Callback2;
import unnamed.ChapterListAdapter;
import unnamed.CourseApi;
import unnamed.DownloadDataStore;
import unnamed.DownloadRecord;
import unnamed.EpisodeConverter;
import unnamed.EpisodeRouteHelper;
import unnamed.EventLogger;
import unnamed.ExerciseStatusApi;
import unnamed.KeCourseSetManager;
import unnamed.PageConfig;
import unnamed.RouteRequest;
import unnamed.Router;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

@Route("/kjstudycenter/detail/{courseId}")
public class KJCouseDetailActivity extends BaseActivity {

    @ViewBinding
    public KjstudyActivityDetailBinding binding;

    /**
     * Created in initViews and used by renderDetail and setupListeners, so initViews must run
     * before either of them.
     */
    public KjstudyLayoutDetailTopBinding detailTopBinding;

    @PathVariable
    public long courseId;

    /**
     * Set on each detail render; it stays null until the first response arrives.
     */
    @Nullable
    public List<TeacherInfoBean> teachers;
    /**
     * Read by the add-contact icon listener, which shows a toast while this list is null or empty.
     */
    @Nullable
    public List<TeacherInfoBean> inspectors;
    public ChapterListAdapter chapterAdapter;
    public DownloadSelectFragment downloadFragment;
    /**
     * True from showDownloadPanel until hideDownloadPanel; onBackPressed uses it to decide whether
     * back closes the panel or the screen.
     */
    public boolean downloadPanelShown = false;

    /**
     * Assigned only in showDownloadPanel when the fragment is created, so hideDownloadPanel
     * depends on showDownloadPanel having run first.
     */
    public FragmentManager fragmentManager;

    /**
     * Rebuilt on each tap of the download icon and copied into a new list when the download
     * fragment is created.
     */
    public List<Episode> selectedEpisodes = new ArrayList<>();


    /**
     * Set when an exercise status arrives, and sent by refreshHomeworkStatus, which the
     * question-submit broadcast also triggers.
     */
    public long homeworkId;

    /**
     * Picks one of three outcomes for a period: a toast if the class has not started, the report
     * page straight away if the homework is marked done and its exercise ID is known, or otherwise
     * a network check of the exercise status before routing.
     */
    public final void startExercise(PeriodBean period) {
        if (period.playStatus == 0) {
            ToastUtils.showShort("开课才能作答哦～");
            return;
        }
        // This branch needs no request; for example, a prefix of kj and exercise 42 opens
        // /kj/exercise/42/report.
        if (period.homeworkStatus == 1 && period.exerciseId != 0) {
            RouteRequest.Builder builder = new RouteRequest.Builder();
            builder.uri(String.format("/%s/exercise/%s/report", period.tikuCoursePrefix, period.exerciseId));
            RouteRequest request = builder.build();
            Router router = Router.getInstance();
            getActivity();
            router.open(this, request);
            return;
        }
        // A known exercise ID is used as it is; an ID of 0 means it has to be fetched from the
        // homework first.
        Observable<Long> exerciseIdObservable = period.exerciseId != 0
                ? Observable.just(period.exerciseId)
                : CourseApi.getInstance()
                .getExerciseInfo(period.homeworkId)
                .map(new Function<BaseRsp<ExerciseInfoBean>, Long>() {
                    @Override
                    public Long apply(@NonNull BaseRsp<ExerciseInfoBean> rsp) throws Exception {
                        return rsp.getData().exerciseId;
                    }
                });
        DialogManager dialogManager = getDialogManager();
        getActivity();
        // The progress dialog opens before the request starts and is dismissed in onAfterResult.
        dialogManager.showProgress(this, "");

        exerciseIdObservable.flatMap(new Function<Long, ObservableSource<ExerciseStatus>>() {
            @Override
            public ObservableSource<ExerciseStatus> apply(@NonNull Long exerciseId) throws Exception {
                // Stores the fetched ID on the period so that the URIs built in handleData use it,
                // and so that later taps skip the homework lookup.
                period.exerciseId = exerciseId;
                return ExerciseStatusApi.create(period.tikuCoursePrefix)
                        .getExerciseStatus(exerciseId);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<ExerciseStatus>(this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        KJCouseDetailActivity.this.getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(ExerciseStatus data) {
                        homeworkId = period.homeworkId;
                        RouteRequest request;
                        // A submitted exercise opens its report and also reports the homework
                        // status; an unsubmitted one opens the answering page at the same path
                        // without the /report suffix.
                        if (data.isSubmitted()) {
                            RouteRequest.Builder builder = new RouteRequest.Builder();
                            builder.uri(String.format("/%s/exercise/%s/report", period.tikuCoursePrefix, period.exerciseId));
                            request = builder.build();
                            refreshHomeworkStatus();
                        } else {
                            RouteRequest.Builder builder = new RouteRequest.Builder();
                            builder.uri(String.format("/%s/exercise/%s", period.tikuCoursePrefix, period.exerciseId));
                            request = builder.build();
                        }

                        Router router = Router.getInstance();
                        KJCouseDetailActivity.this.getActivity();
                        router.open(KJCouseDetailActivity.this, request);
                    }
                });

    }

    /**
     * Sends the current homeworkId on the IO scheduler without observing the result, so whichever
     * homework was last set by handleData is the one reported.
     */
    public final void refreshHomeworkStatus() {
        CourseApi.getInstance()
                .updateHomeworkStatus(homeworkId)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Removes the fragment and clears the reference, so the next showDownloadPanel creates a new
     * fragment from the selection current at that time.
     */
    public final void hideDownloadPanel() {
        downloadPanelShown = false;
        binding.episodeContainer.setVisibility(View.GONE);
        FragmentTransaction transactionHelper = fragmentManager.beginTransaction();
        transactionHelper.remove(downloadFragment);
        transactionHelper.commit();
        downloadFragment = null;
    }

    /**
     * Starts the detail request and the local download-status load together; it is called from
     * onCreate and onRestart, so returning to this screen reloads both.
     */
    public final void loadDetail() {
        CourseApi.getInstance()
                .getCourseDetail(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<DetailBean>>(this) {
                    @Override
                    public void handleData(BaseRsp<DetailBean> rsp) {
                        // The adapter's chapters are replaced and redrawn before the header is
                        // filled from the same response.
                        chapterAdapter.chapters = rsp.getData().chapterVOS;
                        chapterAdapter.notifyDataSetChanged();
                        renderDetail(rsp.getData());
                    }
                });
        loadDownloadStatuses();
    }

    /**
     * A concurrent map is used because the background task writes into it while the adapter reads
     * it on the main thread.
     */
    public Map<Long, Status> episodeStatusMap = new ConcurrentHashMap<>();

    public AsyncTask loadTask = null;

    public final void loadDownloadStatuses() {
        // Clears the map and refills it with one status per episode from the stored download
        // records for this course set, then posts an adapter refresh to the main thread, because
        // list views may only be touched there.
        loadTask = new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                episodeStatusMap.clear();
                // kePrefix is set in initViews, which onCreate runs before the first loadDetail.
                List<DownloadRecord> downloadRecords = DownloadDataStore.downloadDao.listByPrefix(kePrefix);
                for (DownloadRecord downloadRecord : downloadRecords) {
                    episodeStatusMap.put(downloadRecord.getEpisodeId(), downloadRecord.getStatus());
                }
                AppRuntime2.getInstance().postToActivityHandler(() -> chapterAdapter.notifyDataSetChanged());
                return null;
            }
        };
        loadTask.execute();
    }

    public String kePrefix;

    /**
     * Fills the header from the response: the title, at most two teachers and at most two
     * inspectors, each group with round-cropped avatars and names joined by a middle dot, and the
     * expiry date. For example, teachers A, B and C show two avatars and the name A·B. A null or
     * empty group hides its avatars and its container.
     */
    public final void renderDetail(DetailBean detailBean) {
        detailTopBinding.titleText.setText(detailBean.name);
        teachers = detailBean.teachers;
        if (teachers != null && teachers.size() > 0) {
            StringBuilder nameSB = new StringBuilder();
            TeacherInfoBean teacher1 = teachers.get(0);
            Glide.with(detailTopBinding.chiefAvatar)
                    .load(teacher1.headIcon)
                    .apply(RequestOptions
                            .bitmapTransform(new CircleCrop()))
                    .into(detailTopBinding.chiefAvatar);
            nameSB.append(teacher1.name);
            detailTopBinding.chiefAvatar.setVisibility(View.VISIBLE);
            detailTopBinding.teacherInfoContainer.setVisibility(View.VISIBLE);

            if (teachers.size() > 1) {
                detailTopBinding.chiefAvatar2.setVisibility(View.VISIBLE);
                detailTopBinding.chiefAvatarBg2.setVisibility(View.VISIBLE);
                TeacherInfoBean teacher2 = teachers.get(1);
                Glide.with(detailTopBinding.chiefAvatar2)
                        .load(teacher2.headIcon)
                        .apply(RequestOptions
                                .bitmapTransform(new CircleCrop()))
                        .into(detailTopBinding.chiefAvatar2);
                nameSB.append("·" + teacher2.name);
            } else {
                // With a single teacher, the second avatar and its background are hidden, so a
                // previous render's second avatar does not remain visible.
                detailTopBinding.chiefAvatar2.setVisibility(View.GONE);
                detailTopBinding.chiefAvatarBg2.setVisibility(View.GONE);
            }
            detailTopBinding.teacherName.setText(nameSB.toString());
        } else {
            detailTopBinding.chiefAvatar.setVisibility(View.GONE);
            detailTopBinding.chiefAvatar2.setVisibility(View.GONE);
            detailTopBinding.chiefAvatarBg2.setVisibility(View.GONE);
            detailTopBinding.teacherInfoContainer.setVisibility(View.GONE);
        }
        inspectors = detailBean.inspector;
        if (inspectors != null && inspectors.size() > 0) {
            StringBuilder nameSB = new StringBuilder();
            TeacherInfoBean teacher1 = inspectors.get(0);
            Glide.with(detailTopBinding.unChiefAvatar)
                    .load(teacher1.headIcon)
                    .apply((RequestOptions.bitmapTransform(new CircleCrop())))
                    .into(detailTopBinding.unChiefAvatar);
            nameSB.append(teacher1.name);
            detailTopBinding.unChiefAvatar.setVisibility(View.VISIBLE);
            detailTopBinding.teacherInfoContainer2.setVisibility(View.VISIBLE);
            if (inspectors.size() > 1) {
                detailTopBinding.unChiefAvatar2.setVisibility(View.VISIBLE);
                detailTopBinding.unChiefAvatarBg2.setVisibility(View.VISIBLE);
                TeacherInfoBean teacher2 = inspectors.get(1);
                Glide.with(detailTopBinding.unChiefAvatar2)
                        .load(teacher2.headIcon)
                        .apply((RequestOptions.bitmapTransform(new CircleCrop())))
                        .into(detailTopBinding.unChiefAvatar2);
                nameSB.append("·" + teacher2.name);
            } else {
                detailTopBinding.unChiefAvatar2.setVisibility(View.GONE);
                detailTopBinding.unChiefAvatarBg2.setVisibility(View.GONE);
            }
            detailTopBinding.unChiefName.setText(nameSB.toString());
        } else {
            detailTopBinding.unChiefAvatar.setVisibility(View.GONE);
            detailTopBinding.unChiefAvatar2.setVisibility(View.GONE);
            detailTopBinding.unChiefAvatarBg2.setVisibility(View.GONE);
            detailTopBinding.teacherInfoContainer2.setVisibility(View.GONE);
        }
        // SimpleDateFormat.format accepts a Date or a Number of epoch milliseconds and uses the
        // default time zone; any other type throws IllegalArgumentException.
        String dateString = new SimpleDateFormat("yyyy.MM.dd").format(detailBean.expireTime);
        detailTopBinding.timerText.setText("有效期至: " + dateString);
    }

    @Override
    public String getPageName() {
        return "tc_study_course";
    }

    @Override
    public PageConfig createPageConfig() {
        // The three actions registered here are the ones onBroadcast distinguishes.
        PageConfig pageConfig = super.createPageConfig();
        pageConfig.register("action.download.material.succ", this);
        pageConfig.register("question.submit.succ", this);
        pageConfig.register("action.download.success", this);
        return pageConfig;
    }

    @Override
    public void onBroadcast(Intent intent) {
        if ("action.download.material.succ".equals(intent.getAction())) {
            if (chapterAdapter != null) {
                chapterAdapter.notifyDataSetChanged();
            }
        } else if ("question.submit.succ".equals(intent.getAction())) {
            refreshHomeworkStatus();
        } else if ("action.download.success".equals(intent.getAction())) {
            // A missing extra reads as 0, which is then stored as an episode ID like any other.
            long episodeId = intent.getLongExtra("key.episode.id", 0L);
            if (episodeStatusMap.containsKey(episodeId)) {
                episodeStatusMap.remove(episodeId);
            }
            // The episode is marked completed in memory so that the list updates without rereading
            // the download store.
            episodeStatusMap.put(episodeId, Status.COMPLETED);
            if (chapterAdapter != null) {
                chapterAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must come first, because loadDetail needs the adapter and kePrefix and
        // setupListeners needs the adapter and the header binding.
        super.onCreate(savedInstanceState);
        initViews();
        loadDetail();
        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the background thread; the field is then cleared by
        // cancelLoadTask.
        cancelLoadTask();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        loadDetail();
    }

    public final void setupListeners() {
        binding.courseContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Expanding and collapsing are done here by hand, and returning true stops the
                // list from toggling the group a second time; setSelectedGroup scrolls the newly
                // expanded group to the top.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, false);
                    parent.setSelectedGroup(groupPosition);
                }
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                return true;
            }
        });
        detailTopBinding.wxAddIcon.setOnClickListener(v -> {
            if (inspectors != null && inspectors.size() > 0) {
                // Only the first inspector's workWechat is used. It is URL-encoded before being
                // appended to the query string.
                Router.getInstance().openUrl(this, "/kjstudycenter/assist?qrUrl=" + Uri.encode(inspectors.get(0).workWechat));
            } else {
                ToastUtils.showShort("暂无督学老师");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Selecting a period plays it, while the adapter's action callback set below starts its
        // exercise.
        chapterAdapter.onSelectListener = new Callback2<PeriodBean>() {
            @Override
            public void accept(PeriodBean p) {
                playPeriod(p);
            }
        };
        detailTopBinding.downloadIcon.setOnClickListener(v -> {
            // Returns early when nothing has loaded yet; the tracking call is made on every path,
            // so each tap is recorded once.
            if (chapterAdapter.chapters == null || chapterAdapter.chapters.size() == 0) {
                ToastUtils.showShort("暂无可下载数据");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            selectedEpisodes.clear();
            for (ChapterBean chapter : chapterAdapter.chapters) {
                List<PeriodBean> periods = chapter.periodVOS;
                if (periods == null || periods.size() == 0) {
                    continue;
                }
                for (PeriodBean periodBean : chapter.periodVOS) {
                    // Only periods with mediaType 1 or playStatus 3 are offered for download;
                    // chapters without periods are skipped above.
                    if (periodBean.mediaType == 1 || periodBean.playStatus == 3) {
                        selectedEpisodes.add(EpisodeConverter.toEpisode(periodBean));
                    }
                }
            }
            if (selectedEpisodes.size() == 0) {
                ToastUtils.showShort("暂无可下载数据");
            } else {
                showDownloadPanel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        chapterAdapter.onActionListener = p -> startExercise(p);
        binding.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * On the first show, the current selection is copied, the fragment is created, and it is added
     * hidden; a second transaction then shows it. When a fragment already exists, only the show
     * step runs and its episode list stays as it was.
     */
    public void showDownloadPanel() {
        if (downloadFragment == null) {
            ArrayList<Episode> downloadEpisodes = new ArrayList<>();
            downloadEpisodes.addAll(selectedEpisodes);
            downloadFragment = DownloadSelectFragment.newInstance(kePrefix, downloadEpisodes);
            // Closing from inside the fragment goes through the same path as the back button.
            downloadFragment.setOnCloseListener(new DownloadSelectFragment.OnCloseListener() {
                @Override
                public void onClose() {
                    hideDownloadPanel();
                }
            });
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transactionHelper = fragmentManager.beginTransaction();
            transactionHelper.add(R.id.episode_container, downloadFragment);
            transactionHelper.hide(downloadFragment);
            transactionHelper.commit();
        }
        downloadPanelShown = true;
        binding.episodeContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transactionHelper = fragmentManager.beginTransaction();
        transactionHelper.show(downloadFragment);
        transactionHelper.commit();
        EventLogger.getInstance().onEvent(getBaseContext(), "mine_lecture_download");
    }

    /**
     * Clears the field after cancelling, so calling this again does nothing.
     */
    public final void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * VideoRouterUtil resolves the period's episode from its prefix, ID and business fields; on
     * success the episode is played, and on failure nothing happens.
     */
    public final void playPeriod(PeriodBean periodBean) {
        getActivity();
        VideoRouterUtil videoRouterUtil = new VideoRouterUtil(this, periodBean.kePrefix,
                periodBean.id, periodBean.bizId, periodBean.bizType);
        videoRouterUtil.setCallback(new VideoRouterUtil.Callback() {
            @Override
            public void onSuccess(@NonNull Episode episode) {
                EpisodeRouteHelper.playEpisode(KJCouseDetailActivity.this, episode);
            }

            @Override
            public void onFailed(@Nullable Episode episode, @NonNull String message) {

            }
        });
        videoRouterUtil.route();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open download panel first and leaves the screen only when no panel is
        // shown.
        if (downloadPanelShown) {
            hideDownloadPanel();
        } else {
            super.onBackPressed();
        }
    }

    public final void initViews() {
        chapterAdapter = new ChapterListAdapter(episodeStatusMap);
        binding.courseContent.setAdapter(chapterAdapter);
        // The header is inflated with the binding root as parent, so its layout attributes are
        // applied, but it is not attached; it is added to the list as a header instead.
        View view = LayoutInflater.from(this).inflate(R.layout.kjstudy_layout_detail_top, binding.getRoot(), false);
        detailTopBinding = KjstudyLayoutDetailTopBinding.bind(view);
        binding.courseContent.addHeaderView(view);

        // Read once here, and used both for the local download lookup and when creating the
        // download fragment.
        kePrefix = KeCourseSetManager
                .getInstance()
                .getPrefix();
    }
}
