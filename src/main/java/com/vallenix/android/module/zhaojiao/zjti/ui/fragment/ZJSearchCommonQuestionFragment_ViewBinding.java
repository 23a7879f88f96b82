/*
 * Extends the base fragment binding so that clicks on the iv_pic_search view are forwarded to
 * ZJSearchCommonQuestionFragment.onViewClicked.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import com.vallenix.android.ti.R;
import com.vallenix.android.ti.search.home.SearchCommonQuestionFragment_ViewBinding;

import unnamed.OnViewClickListener;
import butterknife.internal.Utils;

/**
 * 教资搜题fragment的点击绑定
 */
public class ZJSearchCommonQuestionFragment_ViewBinding extends SearchCommonQuestionFragment_ViewBinding {
    public View picSearchView;

    /**
     * Calls super first so the base bindings exist, then looks up iv_pic_search. findRequiredView
     * fails if source lacks that id and uses the given description in its error.
     */
    @UiThread
    public ZJSearchCommonQuestionFragment_ViewBinding(final ZJSearchCommonQuestionFragment fragment, View source) {
        super(fragment, source);

        picSearchView = Utils.findRequiredView(source, R.id.iv_pic_search, "method 'onViewClicked'");
        picSearchView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
    }
}
