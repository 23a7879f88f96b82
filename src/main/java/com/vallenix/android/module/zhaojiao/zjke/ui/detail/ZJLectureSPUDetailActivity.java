/*
 * Extends the shared lecture detail page with its own layout and a promotion image. After the base
 * onCreate, it looks up the promotion view and requests the promotion for the current lectureSPUId
 * on an IO thread, handling the reply on the main thread. When the reply carries data, the image
 * is loaded from its icon, and a tap opens its url through the router.
 */
package com.vallenix.android.module.zhaojiao.zjke.ui.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.vallenix.android.ke.detail.LectureSPUDetailActivity;
import com.vallenix.android.module.zhaojiao.zjke.R;
import com.vallenix.android.module.zhaojiao.zjke.ui.detail.bean.PromotionBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import unnamed.LectureSPUApi;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;

@Route(value = {"/{kePrefix}/lecturespus/detail/{lectureSPUId}", "/web/coursespu/{kePrefix}/{lectureSPUId}", "/#/coursespu/{kePrefix}/{lectureSPUId}"}, priority = 1)
public class ZJLectureSPUDetailActivity extends LectureSPUDetailActivity {
    public ImageView promotionView;

    @Override
    public int getLayoutId() {
        return R.layout.zjke_lecture_detail_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before loadPromotion so the reply callback has a view to fill.
        promotionView = findViewById(R.id.viewPromotion);
        loadPromotion();
    }

    public final void loadPromotion() {
        LectureSPUApi.getInstance().getPromotion(lectureSPUId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<PromotionBean>>(this){
            @Override
            public void handleData(BaseRsp<PromotionBean> data) {
                // With no data, the view is left untouched and gets no click listener.
                if (data.getData() != null) {
                    Glide.with(promotionView).load(data.getData().icon).into(promotionView);
                    promotionView.setOnClickListener(v -> {
                        // Every tap is tracked, but only a non-empty url is opened.
                        if (!TextUtils.isEmpty(data.getData().url)) {
                            Router.getInstance().open(ZJLectureSPUDetailActivity.this, data.getData().url);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }
        });
    }

}
