/*
 * Gets tiCourse and picPath from the router and places a search list of type 2 with isInitData
 * set. The list therefore searches by the picture as soon as its view is created.
 */
package com.vallenix.android.ti.search.picSearchResult;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.ti.R;
import com.vallenix.android.ti.search.home.SearchCommonQuestionFragment;

/**
 * The questions found from a picture: the search list, searching by the picture at picPath.
 */
public class PicSearchResultActivity extends BaseActivity {
    @RequestParam
    public String tiCourse;

    @RequestParam
    public String picPath;

    public SearchCommonQuestionFragment createSearchFragment(String tiCourse, int searchType, boolean isInitData, String searchContent) {
        return SearchCommonQuestionFragment.newInstance(tiCourse, searchType, isInitData, searchContent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ti_pic_search_result_activity);
        // Places the list only on first creation. After recreation, the fragment manager brings
        // back the list placed before, so a second one is not added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.search_content, createSearchFragment(tiCourse, 2, true, picPath)).commitNow();
        }
    }
}
