package com.vallenix.android.moment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.R;

import unnamed.SearchPagerBase;

/**
 * The community search: a keyword box over the pages of results (posts, and what each app adds).
 * Each app gives the pages and the route (ZJSearchActivity: "/moment/search").
 */
public abstract class SearchActivity extends BaseActivity {

    public EditText searchInput;
    public ViewPager viewPager;
    public SearchPagerBase pagerAdapter;
    /** The keyword searched last, which pages that open later search too. */
    public String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        searchInput = findViewById(R.id.search_input);
        viewPager = findViewById(R.id.search_view_pager);
        pagerAdapter = createPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        findViewById(R.id.search_button).setOnClickListener(v -> search(searchInput.getText().toString().trim()));
    }

    /** Searches the keyword on the result pages; an empty keyword searches nothing. */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;
        pagerAdapter.search(keyword);
    }

    /** The id of the result page at this position. */
    public abstract int getItemIdOf(int position);

    public abstract SearchPagerBase createPagerAdapter(FragmentManager fragmentManager);
}
