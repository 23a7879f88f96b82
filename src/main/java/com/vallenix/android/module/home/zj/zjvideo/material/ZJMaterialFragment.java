/*
 * Shows a material home list for one question-bank prefix, with a floating audio view above it.
 * onActivityCreated reads the prefix and member type, builds the list and adapter, then loadData
 * sends two independent requests, home data and member status, whose results are written to the
 * adapter on the main thread. Clicking an item opens the product link from the home data, or
 * otherwise the article page for the member type. A "sync.member.status" broadcast reruns both
 * requests.
 */
package com.vallenix.android.module.home.zj.zjvideo.material;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.business.moment.auido.FloatingAudioViewManager;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.vip.article.ArticleHelper;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zjmaterial.ui.home.bean.MaterialHomeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MaterialAdapter;
import unnamed.MaterialApi;
import unnamed.Router;

public class ZJMaterialFragment extends FbFragment {
    /**
     * Prefix from arguments; loadData swaps in the current course's prefix when it is empty, and
     * both requests use it.
     */
    public String tikuPrefix;
    public int memberType;
    public FloatingAudioViewManager audioManager;
    public MaterialAdapter adapter;

    @BindView
    public FloatingAudioView floatingAudioView;
    @BindView
    public RecyclerView viewHomeContent;
    @BindView
    public SmartRefreshLayout viewMaterialSmart;

    public static ZJMaterialFragment newInstance(String tikuPrefix, int memberType) {
        ZJMaterialFragment f = new ZJMaterialFragment();
        Bundle args = new Bundle();
        args.putString("tikuPrefix", tikuPrefix);
        args.putInt("memberType", memberType);
        f.setArguments(args);
        return f;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_zjmaterial, container, false);
    }

    /**
     * The manager is tied to the host activity and this fragment's lifecycle.
     */
    public final void initAudioView() {
        audioManager = new FloatingAudioViewManager();
        audioManager.attach(getHostActivity(), getLifecycle(), floatingAudioView);
    }

    /**
     * Refresh is switched off and no load-more listener is set, so the list loads only through
     * loadData.
     */
    public final void initViews() {
        viewHomeContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MaterialAdapter(tikuPrefix, 1);
        viewHomeContent.setAdapter(adapter);

        viewMaterialSmart.setEnableRefresh(false);

        initAudioView();
    }

    /**
     * Both requests run on the IO scheduler and deliver on the main thread, in either order; the
     * member result redraws only item 0, while the home result redraws every item.
     */
    public final void loadData() {
        if (TextUtils.isEmpty(tikuPrefix)) {
            tikuPrefix = CourseManager.getInstance().getTikuPrefix();
        }
        MaterialApi.getInstance().getHomeData(tikuPrefix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<MaterialHomeBean>>(this) {
                    @Override
                    public void handleData(BaseRsp<MaterialHomeBean> rsp) {
                        adapter.homeData = rsp.getData();
                        adapter.themes = rsp.getData().themes;
                        adapter.notifyDataSetChanged();
                    }
                });

        //请求member状态
        MaterialApi.getInstance().getMemberStatus(tikuPrefix, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<Boolean>>(this) {
            @Override
            public void handleData(BaseRsp<Boolean> rsp) {
                adapter.isMember = rsp.getData();
                adapter.notifyItemChanged(0);
            }
        });
    }

    public final void setupItemClickListener() {
        // The position argument is unused; the target depends only on the home data loaded at
        // click time.
        adapter.itemClickListener = (position) -> {
            //有产品链接时直接打开链接
            if(!TextUtils.isEmpty(adapter.homeData.productUrl)) {
                Router.getInstance().openUrl(this, adapter.homeData.productUrl);
            } else {
                // The page tag carries the member type, e.g. member type 5 gives
                // "dailyreading_index_5".
                ArticleHelper.open(getContext(), memberType, "dailyreading_index_" + memberType);
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created with
        // newInstance.
        tikuPrefix = getArguments().getString("tikuPrefix");
        memberType = getArguments().getInt("memberType");
        initViews();
        loadData();
        setupItemClickListener();
    }

    @Override
    public String getPageName() {
        return "tc_freecourse_article";

    }

    @Override
    public void onBroadcast(Intent intent) {
        // Other broadcast actions are ignored; the reload updates both the home data and the
        // member flag.
        if(intent.getAction().equals("sync.member.status")) {
            loadData();
        }
    }
}
