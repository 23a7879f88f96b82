/*
 * Shows the user's collected recite books in a vertical list and lets them open a book's collected
 * cards for practice. onActivityCreated builds the adapter first and then attaches the click
 * listener, which needs that adapter. onResume reloads the list every time the fragment returns,
 * including after practice. Both requests show a progress dialog on subscribe and dismiss it on
 * success or error. A tap fetches the book's cards, transforms each card's title and content with
 * TextCipher, starts CardPractiseActivity and sets needRefresh.
 */
package com.vallenix.android.module.zhaojiao.kpxx.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.collect.bean.ZJCollectBookBean;
import com.vallenix.android.module.zhaojiao.kpxx.collect.bean.ZJCollectBooksBean;
import com.vallenix.android.module.zhaojiao.kpxx.collect.bean.ZJCollectCardsBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardContentBean;
import com.vallenix.android.module.zhaojiao.kpxx.ui.CardPractiseActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.List;

import unnamed.AnswerReporter;
import unnamed.CollectBookAdapter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import unnamed.OnItemClickListener;
import unnamed.SpCache;
import unnamed.TextCipher;

/**
 * 我的收藏
 */
public class ZJCardCollectFragment extends FbFragment {

    /**
     * Assigned by ZJCardCollectFragment_ViewBinding.
     */
    @BindView
    public RecyclerView viewCollectContent;

    /**
     * Created in initRecyclerView; loadBooks replaces its data list, and the book click listener
     * is set on it.
     */
    public CollectBookAdapter adapter;

    /**
     * Set to true once a practice screen has been launched from a tap.
     */
    public boolean needRefresh;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zjkpxx_collect_fragment, container, false);
    }

    /**
     * Needs the user config saved under "sp_zj_key_user_config"; without it nothing is requested
     * and the list keeps what it showed. The current course's subject id must parse as a long, or
     * Long.parseLong throws before the request starts.
     */
    public final void loadBooks() {
        UserTargetConfig config = (UserTargetConfig) SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config",
                UserTargetConfig.class);
        if (config != null) {
            AnswerReporter.getInstance()
                    .getCollectBooks(config.examDirect, config.schoolSection, Long.parseLong(CourseManager.getInstance().getCurrentCourse().courseSubjectId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> getDialogManager().showProgress(getFbActivity(), ""))
                    .subscribe(new ApiObserverCommon<BaseRsp<ZJCollectBooksBean>>(this, 0) {
                        @Override
                        public void dispatchError(Throwable e) {
                            super.dispatchError(e);
                            getDialogManager().dismissProgress();
                        }

                        @Override
                        public void onSuccess(BaseRsp<ZJCollectBooksBean> result) {
                            getDialogManager().dismissProgress();
                            // The adapter's contents are replaced wholesale rather than merged, so
                            // repeated resumes never duplicate books; a null data payload leaves
                            // the list untouched.
                            if (result.getData() != null) {
                                adapter.data.clear();
                                adapter.data.addAll(result.getData().collectReciteBooks);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    public final void initRecyclerView() {
        viewCollectContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CollectBookAdapter(getContext());
        viewCollectContent.setAdapter(adapter);
    }

    /**
     * Must run after initRecyclerView, since it writes to the adapter's listener field.
     */
    public final void initBookClickListener() {
        adapter.onItemClickListener = new OnItemClickListener<ZJCollectBookBean>() {
            @Override
            public void onItemClick(int position, ZJCollectBookBean item, View itemView) {
                AnswerReporter.getInstance()
                        .getCollectCards(item.reciteBookId)
                        .map(new Function<BaseRsp<ZJCollectCardsBean>, BaseRsp<ZJCollectCardsBean>>() {
                            // Only code 1 triggers the transform, and other codes pass through
                            // unchanged. This map sits before observeOn, so it runs before the
                            // switch to the main thread.
                            @Override
                            public BaseRsp<ZJCollectCardsBean> apply(BaseRsp<ZJCollectCardsBean> result) throws Exception {
                                // 接口返回的卡片内容需要解密 decode
                                if (result.getCode() == 1) {
                                    List<CardContentBean> list = result.getData().collectCards;
                                    // An exception stops the loop but is only logged. Cards
                                    // already handled stay transformed, later ones keep their
                                    // received text, and the result still goes downstream.
                                    try {
                                        for (CardContentBean bean : list) {
                                            bean.title = TextCipher.transform(bean.title, "YOUR_CARD_KEY_16");
                                            bean.content = TextCipher.transform(bean.content, "YOUR_CARD_KEY_16");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return result;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> getDialogManager().showProgress(getFbActivity(), ""))
                        .subscribe(new ApiObserverCommon<BaseRsp<ZJCollectCardsBean>>(ZJCardCollectFragment.this) {
                            @Override
                            public void dispatchError(Throwable e) {
                                super.dispatchError(e);
                                getDialogManager().dismissProgress();
                            }

                            @Override
                            public void onSuccess(BaseRsp<ZJCollectCardsBean> result) {
                                getDialogManager().dismissProgress();
                                // Passes the transformed card list and the book id to the practice
                                // screen.
                                CardPractiseActivity.startWithType(getActivity(), result.getData().collectCards, item.reciteBookId, 0.0f, 0, 1);
                                needRefresh = true;
                            }
                        });
            }
        };
    }

    /**
     * Runs before the first onResume, so the adapter exists when loadBooks writes to it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        initBookClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBooks();
    }
}
