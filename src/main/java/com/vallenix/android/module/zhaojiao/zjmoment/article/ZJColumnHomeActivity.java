/*
 * Column home screen for the column article-list route. It reuses the base column page, supplies
 * its own pager adapter, and hides the follower count, article count and follow controls once the
 * base layout exists.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.article;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.module.zhaojiao.zjmoment.R;
import com.vallenix.android.moment.article.homepage.ColumnHomeActivity;
import com.vallenix.android.router.annotation.Route;

import unnamed.ColumnListPagerAdapter;
import unnamed.ColumnPagerAdapter;

/**
 * @Description: 专栏首页
 */
@Route(value = "/{device}/column/article_list/page", priority = 1)
public class ZJColumnHomeActivity extends ColumnHomeActivity {

    @NonNull
    @Override
    public ColumnPagerAdapter createFragmentAdapter(FragmentManager fm, int columnId) {
        return new ColumnListPagerAdapter(fm, columnId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because that is where the base page's layout is set up.
        // INVISIBLE keeps each view's space in the layout, unlike GONE.
        findViewById(R.id.fan_count).setVisibility(View.INVISIBLE);
        findViewById(R.id.fan).setVisibility(View.INVISIBLE);
        findViewById(R.id.article_count).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_articleLabel).setVisibility(View.INVISIBLE);
        findViewById(R.id.follow_button).setVisibility(View.INVISIBLE);
    }
}
