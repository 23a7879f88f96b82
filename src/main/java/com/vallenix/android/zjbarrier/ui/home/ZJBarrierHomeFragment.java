/*
 * Fragment listing the barriers for one course prefix. newInstance stores the prefix in the
 * arguments. onActivityCreated first creates the adapter, then loads data, then attaches the click
 * listener. That order matters because both later steps use the adapter. loadData fills the
 * adapter's barrier list, and also its banners when a saved user config exists. Clicking an item
 * opens the detail route built from the prefix, the item's key point id and the current quiz id.
 */
package com.vallenix.android.zjbarrier.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.promotion.ZJRecommendBean;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.vallenix.android.zjbarrier.R;
import com.vallenix.android.zjbarrier.ui.list.bean.ZJBarrierBean;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BarrierApi;
import unnamed.BarrierListAdapter;
import io.reactivex.schedulers.Schedulers;
import unnamed.QrCodeApi;
import unnamed.QuizCache;
import unnamed.Router;
import unnamed.SpCache;

public class ZJBarrierHomeFragment extends FbFragment
{
    @BindView
    public RecyclerView viewContent;

    /**
     * Created in setupRecycler, so it is null until onActivityCreated runs.
     */
    public BarrierListAdapter adapter;

    /**
     * Read from the arguments in loadData and reused when building the detail route on click.
     */
    public String prefix;

    /**
     * Taken from QuizCache in loadData and sent with both the list request and the detail route.
     */
    public int quizId;

    public static ZJBarrierHomeFragment newInstance(String prefix)
    {
        Bundle args = new Bundle();

        // The key "key_prefix" must match the one read back in loadData.
        args.putString("key_prefix", prefix);

        ZJBarrierHomeFragment fragment = new ZJBarrierHomeFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.zjbarrier_fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setupRecycler();
        loadData();

        bindClickListener();
    }

    public final void setupRecycler()
    {
        // Uses a vertical linear list for the barrier rows.
        viewContent.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new BarrierListAdapter();
        viewContent.setAdapter(adapter);
    }

    public final void loadData()
    {
        quizId = QuizCache.getInstance().getCurrentQuizId();
        // Relies on the fragment having been made through newInstance. Without arguments,
        // getArguments() is null here.
        prefix = getArguments().getString("key_prefix");

        BarrierApi api = BarrierApi.getInstance();
        api.listBarriers(prefix, quizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<ZJBarrierBean>>>(getViewLifecycleOwner()) {
                    @Override
                    public void handleData(BaseRsp<List<ZJBarrierBean>> data)
                    {
                        // Replaces the whole list and redraws everything with
                        // notifyDataSetChanged. The banner request updates the same adapter on its
                        // own, so the two replies can arrive in either order.
                        adapter.barriers = data.getData();
                        adapter.notifyDataSetChanged();
                    }
                });

        // Without a stored user config, no banner request is made and the adapter keeps its
        // banners unset.
        UserTargetConfig config = SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if (config != null)
        {
            QrCodeApi qrCodeApi = QrCodeApi.getInstance();
            // Uses the config's exam direction with a second argument of 3.
            qrCodeApi.getRecommends(config.examDirect, 3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserverCommon<BaseRsp<List<ZJRecommendBean>>>(getViewLifecycleOwner()) {
                        @Override
                        public void handleData(BaseRsp<List<ZJRecommendBean>> data)
                        {
                            adapter.banners = data.getData();
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    public final void bindClickListener()
    {
        // Builds the route from the current fields. For prefix "abc", keyPointId 12 and quizId 5
        // it opens "/zjBarrier/detail/abc?pointId=12&quizId=5".
        adapter.itemClickListener = (position, data, v) ->
                Router.getInstance().open(getContext(), "/zjBarrier/detail/" + prefix + "?pointId=" + data.keyPointId + "&quizId=" + quizId);
    }
}
