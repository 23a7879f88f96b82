package com.vallenix.android.moment.home.zhaokao.region;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The tags chosen in a region selection, one list per group.
 */
public class TagSelectResult extends BaseData {

    private final List<List<ArticleTag>> tags;

    public TagSelectResult(List<List<ArticleTag>> tags) {
        this.tags = tags;
    }
}
