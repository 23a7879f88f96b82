package unnamed;

import com.vallenix.android.business.moment.bean.Article;

/**
 * Counts what is done with the community's articles.
 */
public final class ArticleStats {

    private ArticleStats() {
    }

    /** An item of an article's menu was chosen; menuType names the menu (2: the favourite menu). */
    public static void onMenuItemClick(Article article, int menuType) {
        EventLogger.trackEvent(30040112L, "state", "article:" + article.getId() + ":" + menuType);
    }
}
