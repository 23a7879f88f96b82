/*
 * Lists the practice items of one paper type, loading them from the API on an I/O thread and
 * showing them in a RecyclerView with an empty-state view. Setup order matters: initViews creates
 * the adapter before bindListeners assigns its click listener, and the first load starts last. A
 * click either resumes an unsubmitted exercise or requests a new exercise and opens it by route,
 * tracking the type label in both cases. The list is fetched again each time the activity
 * restarts, such as after returning from another screen.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui.papertype;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zhaojiao.zjti.databinding.ZjtiActivityPapertypeListBinding;
import com.vallenix.android.module.zhaojiao.zjti.ui.papertype.data.ExerciseData;
import com.vallenix.android.module.zhaojiao.zjti.ui.papertype.data.TypeItemData;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.ApiServiceProvider;
import unnamed.PaperHelper;
import unnamed.PaperTypeAdapter;
import io.reactivex.schedulers.Schedulers;
import unnamed.RouteRequest;
import unnamed.Router;

@Route({"/zjti/papertypelist"})
public class PaperTypeListActivity extends BaseActivity {

    @RequestParam
    public String tiCourse;
    // Paper type id passed to getTypeItems to fetch this type's rows.
    @RequestParam
    public long id;
    // Drives both the title and the tracking label through getTypeLabel.
    @RequestParam
    public int type;

    public ZjtiActivityPapertypeListBinding binding;

    // Created in initViews; bindListeners and loadTypeList both dereference it, so they must run
    // after it.
    public PaperTypeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ZjtiActivityPapertypeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        bindListeners();

        loadTypeList();
    }

    public final void bindListeners() {
        binding.viewBack.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        adapter.itemClickListener = data -> {
            // 1：继续未提交的练习
            if (data.status == 1) {
                // Resumes the unsubmitted exercise by lastUnCommitId, passing 0L as the second id
                // and forwarding the status.
                PaperHelper.openExercise(this, tiCourse, data.lastUnCommitId, 0L,
                        data.status);
            } else {
                // Any other status asks the server to create an exercise for elementId; the
                // progress dialog shows on subscribe and is dismissed in onAfterResult.
                ApiServiceProvider.getService().getExercise(data.elementId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> getDialogManager().showProgress(this, ""))
                        .subscribe(new ApiObserverCommon<BaseRsp<ExerciseData>>(this) {
                            @Override
                            public void onAfterResult() {
                                super.onAfterResult();
                                PaperTypeListActivity.this.getDialogManager().dismiss();
                            }

                            @Override
                            public void handleData(BaseRsp<ExerciseData> data) {
                                RouteRequest.Builder builder = new RouteRequest.Builder();
                                // Builds the route from the course prefix and the returned id,
                                // e.g. tiCourse "abc" with exerciseId 42 gives "/abc/exercise/42".
                                String path = String.format("/%s/exercise/%d",
                                        tiCourse, data.getData().exerciseId);
                                builder.url(path);
                                RouteRequest request = builder.build();
                                Router.getInstance().open(PaperTypeListActivity.this, request);
                            }
                        });
            }
            // Tracking fires right after the click for both branches, without waiting for the
            // exercise request to finish.
            EventTracker.getInstance()
                    .addParam("tc_paperlist_practicetype", getTypeLabel(type))
                    .track("tc_home_paperlist_practice");
        };
    }

    public final void initViews() {
        binding.viewContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaperTypeAdapter();
        binding.viewContent.setAdapter(adapter);
        binding.viewContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for views not
                // bound to a position, and neither branch changes those offsets.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    // Only the first row gets a 5dp gap from the top of the list.
                    outRect.top = DensityUtils.dp2px(5);
                } else if (pos > 0) {
                    // Every later row gets a negative top offset, pulling it up 18dp so
                    // consecutive rows overlap.
                    outRect.top = -DensityUtils.dp2px(18);
                }
            }
        });

        // Unknown types give an empty string, leaving the title blank.
        binding.viewTitle.setText(getTypeLabel(type));
    }

    public final void loadTypeList() {
        ApiServiceProvider.getService().getTypeItems(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<TypeItemData>>>(this) {
                    @Override
                    public void handleData(BaseRsp<List<TypeItemData>> data) {
                        // The adapter's list is replaced wholesale and every row is redrawn; a
                        // null list from the response is stored as is.
                        adapter.items = data.getData();
                        adapter.notifyDataSetChanged();
                        // A null list and an empty list both show the no-data container.
                        if (adapter.items == null || adapter.items.size() == 0) {
                            binding.noDataContainer.getRoot().setVisibility(View.VISIBLE);
                        } else {
                            binding.noDataContainer.getRoot().setVisibility(View.GONE);
                        }

                    }
                });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        loadTypeList();
    }

    // Maps 2, 3 and 4 to fixed labels; any other value yields an empty string, which is also what
    // tracking receives.
    public final String getTypeLabel(int type) {
        if (type == 2) {
            return "客观题";
        } else if (type == 3) {
            return "主观题";
        } else if (type == 4) {
            return "作文题";
        } else {
            return "";
        }
    }
}
