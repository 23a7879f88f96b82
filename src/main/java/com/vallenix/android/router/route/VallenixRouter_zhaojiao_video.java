/*
 * Registers thirteen video routes in a new list on each call. They cover recorded, offline, live
 * and explore players, plus column and skill pages. Mp4ActivityZ, OfflineActivityZ and
 * LiveActivityZ each get two patterns: one under /mp4 or /webrtc, and one built from {keCourse} or
 * {kePrefix} with {episodeId}. Placeholder names are part of each registered path, so they must
 * stay as written.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.zhaojiao.video.column.ui.ColumnDetailActivity;
import com.vallenix.android.module.zhaojiao.video.column.ui.ColumnMineActivity;
import com.vallenix.android.module.zhaojiao.video.explore.live.ZJExploreLiveActivity;
import com.vallenix.android.module.zhaojiao.video.explore.offlive.ZJExploreOffLineActivity;
import com.vallenix.android.module.zhaojiao.video.live.LiveActivityZ;
import com.vallenix.android.module.zhaojiao.video.mp4.Mp4ActivityZ;
import com.vallenix.android.module.zhaojiao.video.mp4.ZJVideoPlayActivity;
import com.vallenix.android.module.zhaojiao.video.offline.OfflineActivityZ;
import com.vallenix.android.module.zhaojiao.video.offline.ZJOfflineActivity;
import com.vallenix.android.module.zhaojiao.video.skill.SkillListActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zhaojiao_video implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/zj/columnmine", Integer.MAX_VALUE, ColumnMineActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/web/columndetail/{columnId}", Integer.MAX_VALUE, ColumnDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/zjvideo/{keCourse}/episode/{episodeId}", Integer.MAX_VALUE, ZJVideoPlayActivity.class, RouteMeta.Type.ACTIVITY));
        // The Mp4 player paths use {keCourse}, where the webrtc and lecture paths below use
        // {kePrefix}.
        routeMetaList.add(new RouteMeta("/mp4/player/{keCourse}/episode/{episodeId}", 1, Mp4ActivityZ.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{keCourse}/video/replay/{episodeId}", 1, Mp4ActivityZ.class, RouteMeta.Type.ACTIVITY));
        // The explore variants put explore right after offline or live. Without that segment, the
        // same shape goes to OfflineActivityZ and LiveActivityZ further down.
        routeMetaList.add(new RouteMeta("/webrtc/offline/explore/{kePrefix}/episode/{episodeId}", 1, ZJExploreOffLineActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/webrtc/live/explore/{kePrefix}/episode/{episodeId}", 1, ZJExploreLiveActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/webrtc/offline/{kePrefix}/episode/{episodeId}", 1, OfflineActivityZ.class, RouteMeta.Type.ACTIVITY));
        // The ZJOfflineActivity pattern on the next line is this one with /zjEpisode/{zjEpisodeId}
        // appended. The two differ only in that tail and in their int, 1 here and
        // Integer.MAX_VALUE there.
        routeMetaList.add(new RouteMeta("/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video", 1, OfflineActivityZ.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video/zjEpisode/{zjEpisodeId}", Integer.MAX_VALUE, ZJOfflineActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/zjinterview/skill", Integer.MAX_VALUE, SkillListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/webrtc/live/{kePrefix}/episode/{episodeId}", 1, LiveActivityZ.class, RouteMeta.Type.ACTIVITY));
        // This is the lecture-shaped twin of the webrtc live path above. It has the same Activity
        // and int, with /live in place of /video at the end of the offline lecture pattern.
        routeMetaList.add(new RouteMeta("/{kePrefix}/lecture/{bizId}/episode/{episodeId}/live", 1, LiveActivityZ.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
