/*
 * Shows up to five recite-book cards for the current course subject, with a footer that opens the
 * full card list. onViewCreated runs initView, which reads the course subject id, builds the
 * adapter and its click handler, and attaches the footer. Each onResume then calls loadCardBooks,
 * which fetches the book configs for the user's exam direction, school section and subject. The
 * fetch runs on an IO thread and its result is handled on the main thread. Because the fragment
 * lifecycle runs onViewCreated before onResume, courseSubjectId is set before any request uses it.
 */
package com.vallenix.android.module.home.kj.kjcourse.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.ke.fragment.BaseFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjhome.adapter.HomeStudyCardsAdapter;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookBrief;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigListBean;
import com.vallenix.android.module.zhaojiao.kpxx.ui.AllStudyCardsActivity;
import com.vallenix.android.module.zhaojiao.kpxx.ui.CardDetailActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.uni.databinding.AppFragmentKjcardBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewInflater;
import unnamed.AnswerReporter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.SpCache;
import unnamed.StatHelper;
import androidx.core.view.ViewCompat;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;

public class KJCardFragment extends BaseFragment {
    @ViewBinding
    public AppFragmentKjcardBinding binding;
    /**
     * Parsed from the current course's string id in initView and used both for the config request
     * and for the all-cards screen.
     */
    public long courseSubjectId;
    public HomeStudyCardsAdapter adapter;
    public View footerView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewInflater.inflate(this, BaseFragment.class, inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the list take part in nested scrolling, so it scrolls together with a
        // nested-scrolling parent instead of fighting it.
        ViewCompat.setNestedScrollingEnabled(binding.treeView, true);
        initView();
    }

    public final void initView(){

        // Long.parseLong throws NumberFormatException if the current course's subject id is null
        // or not a number.
        courseSubjectId = Long.parseLong(CourseManager.getInstance().getCurrentCourse().courseSubjectId);
        adapter = new HomeStudyCardsAdapter(getContext());
        // A tap logs the event with the book id first, then opens the detail screen for that same
        // book.
        adapter.itemClickListener = (position, bean, view) -> {
            EventLogger.logEventWithArgs("60010300", "书籍id", bean.reciteBook.id);
            CardDetailActivity.start(getContext(), bean.reciteBook.id);
        };
        binding.treeView.setAdapter(adapter);
        // The footer is inflated only on the first call; later calls reuse the same view and its
        // click listener.
        if (footerView == null){
            // Passing false uses the root only for layout params; the view is attached as a list
            // footer below instead.
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.app_home_footer, binding.getRoot(), false);
            footerView.findViewById(R.id.viewMore).setOnClickListener(v -> {
                AllStudyCardsActivity.start(getContext(), courseSubjectId);
                StatHelper.logClick(v,"tc_home_recite_more");
            });
        }
        // Prevents a second copy of the footer when initView runs again on a list that already has
        // it.
        if (binding.treeView.getFooterViewsCount() == 0) {
            binding.treeView.addFooterView(footerView);
        }
    }

    public final void loadCardBooks(){
        // The cached target config supplies the exam direction and school section for the request.
        UserTargetConfig config = (UserTargetConfig) SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        AnswerReporter.getApi().getReciteBookConfigs(config.examDirect,config.schoolSection, courseSubjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<ReciteBookConfigListBean>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                    }

                    @Override
                    public void handleData(BaseRsp<ReciteBookConfigListBean> data) {
                        // A null or empty response returns without touching the adapter, so the
                        // previously shown cards stay on screen.
                        if (data.getData() != null && data.getData().reciteBookExts != null && data.getData().reciteBookExts.size() > 0) {
                            // Collects the ids of every book in the response, not only the five
                            // shown; configs whose reciteBook is null are skipped.
                            List<Integer> reciteBookIds = new ArrayList<>();
                            for (ReciteBookConfigBean bookConfigBean : data.getData().reciteBookExts){
                                ReciteBookBrief reciteBookBrief = bookConfigBean.reciteBook;
                                if (reciteBookBrief != null) {
                                    reciteBookIds.add(reciteBookBrief.id);
                                }
                            }
                            SpCache.put("sp_name_zhaojiao", "sp_zj_key_card_book_list", reciteBookIds);

                            ReciteBookConfigListBean reciteBookConfigListBean = data.getData();
                            List<ReciteBookConfigBean> reciteBookConfigBeans = new ArrayList<>();
                            // the home list shows at most five books
                            for (int i = 0; i < (reciteBookConfigListBean.reciteBookExts.size() <= 5 ? reciteBookConfigListBean.reciteBookExts.size() : 5); i++) {
                                ReciteBookConfigBean configBean = reciteBookConfigListBean.reciteBookExts.get(i);
                                // Records each item's index in the shown list; with three books
                                // the loop bound is 3 and positions are 0, 1, 2, and with eight
                                // books it stops at 5.
                                configBean.position = i;
                                reciteBookConfigBeans.add(configBean);
                            }
                            // Replaces the adapter's previous list rather than appending to it.
                            adapter.setData(reciteBookConfigBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the cards refresh when the user comes back from the detail
        // or all-cards screens.
        loadCardBooks();
    }


}
