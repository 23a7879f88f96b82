/*
 * Holds four callbacks that a post row calls for its taps. The builder takes three of them; build
 * adds the post tap, which opens the detail page through Router from the given fragment. A
 * callback never set on the builder stays null in the built actions.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.vallenix.android.business.moment.bean.Post;

import java.util.Locale;

/**
 * What a list row of a post does: open it, its menu, its like, and its author's follow state.
 */
public class PostActions {

    public final Callback<Post, Boolean> onPostClick;
    public final Callback<Post, Boolean> onMoreClick;
    public final Callback<Post, Boolean> onLikeClick;
    public final Callback<Post, Boolean> onUserRelationClick;

    public PostActions(Callback<Post, Boolean> onPostClick, Callback<Post, Boolean> onMoreClick,
                       Callback<Post, Boolean> onLikeClick, Callback<Post, Boolean> onUserRelationClick) {
        this.onPostClick = onPostClick;
        this.onMoreClick = onMoreClick;
        this.onLikeClick = onLikeClick;
        this.onUserRelationClick = onUserRelationClick;
    }

    public static class Builder {
        public Callback<Post, Boolean> onMoreClick;
        public Callback<Post, Boolean> onLikeClick;
        public Callback<Post, Boolean> onUserRelationClick;

        /**
         * Each setter returns the builder so that calls can be chained before build.
         */
        public Builder setOnMoreClick(Callback<Post, Boolean> onMoreClick) {
            this.onMoreClick = onMoreClick;
            return this;
        }

        public Builder setOnLikeClick(Callback<Post, Boolean> onLikeClick) {
            this.onLikeClick = onLikeClick;
            return this;
        }

        public Builder setOnUserRelationClick(Callback<Post, Boolean> onUserRelationClick) {
            this.onUserRelationClick = onUserRelationClick;
            return this;
        }

        /** A tap on a post opens its detail page from the fragment, for result 1992. */
        public PostActions build(Fragment fragment) {
            // The route uri carries the post's id, so a post with id 42 opens
            // "/moment/post/detail/42".
            Callback<Post, Boolean> onPostClick = post -> Router.getInstance().open(fragment,
                    new RouteRequest.Builder()
                            .uri(String.format(Locale.getDefault(), "/moment/post/detail/%s", post.getId()))
                            .requestCode(1992)
                            .build());
            // The builder's values are read here and stored in final fields, so setter calls after
            // build leave this PostActions unchanged.
            return new PostActions(onPostClick, onMoreClick, onLikeClick, onUserRelationClick);
        }
    }
}
