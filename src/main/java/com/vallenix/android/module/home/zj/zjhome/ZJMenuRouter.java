/*
 * Maps a home menu item's type string to a route and returns whether the item counts as handled.
 * Most cases open a fixed path, some with the card's current course or course prefix added, and a
 * few log an event id first. "jiaoshi_challenge" goes through navigateToChallenge instead. That
 * method reads the stored user target config and requests a challenge count on an io thread,
 * showing a progress dialog while it waits. It then picks the route on the main thread. Types with
 * no case fall back to the item's own url.
 */
package com.vallenix.android.module.home.zj.zjhome;

import android.text.TextUtils;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.home.ti.menu.MenuRouter;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.EventTracker;
import unnamed.GroupBuyManager;
import unnamed.HomeRequestService;
import io.reactivex.schedulers.Schedulers;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.SpCache;

public class ZJMenuRouter extends MenuRouter {
    @Override
    public boolean handleMenuItem(FbActivity activity, MenuInfo.MenuItem menuItem, Card card) {
        boolean result;
        // Some cases return true whatever Router.open reports. zj_barrier, interview_skills,
        // teacher_study_room, the non-group-buy my_teacher branch and the default return open's
        // own result.
        switch (menuItem.type) {
            case "write_train":
                Router.getInstance().open(activity, "/zjmaterial/home?tikuPrefix=" + CourseManager.getInstance().getCurrentPrefix());
                result = true;
                break;
            case "pk":
                EventTracker.logEventWithId(60011700);
                Router.getInstance().open(activity, String.format("/pk/home/%s/%s", card.getCurrentCoursePrefix(), card.getCurrentCourse()));
                result = true;
                break;
            case "zj_barrier":
                result = Router.getInstance().open(activity, "/zjBarrier/home");
                break;
            case "my_teacher":
                // When group buying is enabled, it takes precedence over the interview exercise
                // route, which is built from the card's getKeCoursetSetPrefix value.
                if (GroupBuyManager.getInstance().isEnabled()) {
                    GroupBuyManager.openGroupBuy(activity);
                    result = true;
                } else {
                    result = Router.getInstance().open(activity, String.format("/%s/zjinterview/exercise/desc", card.getKeCoursetSetPrefix()));
                }
                break;
            case "interview_skills":
                result = Router.getInstance().open(activity, "/zjinterview/skill");
                break;
            case "paper":
                Router.getInstance().open(activity, "/zj/paperlist");
                result = true;
                break;
            case "jiaoshi_challenge":
                // Returns true at once. The navigation itself happens later, after the request
                // completes, or never if no user config is stored.
                navigateToChallenge(activity, card.getCurrentCoursePrefix());
                result = true;
                break;
            case "u_collect":
                Router.getInstance().open(activity, "/zj/collect?tiCourse=" + card.getCurrentCoursePrefix());
                result = true;
                break;
            case "zj_special":
                Router.getInstance().open(activity, "/zjtrain/home");
                result = true;
                break;
            case "zjMandarin":
                Router.getInstance().open(activity, "/mandarin/home");
                result = true;
                break;
            case "zj_zixi":
                // The course prefix is passed as a named route parameter, not concatenated into
                // the path.
                Router.getInstance().open(activity, new RouteRequest.Builder()
                        .setPath("/zjzixi/room/list")
                        .addParam("coursePrefix", card.getCurrentCoursePrefix())
                        .build());
                EventTracker.logEventWithId(60012100);
                result = true;
                break;
            case "teacher_study_room":
                result = Router.getInstance().open(activity, "/zjstudyroom/home");
                break;
            case "one_to_end":
                Router.getInstance().open(activity, "/zjcombo/home");
                result = true;
                break;
            // "zj_xsrm" shares the default branch. A null or empty url returns false without
            // calling the router; otherwise the result is whatever open returns for that url.
            case "zj_xsrm":
            default:
                result = !TextUtils.isEmpty(menuItem.url) && Router.getInstance().open(activity, menuItem.url);
        }
        return result;
    }

    public final void navigateToChallenge(FbActivity activity, String coursePrefix) {
        UserTargetConfig targetConfig = (UserTargetConfig) SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        // The config comes from the "sp_name_zhaojiao" store. Without it the method returns
        // silently: no request is made and no dialog or page opens.
        if (targetConfig == null) {
            return;
        }
        //返回非0时为训练营的中心id，跳转售卖引导页；否则进入挑战首页
        HomeRequestService.getInstance().
                fetchChallengeCount(targetConfig.examDirect, targetConfig.schoolSection)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> activity.getDialogManager().showProgress(activity, ""))
                .subscribe(new ApiObserverCommon<BaseRsp<Integer>>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        // After the base observer's own error handling, the challenge home still
                        // opens, so a failed request falls back to the same page as a zero count.
                        super.onError(e);
                        Router.getInstance().open(activity, "/zjChallenge/home");
                    }

                    @Override
                    public void onAfterResult() {
                        // Dismisses the progress dialog that doOnSubscribe showed when the request
                        // started.
                        super.onAfterResult();
                        activity.getDialogManager().dismissProgress();
                    }

                    @Override
                    public void onNext(BaseRsp<Integer> rsp) {
                        // The Integer result is unboxed for the comparison. For example, data 57
                        // opens the sale guide with zcenterId=57 and tiCourse set to the passed
                        // prefix, while data 0 opens the challenge home.
                        if (rsp.getData() != 0) {
                            Router.getInstance().open(activity, "/sale/guide/center_simply/xunlianying?" +
                                    "zcenterId=" + String.valueOf(rsp.getData()) + "&tiCourse=" + coursePrefix);
                        } else {
                            Router.getInstance().open(activity, "/zjChallenge/home");
                        }
                    }
                });
    }
}
