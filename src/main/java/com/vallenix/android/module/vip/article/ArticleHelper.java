package com.vallenix.android.module.vip.article;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.vip.article.data.ArticleListBean;

import java.util.List;
import java.util.Locale;

import unnamed.ApiServiceFactory;
import unnamed.MemberArticleApi;
import unnamed.RouteRequest;
import unnamed.Router;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens the member articles' pages: the member page that sells them, and one article of a member
 * type's list.
 */
public final class ArticleHelper {

    private ArticleHelper() {
    }

    /** Opens the member page of memberType; source names the entry it was opened from (fb_source). */
    public static void launchVipPage(Context context, int memberType, String source) {
        Router.getInstance().open(context, new RouteRequest.Builder()
                .uri("/member/rights")
                .addParam("pageTitle", "我的会员")
                .addParam("memberType", memberType)
                .addParam("fb_source", source)
                .build());
    }

    /** Same as {@link #launchVipPage}: the articles are sold on the member page. */
    public static void open(Context context, int memberType, String source) {
        launchVipPage(context, memberType, source);
    }

    /**
     * Opens the article at this index of memberType's list, newest first. A list that does not
     * reach the index, or a failed request, shows a toast.
     */
    public static void launchArticle(FbActivity activity, int memberType, int index) {
        ApiServiceFactory.getInstance().create(MemberArticleApi.baseUrl, MemberArticleApi.class)
                .getArticleList(0, 0, index + 1, 0L, 0, String.valueOf(memberType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    List<ArticleListBean> articles = rsp.getData();
                    if (rsp.getCode() != 1 || articles == null || articles.size() <= index) {
                        ToastUtils.showShort("没有可以阅读的文章");
                        return;
                    }
                    long id = articles.get(index).getArticleSummary().getId();
                    Router.getInstance().open(activity,
                            String.format(Locale.getDefault(), "/moment/article/detail/%s", id));
                }, throwable -> ToastUtils.showShort("没有可以阅读的文章"));
    }

    /** Whether the article may be listened to without the membership. */
    public static boolean hasAudition(ArticleListBean article) {
        return article.isHasAudition();
    }
}
