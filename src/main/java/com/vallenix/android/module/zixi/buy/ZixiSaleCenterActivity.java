/*
 * Study-room sale center shown for two routes, built on the generic sale-centers screen. It points
 * the Q&A page at a fixed depot path with the course prefix appended. It lists brief study-room
 * entries for the course and opens the chosen room when one is clicked. It always loads the guide
 * configuration under one fixed key. It gives the sale guides a pay route that carries the course
 * and, when present, the source.
 */
package com.vallenix.android.module.zixi.buy;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vallenix.android.business.salecenter.SaleCentersActivity;
import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.RspObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zixi.common.data.ZixiBriefInfo;

import java.util.List;

import unnamed.ApiServiceFactory2;
import unnamed.BriefInfoAdapter;
import unnamed.Environment;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.RxObservable;
import unnamed.UrlUtils;

@Route(value = {"/studyroom/buy", "/sale/guide/center/primestudyroom"}, priority = 1)
public class ZixiSaleCenterActivity extends SaleCentersActivity {

    // Computed once when the class loads, so the base URL is whatever Environment returns at that
    // moment.
    public static final String qaCenterUrl = Environment.getBaseUrl() + "/depot/vallenix-qa-center/index.html?type=jpzxs";

    @RequestParam
    public String source;

    @Override
    public String getQaCenterUrl() {
        // tiCourse is inherited from the parent screen and is added as the prefix parameter on
        // each call.
        return UrlUtils.appendParam(qaCenterUrl, "prefix", tiCourse);
    }

    @Override
    public BriefInfoAdapter<ZixiBriefInfo> createBriefInfoAdapter() {
        return new BriefInfoAdapter<ZixiBriefInfo>() {
            @NonNull
            @Override
            public RxObservable<List<ZixiBriefInfo>> loadItems() {
                // Fetches the entries for the current course and unwraps the response body, so
                // loadItems yields just the list.
                return ApiServiceFactory2.createApi().getBriefInfos(tiCourse)
                        .map(BaseRsp::getData);
            }

            @Override
            public String getItemTitle(ZixiBriefInfo item) {
                return item.getTitle();
            }

            @Override
            public void onItemClick(FbActivity activity, ZixiBriefInfo item) {
                // roomId selects the clicked room. The clear-top flag is the same one used after
                // payment, so both paths open the study-room home in the same way.
                Router.getInstance().open(activity, new RouteRequest.Builder()
                        .uri("/studyroom/home")
                        .param("tiCourse", tiCourse)
                        .param("roomId", item.getId())
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .build());
            }

            @Override
            public String getSectionTitle() {
                return "我的刷题训练";
            }
        };
    }

    // 忽略传入的 key，固定加载 primestudyroom 的配置
    @Override
    public void loadGuideCenter(String groupKey, long id, RspObserver<GuideCenter> observer) {
        super.loadGuideCenter("primestudyroom", id, observer);
    }

    @Override
    public void showSaleGuides(List<GuideCenter.SaleGuide> saleGuides, String featureName) {
        if (TextUtils.isEmpty(source)) {
            // The incoming featureName is replaced by a pay route. For tiCourse "abc" with no
            // source this gives "/studyroom/pay?tiCourse=abc"; with source "x" it gives
            // "/studyroom/pay?source=x&tiCourse=abc".
            super.showSaleGuides(saleGuides, String.format("/studyroom/pay?tiCourse=%s", tiCourse));
        } else {
            super.showSaleGuides(saleGuides, String.format("/studyroom/pay?source=%s&tiCourse=%s", source, tiCourse));
        }
    }
}
