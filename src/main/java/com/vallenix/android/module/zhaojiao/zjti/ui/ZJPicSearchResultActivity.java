/*
 * Takes the picture-search result route at priority 1 and builds its search fragment as a
 * ZJSearchCommonQuestionFragment, bringing that fragment's own view models and permission-gated
 * photo search.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui;

import com.vallenix.android.module.zhaojiao.zjti.ui.fragment.ZJSearchCommonQuestionFragment;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ti.search.home.SearchCommonQuestionFragment;
import com.vallenix.android.ti.search.picSearchResult.PicSearchResultActivity;

/**
 * 教师资格证，拍照搜题页面
 */
@Route(value = "/ti/picSearch/result", priority = 1)
public class ZJPicSearchResultActivity extends PicSearchResultActivity {
    /**
     * All four arguments pass unchanged to newInstance, which stores them in the fragment's
     * Bundle.
     */
    @Override
    public SearchCommonQuestionFragment createSearchFragment(String tiCourse, int searchType, boolean isInitData, String searchContent) {
        return ZJSearchCommonQuestionFragment.newInstance(tiCourse, searchType, isInitData, searchContent);
    }
}
