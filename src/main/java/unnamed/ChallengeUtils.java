/*
 * Keeps a product name in a ViewModel scoped to an activity and turns it into event parameters,
 * and computes a per-item gain rate between two challenges. saveProductName stores the name
 * through the activity's ViewModelProvider, and getProductParams reads it back from the activity
 * found from a context. When both resolve the same activity they share one model; otherwise the
 * name is null in the parameters.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.training_camp.challege.data.Challenge;
import com.vallenix.android.training_camp.challege.data.ChallengeItem;

public class ChallengeUtils {

    public static EventTracker getProductParams(Context context) {
        FragmentActivity activity = (FragmentActivity) ContextUtils.getActivity(context);
        // Uses the activity's default factory, so if no model exists yet one is created here with
        // productName still null.
        ProductNameViewModel viewModel = new ViewModelProvider(activity).get(ProductNameViewModel.class);
        return viewModel.toRequestParams();
    }

    public static void saveProductName(BaseActivity activity, String productName) {
        new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            @NonNull
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ProductNameViewModel();
            }
        }).get(ProductNameViewModel.class).productName = productName;

    }

    /**
     * Returns the gain for the first item in prepareChallenge whose id matches, or 0 when the list
     * is empty, no id matches or the denominator is not positive; prepareChallenge must not be
     * null. Example for a course other than "shenlun": stage 30 correct of 50, item 18 of 30 gives
     * 12 / 20 = 0.6.
     */
    public static float getItemGainRate(Challenge challenge, Challenge prepareChallenge, ChallengeItem item) {
        if (EmptyChecker.isEmptyCollection(prepareChallenge.challengeItems)) {
            return 0;
        }
        for (ChallengeItem stageItem : prepareChallenge.challengeItems) {
            if (stageItem.id != item.id) {
                continue;
            }
            if (TextUtils.equals("shenlun", challenge.getTiCourse())) {
                float fullDif = stageItem.fullScore - item.fullScore;
                if (fullDif <= 0) {
                    return 0;
                }
                // fullDif is a float, so this divides as floats: scores 70 and 40 with full scores
                // 100 and 60 give 30 / 40 = 0.75.
                return (stageItem.score - item.score) / fullDif;
            } else {
                int correctDif = stageItem.correctCount - item.correctCount;
                int totalDif = stageItem.totalQuestionCount - item.totalQuestionCount;
                if (totalDif <= 0) {
                    return 0;
                }
                // Multiplying by 1.0f first avoids integer division, which would turn 12 / 20 into
                // 0.
                return 1.0f * correctDif / totalDif;
            }
        }
        return 0;
    }

    public static class ProductNameViewModel extends ViewModel {
        public String productName;


        public EventTracker toRequestParams() {
            EventTracker eventTracker = EventTracker.create();
            eventTracker.reset();
            eventTracker.put("product_name", productName);
            return eventTracker;
        }
    }
}
