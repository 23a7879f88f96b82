/*
 * Shows a course's auto-graded practice types as a list and opens an exercise when a row is
 * tapped. The route parameter tiCourse feeds both the list request and every exercise route.
 * onCreate builds the binding and the adapter, wires the listeners, then fetches the list, and
 * onRestart fetches it again each time the activity returns. Tapping a row either resumes an
 * uncommitted exercise or first asks the server to create one.
 */
package com.vallenix.android.zjmaterial.ui.auto;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zjmaterial.databinding.ZjmaterialActivityAutoListBinding;
import com.vallenix.android.zjmaterial.ui.auto.data.ExerciseData;
import com.vallenix.android.zjmaterial.ui.auto.data.TypeItemData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.EventTracker;
import unnamed.MaterialApi;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.TypeItemAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route({"/zjmaterial/autolist"})
public class MaterialAutoListActivity extends BaseActivity {

    @RequestParam
    public String tiCourse;
    public ZjmaterialActivityAutoListBinding binding;
    public TypeItemAdapter adapter;

    // Requests the type list on an IO thread and delivers it on the main thread. Each response
    // replaces the adapter's items wholesale and redraws every row, so a reload never merges with
    // earlier data.
    public final void loadAutoList(){
        MaterialApi.getInstance().getAutoTypeList(tiCourse, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<List<TypeItemData>>>(this){
            @Override
            public void handleData(BaseRsp<List<TypeItemData>> listBaseRsp) {
                adapter.items = listBaseRsp.getData();
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ZjmaterialActivityAutoListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initViews must run before initListeners, because initListeners assigns a click listener
        // on the adapter that initViews creates. The fetch comes last, so its response lands in a
        // ready adapter.
        initViews();
        initListeners();
        loadAutoList();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        loadAutoList();
    }

    public final void initListeners() {
        binding.backView.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        adapter.clickListener = data -> {
            // Status 1 resumes the stored uncommitted exercise. With tiCourse "abc" and
            // lastUnCommitId 42, the route is /abc/exercise/42 and carries from=14. Any other
            // status creates a new exercise for the row's elementId.
            if(data.status == 1){
                RouteRequest request = new RouteRequest.Builder().uri(String.format("/%s/exercise/%s", tiCourse, data.lastUnCommitId)).addParam("from",14).build();
                Router.getInstance().route(this, request);
            }else {
                // The progress dialog opens when the request is subscribed and is closed in
                // onAfterResult, after the base observer's own handling.
                MaterialApi.getInstance().createExercise(data.elementId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> getDialogManager().showProgress(this, ""))
                        .subscribe(new ApiObserverCommon<BaseRsp<ExerciseData>>(this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<ExerciseData> exerciseDataBaseRsp) {
                        RouteRequest.Builder builder = new RouteRequest.Builder();
                        builder.uri(String.format("/%s/exercise/%d", tiCourse ,exerciseDataBaseRsp.getData().exerciseId));
                        RouteRequest request = builder.build();
                        Router.getInstance().route(MaterialAutoListActivity.this, request);
                    }
                });
            }
            // Runs on every tap in either branch, right after the route or request is started, not
            // after a created exercise opens.
            EventTracker.getInstance().addProperty("tc_paperlist_practicetype", "智能批改").track("tc_home_paperlist_practice");
        };
    }

    public final void initViews() {
        binding.contentView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TypeItemAdapter();
        binding.contentView.setAdapter(adapter);
    }
}
