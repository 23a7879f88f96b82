/*
 * Lists reward records in a RecyclerView and shows an empty-state view when none come back.
 * onCreate first builds the adapter, then wires the back button, then starts the request. That
 * order matters because onSuccess writes straight into the adapter. The request runs on an IO
 * thread, and its result is delivered on the main thread, where the views are updated. The
 * @BindView fields must already be set before initView and initListeners use them.
 */
package com.vallenix.android.zjpk.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.record.bean.RewardRecordBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.RewardRecordAdapter;
import unnamed.WebSocketApi;

public class ZJPkRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView
    public RecyclerView viewContent;
    @BindView
    public View viewBack;
    @BindView
    public View viewNoData;

    /**
     * Created in initView. It must exist before loadRewardRecords delivers data.
     */
    public RewardRecordAdapter adapter;

    @Override
    public int getLayoutId(){
        return R.layout.zjpk_record_activity;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back view is handled here. Clicks on any other view are tracked but otherwise
        // do nothing.
        if (v.getId() == R.id.viewBack) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, ZJPkRecordActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListeners();
        loadRewardRecords();
    }

    /**
     * Only onSuccess is overridden. On failure, handling is left to ApiObserverCommon, and
     * viewNoData keeps its current visibility.
     */
    public final void loadRewardRecords() {
        WebSocketApi
                .getWebSocketService()
                .getRewardRecords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<RewardRecordBean>>>(this){
                    @Override
                    public void onSuccess(BaseRsp<List<RewardRecordBean>> netApi) {
                        // The list goes to the adapter even when it is null. The check below then
                        // shows viewNoData for both null and empty results, and uses GONE
                        // otherwise so it takes no layout space.
                        adapter.setData(netApi.getData());
                        if (netApi.getData() == null || netApi.getData().size() == 0){
                            viewNoData.setVisibility(View.VISIBLE);
                        }else {
                            viewNoData.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public final void initListeners() {
        viewBack.setOnClickListener(this);
    }

    public final void initView(){
        adapter = new RewardRecordAdapter();
        // LinearLayoutManager defaults to a vertical list.
        viewContent.setLayoutManager(new LinearLayoutManager(this));
        viewContent.setAdapter(adapter);
    }
}
