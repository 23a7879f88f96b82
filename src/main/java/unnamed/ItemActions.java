package unnamed;

import com.vallenix.android.business.moment.bean.Post;

/**
 * What a feed row of a post does when tapped.
 */
public class ItemActions {

    public final Callback<Post, Boolean> onPostClick;

    public ItemActions(Callback<Post, Boolean> onPostClick) {
        this.onPostClick = onPostClick;
    }
}
