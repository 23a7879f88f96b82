/*
 * Lets the user pick one position from a grid for a mock exam, enrolls, and returns the choice to
 * the calling screen as an activity result. onCreate builds the grid and its adapter, wires the
 * click handlers, then loads the position list on an IO thread. The entry shown as selected comes
 * from the first item of lastPositionInfo, or from LastPositionStore when the caller passed none.
 * Tapping a tile changes the adapter's selection and selectedPosition. Submit or close runs
 * submitEnroll on an AsyncTask, which enrolls, may update the position, then either finishes with
 * result extras or shows an error toast.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.mkds.positionselect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.gwy.mkds.R;
import com.vallenix.android.gwy.mkds.data.JamEnrollPosition;
import com.vallenix.android.gwy.mkds.data.JamEnrollPositionMeta;
import com.vallenix.android.gwy.mkds.position.MkdsPositionSelectActivity;
import com.vallenix.android.module.zhaojiao.zjmkds.databinding.ZjmkdsActivityPositionSelectBinding;
import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.network.exception.HttpStatusException;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ui.pad.AutoSizeManager;
import com.vallenix.android.ui.pad.recyclerview.AutoGridLayoutManager;
import com.vallenix.android.viewbinding.ViewBinding;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHolder;
import unnamed.AsyncSource;
import unnamed.CollectionUtils;
import unnamed.Dimens;
import unnamed.EnrollApi;
import unnamed.EnrollRequest;
import io.reactivex.schedulers.Schedulers;
import unnamed.LastPositionStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Padding;
import unnamed.PageTracker;
import unnamed.PositionAdapter;
import unnamed.PositionListApi;
import unnamed.SpacingItemDecoration;
import unnamed.UpdatePositionApi;
import unnamed.WindowUtils;

@Route({"/{tiCourse}/zjmkds/position/select"})
public class ZJMkdsPositionSelectActivity extends BaseActivity {
    @PathVariable
    public String tiCourse;

    // Values 11 and 12 switch the screen into add mode in initRecyclerView.
    @RequestParam
    public int status;
    @RequestParam
    public int jamId;
    // Decides the shape of the result: 2 returns flat id and name extras, 3 returns the selection
    // wrapped in a JamEnrollPosition.
    @RequestParam
    public int enrollMode;
    // May arrive null or empty from the caller, in which case loadPositions fills it from
    // LastPositionStore; only its first element is used.
    @RequestParam
    public List<JamEnrollPositionMeta> lastPositionInfo;

    @ViewBinding
    public ZjmkdsActivityPositionSelectBinding binding;
    public PositionAdapter positionAdapter;

    // -1 means nothing preselected; it is handed to the adapter once, when the list arrives.
    public long selectedPositionId = -1;
    // The entry submitEnroll sends and returns; set from the last enrolled position during loading
    // and replaced on each tile click.
    public JamEnrollPositionMeta selectedPosition;
    // When true, the enroll request is skipped and treated as done, and the add-position dialog is
    // used instead of the enroll dialog.
    public boolean addMode;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.setStatusBarTransparent(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        // Order matters: initRecyclerView creates positionAdapter, which both bindListeners and
        // loadPositions write to.
        initRecyclerView();
        bindListeners();
        loadPositions();
    }

    public final void loadPositions() {
        // Dismissed in onAfterResult once the call below finishes.
        dialogManager.show(LoadingDataDialog.class);
        // Runs on the IO scheduler, so the store lookup and the blocking list request stay off the
        // main thread; the result is delivered on the main thread.
        AsyncSource.create(emitter -> {
            // 获取报名的岗位，根据报名的岗位在列表中自动选中
            if (CollectionUtils.isEmpty(lastPositionInfo)) {
                lastPositionInfo = LastPositionStore.getInstance().load(jamId, tiCourse);
            }
            if (!CollectionUtils.isEmpty(lastPositionInfo)) {
                // Preselects the first remembered position so the grid opens with it highlighted.
                selectedPositionId = lastPositionInfo.get(0).getPositionId();
                selectedPosition = lastPositionInfo.get(0);
            }
            List<JamEnrollPositionMeta> items = new PositionListApi(jamId, tiCourse).syncCall(getBaseActivity());
            emitter.onNext(items);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<List<JamEnrollPositionMeta>>(this) {

                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        dialogManager.dismiss(LoadingDataDialog.class);
                    }

                    @Override
                    public void handleData(List<JamEnrollPositionMeta> jamEnrollPositionMetas) {
                        // Replaces the list and the highlighted id together, then redraws
                        // everything.
                        positionAdapter.items = jamEnrollPositionMetas;
                        positionAdapter.selectedId = selectedPositionId;
                        positionAdapter.notifyDataSetChanged();
                    }
                });
    }

    public final void bindListeners() {
        // Updates the adapter's highlight directly; selectedPositionId is not changed, since it
        // only seeds the first load.
        positionAdapter.onItemClickListener = position -> {
            positionAdapter.selectedId = position.getPositionId();
            positionAdapter.notifyDataSetChanged();
            selectedPosition = position;
        };

        binding.submitView.setOnClickListener(v -> {
            // 提交岗位
            submitEnroll(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.closeView.setOnClickListener(v -> {
            // 关闭窗口，即只提交报名请求，不提交岗位更新请求
            submitEnroll(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    public final void initRecyclerView() {
        if (status == 11 || status == 12) {
            addMode = true;
        }
        AutoSizeManager autoSizeManager = AutoSizeManager.get(this);
        AutoGridLayoutManager gridLayoutManager = new AutoGridLayoutManager(this, 3);
        gridLayoutManager.setItemSize(Dimens.itemSize);
        gridLayoutManager.setSpacing(Dimens.spacing);
        // Left, right and bottom padding with no top padding, repeated as the decoration's insets
        // so both agree.
        gridLayoutManager.setPaddings(Padding.of(Dimens.padding, 0, Dimens.padding, Dimens.padding));
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration();
        spacingItemDecoration.withHorizontalSpacing(Dimens.spacing);
        spacingItemDecoration.withVerticalSpacing(Dimens.lineSpacing);
        spacingItemDecoration.withInsets(Padding.of(Dimens.padding, 0, Dimens.padding, Dimens.padding));
        autoSizeManager.setup(binding.positionContentView, gridLayoutManager, spacingItemDecoration);
        positionAdapter = new PositionAdapter();
        binding.positionContentView.setAdapter(positionAdapter);
    }

    /**
     * 提交报名请求
     * @param skipPositionUpdate true代表只报名，不更新岗位，false为报名后提交岗位更新请求
     */
    public final void submitEnroll(final boolean skipPositionUpdate) {
        // The dialog class chosen here is the one onPostExecute dismisses, since both read
        // addMode.
        if (addMode) {
            dialogManager.show(MkdsPositionSelectActivity.AddPositionDialog.class);
        } else {
            PageTracker.logEvent("mkds_enroll_enrolled");
            dialogManager.show(MkdsPositionSelectActivity.EnrollDialog.class);
        }

        new AsyncTask<Void, Void, Boolean>() {
            // Stays 0 unless the enroll call throws HttpStatusException; failures of the position
            // update never set it.
            int errorCode = 0;
            // Becomes true only when the position update request completes without an exception.
            boolean success = false;

            @Override
            public Boolean doInBackground(Void... voids) {
                boolean enrolled;

                // if add mode, skip enroll
                if (!addMode) {
                    enrolled = false;
                    try {
                        AbstractApi<EnrollRequest, Void> enrollApi = new EnrollApi(jamId, tiCourse);
                        enrollApi.syncCall(getBaseActivity());
                        enrolled = true;
                        // Sent only after a successful enroll, not in add mode.
                        ActivityHolder.getInstance().sendBroadcastAction("mkds.action.enroll");
                    } catch (HttpStatusException e) {
                        errorCode = e.getStatusCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    enrolled = true;
                }

                // The update runs only when enrollment counts as done, the caller asked for it,
                // and a position is selected.
                if (enrolled && !skipPositionUpdate && selectedPosition != null) {
                    long positionId = selectedPosition.getPositionId();
                    // An id of 0 sends no update, so success stays false; with skipPositionUpdate
                    // false, the update-failed toast then appears even though the screen still
                    // finishes.
                    if (positionId != 0L) {
                        try {
                            UpdatePositionApi updateApi = new UpdatePositionApi(jamId, positionId, tiCourse);
                            updateApi.syncCall(getBaseActivity());
                            success = true;
                        } catch (HttpStatusException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reflects enrollment alone, so a failed position update still lets the screen
                // finish with RESULT_OK.
                return enrolled;
            }

            @Override
            public void onPostExecute(Boolean result) {
                if (addMode) {
                    dialogManager.dismiss(MkdsPositionSelectActivity.AddPositionDialog.class);
                } else {
                    dialogManager.dismiss(MkdsPositionSelectActivity.EnrollDialog.class);
                }
                if (result) {
                    // Example: enroll succeeds but UpdatePositionApi throws, so result is true and
                    // success is false; the toast shows and the result is still returned.
                    if (!success && !skipPositionUpdate) {
                        Toast.makeText(ZJMkdsPositionSelectActivity.this.getBaseContext(),
                                ZJMkdsPositionSelectActivity.this.getString(R.string.mkds_enroll_position_update_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("enroll_result", 1);
                    intent.putExtra("jam_id", jamId); // jam id
                    // Position data is attached only when an update was requested; enrollMode
                    // values other than 2 or 3 add nothing beyond enroll_result and jam_id.
                    if (!skipPositionUpdate && selectedPosition != null) {
                        if (enrollMode == 2) {
                            intent.putExtra("position_id", selectedPosition.getPositionId());
                            // For id 0, the id string and name are sent as empty strings, while
                            // position_id still carries 0.
                            intent.putExtra("position_id_str", selectedPosition.getPositionId() == 0L ? "" : selectedPosition.getPositionIdStr());
                            intent.putExtra("position_name", selectedPosition.getPositionId() == 0L ? "" : selectedPosition.getPositionName());
                        } else if (enrollMode == 3) {
                            JamEnrollPosition position = new JamEnrollPosition();
                            List<JamEnrollPositionMeta> metas = new ArrayList<>();
                            metas.add(selectedPosition);
                            position.setMetas(metas);
                            intent.putExtra("position_meta", position);
                        }
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // 403 and 404 get their own messages; 0 (a non-HTTP exception) and any other
                    // code fall through to the generic failure message.
                    if (errorCode == 403) {
                        Toast.makeText(getBaseActivity(), ZJMkdsPositionSelectActivity.this.getString(R.string.mkds_enroll_fail_expired), Toast.LENGTH_SHORT).show();
                    } else if (errorCode == 404) {
                        Toast.makeText(getBaseActivity(), ZJMkdsPositionSelectActivity.this.getString(R.string.mkds_enroll_fail_not_exists), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getBaseActivity(), ZJMkdsPositionSelectActivity.this.getString(R.string.mkds_enroll_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }

}
