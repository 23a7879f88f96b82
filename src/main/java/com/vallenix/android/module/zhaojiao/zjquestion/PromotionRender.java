/*
 * Report card that advertises a course set. It is created hidden and asks the promotion API for
 * the "lxbg" promotion. The card appears only if the reply carries data, which fills the text and
 * makes the check view open that product set's lecture list.
 */
package com.vallenix.android.module.zhaojiao.zjquestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.gwy.question.exercise.report.ReportRender;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.promotion.PromotionBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.PromotionApi;
import unnamed.Router;
import unnamed.RequestTag;

public class PromotionRender extends ReportRender<PromotionRender.Data> {
    /**
     * Both views are reassigned on every createView call, so they point at the most recent card.
     */
    public View checkView;
    public TextView contentView;

    public PromotionRender(Context context, RequestTag lifecycleOwner, ViewGroup parent) {
        super(context, lifecycleOwner, parent);
    }

    public static class Data extends BaseData {}

    @Override
    public View createView(PromotionRender.Data data) {
        // Inflated without a parent, so the layout_ attributes on the root in the XML are not
        // applied here.
        View root = LayoutInflater.from(context).inflate(R.layout.zjques_item_promotion, null);
        // Stays hidden until the reply brings non-null data, and stays hidden for good if the data
        // is null.
        root.setVisibility(View.GONE);

        checkView = root.findViewById(R.id.viewCheck);
        contentView = root.findViewById(R.id.viewContent);

        PromotionApi.getPromotion("lxbg")
                .subscribe(new ApiObserverCommon<BaseRsp<PromotionBean>>(lifecycleOwner) {
                    @Override
                    public void handleData(BaseRsp<PromotionBean> rsp) {
                        if (rsp.getData() != null) {
                            root.setVisibility(View.VISIBLE);
                            contentView.setText(rsp.getData().message);
                            checkView.setOnClickListener(view -> {
                                // For a productSetId of 42, the route is /zj/lecture/set/42/list.
                                Router.getInstance().open(PromotionRender.this.context, String.format("/zj/lecture/set/%d/list", rsp.getData().productSetId));
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            });
                        }
                    }
                });

        // Returned at once, before the request finishes; visibility, text and the click listener
        // are set later in the callback.
        return root;
    }
}
