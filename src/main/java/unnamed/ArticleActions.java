/*
 * Holds five article callbacks, each taking an Article and returning a Boolean, along with a
 * Builder that fills them in. Every build variant of the Builder ends in buildFor. When buildFor
 * gets an Activity or Fragment page, it fills any unset detail or column-list callback with one
 * that routes to a page through Router. With a null page, those two stay as they were set,
 * possibly null. The other three callbacks are passed through unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.vallenix.android.business.moment.bean.Article;

import java.util.Locale;

/**
 * 文章操作项
 */
public class ArticleActions {

    /**
     * Any action left unset in the Builder is null here, and so are detail and column list when
     * the Builder had no page.
     */
    public final Callback<Article, Boolean> primaryAction;
    public final Callback<Article, Boolean> secondaryAction;
    public final Callback<Article, Boolean> tertiaryAction;
    public final Callback<Article, Boolean> detailAction;
    public final Callback<Article, Boolean> columnListAction;

    public ArticleActions(Callback<Article, Boolean> primaryAction,
                           Callback<Article, Boolean> secondaryAction,
                           Callback<Article, Boolean> tertiaryAction,
                           Callback<Article, Boolean> detailAction,
                           Callback<Article, Boolean> columnListAction) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.detailAction = detailAction;
        this.columnListAction = columnListAction;
    }

    public static class Builder {
        /**
         * The Builder fields are public and mutable. Each setter returns this for chaining, and a
         * later call overwrites an earlier one.
         */
        public Callback<Article, Boolean> primaryAction;
        public Callback<Article, Boolean> secondaryAction;
        public Callback<Article, Boolean> tertiaryAction;
        public Callback<Article, Boolean> detailAction;
        public Callback<Article, Boolean> columnListAction;

        public Builder() {

        }

        public Builder setPrimaryAction(Callback<Article, Boolean> primaryAction) {
            this.primaryAction = primaryAction;
            return this;
        }

        public Builder setTertiaryAction(Callback<Article, Boolean> tertiaryAction) {
            this.tertiaryAction = tertiaryAction;
            return this;
        }

        public Builder setSecondaryAction(Callback<Article, Boolean> secondaryAction) {
            this.secondaryAction = secondaryAction;
            return this;
        }

        public Builder setDetailAction(Callback<Article, Boolean> detailAction) {
            this.detailAction = detailAction;
            return this;
        }

        public Builder setColumnListAction(Callback<Article, Boolean> columnListAction) {
            this.columnListAction = columnListAction;
            return this;
        }

        /** The like: the primary action. */
        public Builder setOnLikeClick(Callback<Article, Boolean> onLikeClick) {
            // Writes the same field as setPrimaryAction, so whichever is called last wins. The
            // same holds for the other two aliases below.
            return setPrimaryAction(onLikeClick);
        }

        /** The article's menu: the secondary action. */
        public Builder setOnMoreClick(Callback<Article, Boolean> onMoreClick) {
            return setSecondaryAction(onMoreClick);
        }

        /** Opening the article: the detail action. */
        public Builder setOnArticleClick(Callback<Article, Boolean> onArticleClick) {
            return setDetailAction(onArticleClick);
        }

        /** Same as {@link #forFragment}. */
        public ArticleActions build(Fragment fragment) {
            return forFragment(fragment);
        }

        public ArticleActions build() {
            // With no page, buildFor adds no default detail or column-list action.
            return forFragment(null);
        }

        public ArticleActions forActivity(Activity activity) {
            return buildFor(activity);
        }

        public ArticleActions forFragment(Fragment fragment) {
            return buildFor(fragment);
        }

        /**
         * The page is captured by the default callbacks, so they keep a reference to it for as
         * long as they are held.
         */
        public final ArticleActions buildFor(Object page) {
            // Defaults are filled in only when the caller set none, and they are written back into
            // the Builder's own fields. A second buildFor with another page therefore reuses the
            // first page's callbacks.
            if (page != null && detailAction == null) {
                detailAction = new Callback<Article, Boolean>() {
                    @Override
                    public Boolean apply(Article article) {
                        RouteRequest.Builder builder = new RouteRequest.Builder();
                        // The article id fills the detail route: id 42 gives
                        // /moment/article/detail/42. The extend info is added as a param, and 1991
                        // is passed as the request code.
                        builder.uri(String.format(Locale.getDefault(), "/moment/article/detail/%s", article.getId()));
                        builder.addParam("articleExtendInfo", article.getExtendInfo());
                        builder.requestCode(1991);
                        return navigate(page, builder.build());
                    }
                };
            }
            if (page != null && columnListAction == null) {
                columnListAction = new Callback<Article, Boolean>() {
                    @Override
                    public Boolean apply(Article article) {
                        RouteRequest.Builder builder = new RouteRequest.Builder();
                        builder.uri("/moment/column/article_list/page");
                        // Reads the id of the article's source info when the callback runs, so a
                        // null getSourceInfo throws NullPointerException there.
                        builder.addParam("sourceId", article.getSourceInfo().getId());
                        builder.requestCode(2001);
                        return navigate(page, builder.build());
                    }
                };
            }
            return new ArticleActions(primaryAction, secondaryAction, tertiaryAction, detailAction, columnListAction);
        }

        /**
         * Activities go through Router.route with the page as a Context, and fragments go through
         * Router.open. Any other page returns false without navigating, and the default callbacks
         * return this result.
         */
        public final boolean navigate(Object page, RouteRequest routeRequest) {
            if (page instanceof Activity) {
                return Router.getInstance().route((Context)page, routeRequest);
            } else if (page instanceof Fragment) {
                return Router.getInstance().open((Fragment)page, routeRequest);
            }
            return false;
        }
    }
}
