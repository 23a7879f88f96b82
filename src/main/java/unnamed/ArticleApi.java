package unnamed;

import com.vallenix.android.module.vip.article.data.ArticleListBean;
import com.vallenix.android.module.vip.article.data.ArticleTimeLine;
import com.vallenix.android.module.vip.article.data.MemberInfoBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The member articles' requests (daily reading) under the names the pages call; each hands on to
 * {@link MemberArticleApi}, with replies on the main thread.
 */
public final class ArticleApi {

    private static ArticleApi service;

    private final MemberArticleApi api;

    private ArticleApi(MemberArticleApi api) {
        this.api = api;
    }

    public static synchronized ArticleApi getService() {
        if (service == null) {
            service = new ArticleApi(ApiServiceFactory.getInstance().create(MemberArticleApi.baseUrl, MemberArticleApi.class));
        }
        return service;
    }

    /**
     * One page of articles of the member types (comma separated), newest first: num articles
     * after the one with this score (0 for the first page), of this month when year and month are
     * set (0 for all).
     */
    public Observable<BaseRsp<List<ArticleListBean>>> listArticles(int year, int month, int num, long score,
                                                                  int refreshType, String memberTypes) {
        return api.getArticleList(year, month, num, score, refreshType, memberTypes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The user's reading state of these member types, written as "[1,2]". */
    public Observable<BaseRsp<MemberInfoBean>> getMemberInfo(String memberTypes) {
        return api.getMemberInfo(memberTypes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The months that hold articles of these member types (comma separated). */
    public Observable<BaseRsp<List<ArticleTimeLine>>> getTimeline(String memberTypes) {
        return api.getTimeline(memberTypes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Turns the daily push of new articles on (1) or off (0); the reply says whether it took. */
    public Observable<BaseRsp<Boolean>> updatePushNotice(int pushSetting) {
        return api.updateSetting(pushSetting).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Marks every article read; the reply says whether it took. */
    public Observable<BaseRsp<Boolean>> markAllRead() {
        return api.markAllRead().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
