/*
 * Carries the callback that a question row runs when its like is clicked. The nested Builder
 * collects it through a chained setter, and build puts it into the final field.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.vallenix.android.business.moment.bean.Question;

/**
 * What a list row of a question does: its like.
 */
public class QuestionActions {

    public final Callback<Question, Boolean> onLikeClick;

    public QuestionActions(Callback<Question, Boolean> onLikeClick) {
        this.onLikeClick = onLikeClick;
    }

    public static class Builder {
        public Callback<Question, Boolean> onLikeClick;

        public Builder setOnLikeClick(Callback<Question, Boolean> onLikeClick) {
            this.onLikeClick = onLikeClick;
            return this;
        }

        public QuestionActions build(Fragment fragment) {
            // Without an earlier setOnLikeClick call, the built actions hold a null callback.
            return new QuestionActions(onLikeClick);
        }
    }
}
