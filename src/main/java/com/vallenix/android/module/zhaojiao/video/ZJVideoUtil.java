/*
 * Static helpers that open video, live and member pages through the router, and fetch and open the
 * assistant entrance link. openEpisode takes status and liveType from an EpisodeInfo when one is
 * given, and otherwise from the column item. It parses the episode detail JSON and sends liveType
 * 1 episodes to openVideoRoute and the rest to openZjVideo or openZjPlayback, then logs a click
 * event. openVideoRoute and openZjVideo each build a route URI from kePrefix and ids, add query
 * parameters and hand the request to Router.
 */
package com.vallenix.android.module.zhaojiao.video;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.business.ke.data.PrefixEpisode;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.module.zhaojiao.video.data.EpisodeInfo;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.ClipboardUtil;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;
import unnamed.RouteRequest;
import unnamed.Router;

public class ZJVideoUtil {
    /**
     * 是否为会员
     */
    public static boolean isMember(UserMemberState userMemberState){
        // A null state counts as not a member.
        return userMemberState != null && userMemberState.isMember();
    }

    /**
     * Copies the exchange code first, so the copy happens whatever the request returns. Then it
     * requests the entrance info on an IO thread and handles the result on the main thread.
     */
    public static void openAssistantEntrance(FbActivity activity, String exchangeCode, String examDirect) {
        ClipboardUtil.copyToClipboard(activity, exchangeCode, "讲义编号");
        Map<String, String> map = new HashMap<>();
        map.put("examDirect",examDirect);
        ApiClient.getInstance().getAssistantEntrance("53", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> activity.getDialogManager().showProgress(activity, ""))
                .subscribe(new ApiObserverCommon<BaseRsp<AssistantEntranceInfo>>(activity) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        activity.getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<AssistantEntranceInfo> data) {
                        // When the response has no data, nothing is opened. Otherwise the link it
                        // contains is passed to the router.
                        if (data.getData() != null) {
                            Router.getInstance().openUrl(activity, data.getData().getLink());
                        }
                    }
                });
    }

    /**
     * Shows a dialog that cannot be cancelled. The positive button opens the member rights page
     * with the given memberType. No positive-button handling is set beyond that route.
     */
    public static void showMemberDialog(FbActivity fbActivity,int memberType){
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fbActivity);
        dialogBuilder.dialogManager(fbActivity.getDialogManager());
        dialogBuilder.message("该课程需会员，去会员中心看看吧");
        dialogBuilder.negativeButton("取消");
        dialogBuilder.positiveButton("去看看");
        dialogBuilder.cancelable(false);
        dialogBuilder.listener(new AlertDialog.Listener() {
            @Override
            public void onPositiveClick() {
                Router.getInstance().open(fbActivity, new RouteRequest.Builder().uri("/member/rights")
                        .addParam("pageTitle", "我的会员")
                        .addParam("memberType", memberType).build());
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * mediaType 1 always opens the replay page. mediaType 0 picks a page by status. Any other
     * mediaType opens nothing and shows no message.
     */
    public static void openVideoRoute(Context context, int mediaType, long episodeId, long bizId, int bizType, int status, long courseId,String kePrefix){
        if (1 == mediaType) {
            RouteRequest.Builder builder = new RouteRequest.Builder();
            builder.addParam("bizId", bizId);
            builder.addParam("bizType", bizType);
            builder.addParam("downloadEnable", false);
            builder.addParam("favoriteEnable", false);
            builder.requestCode(10);
            // For example, kePrefix abc and episodeId 42 give /abc/video/replay/42. Request code
            // 10 is set on this route only.
            builder.uri(String.format("/%s/video/replay/%s", kePrefix, episodeId));
            Router.getInstance().open(context, builder.build());
        }
        else if (0 == mediaType) {
            // Status 1 opens the live room, with courseId passed as zjEpisodeId.
            if (1 == status) { // 直播
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.uri(String
                        .format("/webrtc/live/%s/episode/%s", kePrefix,
                                episodeId));
                builder.addParam("bizId", bizId);
                builder.addParam("bizType", bizType);
                builder.addParam("zjEpisodeId", courseId);
                builder.addParam("favoriteEnable", false);
                Router.getInstance().open(context, builder.build());
            } else if (3 == status) { // 回放
                Router router = Router.getInstance();
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.uri(String.format("/%s/lecture/%s/episode/%s/video/zjEpisode/%s", kePrefix, bizId,
                        episodeId, courseId));
                builder.addParam("bizType", bizType);
                builder.addParam("downloadEnable", false);
                builder.addParam("favoriteEnable", false);
                router.open(context, builder.build());
            } else {
                // Any other status with mediaType 0 shows an error toast.
                ToastUtils.showShort("数据异常");
            }
        }
    }

    /**
     * A null courseInfo returns at once without logging anything. Only status 1 and status 3 open
     * a page and log the click event. Any other status does neither.
     */
    public static void openEpisode(Context context, EpisodeInfo info, ColumnItemBean courseInfo,String examDirection) {
        if (courseInfo == null) {
            return;
        }
        PrefixEpisode prefixEpisode = null;
        int status;
        int liveType;
        if (info != null){
            // The route ids all come from the detail JSON. With no EpisodeInfo, prefixEpisode
            // stays null, so no page opens, but the click is still logged for status 1 and 3.
            prefixEpisode = new Gson().fromJson(info.detail, PrefixEpisode.class);
            status = info.status;
            liveType = info.liveType;
        }else{
            status = courseInfo.status;
            liveType = courseInfo.liveType;
        }
        if (status == 1) {
            // With liveType 1 the new room route is used through openVideoRoute. Other live types
            // need both info and the parsed detail and go to openZjVideo with videoType 0.
            if (liveType == 1){ // 普通直播，进房间
                if (null != prefixEpisode) {
                    openVideoRoute(context, prefixEpisode.getMediaType(), prefixEpisode.getId(), prefixEpisode.getBizId(), prefixEpisode.getBizType(), status, courseInfo.id, prefixEpisode.kePrefix);
                }
            }
            else if (info != null && null != prefixEpisode) { // 老的直播间
                // The old live room receives the progress and remainder from info, plus the course
                // begin time and chat room id.
                openZjVideo(context, prefixEpisode.getId(), 0, info.currProgress, info.remainder, courseInfo.id, prefixEpisode.getBizId(), prefixEpisode.getBizType(), courseInfo.beginTime,info.chatRoomId,prefixEpisode.kePrefix);
            }
            // 在直播
            EventLogger.logEventWithId(60020310,
                    "报考方向", examDirection,
                    "直播日期", "今天",
                    "按钮类型", "看直播");
        }else if (status == 3){
            // For status 3, liveType 1 with parsed detail goes to openVideoRoute. Anything else
            // opens the old playback page, and only when info and the detail are both present.
            if (liveType == 1 && null != prefixEpisode){
                openVideoRoute(context, prefixEpisode.getMediaType(), prefixEpisode.getId(), prefixEpisode.getBizId(), prefixEpisode.getBizType(), status, courseInfo.id, prefixEpisode.kePrefix);
            }else{ // 老的直播间
                if (info != null && null != prefixEpisode) {
                    openZjPlayback(context, prefixEpisode.getId(), 1, info.currProgress, info.remainder, courseInfo.id, prefixEpisode.getBizId(), prefixEpisode.getBizType(), prefixEpisode.kePrefix);
                }
            }
            // Logged for every status 3 call, whether or not a page was opened.
            EventLogger.logEventWithId(60020310,
                    "报考方向", examDirection,
                    "直播日期", "今日",
                    "按钮类型", "看回放");
        }
    }

    /**
     * Builds /zjvideo/{kePrefix}/episode/{episodeId} and passes everything else as parameters,
     * with download and favorite turned off.
     */
    public static void openZjVideo(Context context, long episodeId, int videoType, long skipProgress, long duration, long zjEpisodeId, long bizId, int bizType, long startTime, String chatRoomId,String kePrefix) {
        Router router = Router.getInstance();
        final RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.uri(String.format("/zjvideo/%s/episode/%s", kePrefix,episodeId));
        builder.addParam("videoType", videoType);
        builder.addParam("skipProgress", skipProgress);
        builder.addParam("duration", duration);
        builder.addParam("startTime", startTime);
        builder.addParam("downloadEnable", false);
        builder.addParam("favoriteEnable", false);
        builder.addParam("zjEpisodeId", zjEpisodeId);
        builder.addParam("bizId", bizId);
        builder.addParam("bizType", bizType);
        // The chat room id is sent under the name groupId.
        builder.addParam("groupId",chatRoomId);
        router.open(context, builder.build());
    }

    public static void openZjPlayback(Context context, long episodeId, int videoType, long skipProgress, long duration, long zjEpisodeId, long bizId, int bizType,String kePrefix) {
        // Playback is the same route with startTime 0 and chatRoomId "0". openEpisode calls it
        // with videoType 1.
        ZJVideoUtil.openZjVideo(context,episodeId,videoType,skipProgress,duration,zjEpisodeId,bizId,bizType,0,"0",kePrefix);
    }
}
