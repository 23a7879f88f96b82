package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.home.ti.card.Card;

/**
 * The tiku home's app bar: it sits below the status bar, and it opens fully whenever another card
 * is shown, so that card's title and buttons come into view.
 */
public class HomeAppBarHelper {

    private final BaseActivity activity;
    private final AppBarLayout appBarLayout;
    private Card card;

    public HomeAppBarHelper(BaseActivity activity, AppBarLayout appBarLayout) {
        this.activity = activity;
        this.appBarLayout = appBarLayout;
    }

    public void init() {
        appBarLayout.setPadding(appBarLayout.getPaddingLeft(), AppBarUtils.getStatusBarHeight(activity),
                appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
        appBarLayout.setExpanded(true, false);
    }

    public void bindCard(Card card) {
        if (this.card != card) {
            appBarLayout.setExpanded(true, true);
        }
        this.card = card;
    }
}
