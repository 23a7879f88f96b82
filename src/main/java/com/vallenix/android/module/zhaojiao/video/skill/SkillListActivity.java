/*
 * Shows a two-column grid of skill videos for the user's saved exam target and reports watch time
 * for the video the user opened. The list request is keyed by examDirect and schoolSection from
 * the cached UserTargetConfig, plus the current course's subject id. When the adapter reports a
 * tapped video, its id is kept in skillVideoId. A later result with request code 100 that carries
 * watched.seconds is then sent for that id.
 */
package com.vallenix.android.module.zhaojiao.video.skill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.module.zhaojiao.video.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CommonApiFactory;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;
import unnamed.SpCache;
import unnamed.VideoSkillAdapter;

@Route("/zjinterview/skill")
public class SkillListActivity extends BaseActivity {

    @BindView
    public View emptyView;
    @BindView
    public View viewBack;
    @BindView
    public RecyclerView viewContent;
    public VideoSkillAdapter adapter;
    /**
     * Id of the last video tapped in the adapter; 0 means none yet, and onActivityResult then
     * reports nothing.
     */
    public long skillVideoId;

    @Override
    public int getLayoutId() {
        return R.layout.zjvideo_skill_list_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventLogger.logEventWithId(60011401L);

        // initViews must run first, because the success path in loadSkills writes into the adapter
        // that initViews creates.
        initViews();
        loadSkills();
    }

    public final void loadSkills() {
        UserTargetConfig config = SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        // parseInt throws NumberFormatException unless courseSubjectId is a decimal integer, so
        // this line requires the current course to have a numeric subject id.
        int courseId = Integer.parseInt(CourseManager.getInstance().getCurrentCourse().courseSubjectId);
        // With no cached config, nothing is requested and emptyView keeps the visibility it has in
        // the layout.
        if (config != null) {
            CommonApiFactory.createApi().getSkillVideos(config.examDirect, config.schoolSection, courseId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserverCommon<BaseRsp<List<SkillVideo>>>(0) {
                        @Override
                        public void dispatchError(Throwable e) {
                            // Any failure shows the empty view after the parent observer has
                            // handled it; the grid keeps whatever it already held.
                            super.dispatchError(e);
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void handleData(BaseRsp<List<SkillVideo>> rsp) {
                            List<SkillVideo> data = rsp.getData();
                            // Null or empty data also shows emptyView; for example, a response
                            // with zero videos leaves the grid empty.
                            if (data == null || data.size() <= 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                // Items are appended rather than replaced, so a second loadSkills
                                // would add the same videos again.
                                adapter.videos.addAll(data);
                                adapter.notifyDataSetChanged();
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    public final void initViews() {
        viewBack.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewContent.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new VideoSkillAdapter(videoId -> skillVideoId = videoId);
        viewContent.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && data != null) {
            if (skillVideoId != 0) {
                // Defaults to 0 when the extra is missing, so a result without it still reports 0
                // seconds for the video.
                int watchTime = data.getIntExtra("watched.seconds", 0);
                // There is no observeOn and no handler: the report runs on an IO thread and its
                // outcome is ignored.
                CommonApiFactory.createApi().reportWatchedSeconds(skillVideoId, watchTime)
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        }
    }
}
