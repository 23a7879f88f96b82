package com.vallenix.android.moment.article;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.activity.FbActivity;

import java.util.Locale;

import unnamed.RouteRequest;
import unnamed.Router;

/**
 * Opens a community article's page.
 */
public final class ArticleHelper {

    private ArticleHelper() {
    }

    /** Opens the article's detail page with its extend info, for result 1991. */
    public static void open(FbActivity activity, Article article) {
        Router.getInstance().open(activity, new RouteRequest.Builder()
                .uri(String.format(Locale.getDefault(), "/moment/article/detail/%s", article.getId()))
                .addParam("articleExtendInfo", article.getExtendInfo())
                .requestCode(1991)
                .build());
    }
}
