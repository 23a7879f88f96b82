/*
 * Shows an optional card for one exercise on a solution screen and stays hidden until a card of
 * display type 1 arrives. createView first observes the view model's live data for the exercise.
 * prepareContent then either shows a card the view model already has or asks it to load one, and
 * both routes end in showCard. showCard inflates the card into the container, with a button that
 * logs an event and routes to a one-to-one home page under the course prefix. A missing card or
 * one of another display type hides the holder instead.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.extra_service.QuestionCard;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class One2OneCardHolder extends ClickableRenderBase {
    public FragmentActivity activity;
    public LifecycleOwner source;
    public String coursePrefix;
    public long exerciseId;

    public LinearLayout container;
    public QuestionCardViewModel viewModel;

    public One2OneCardHolder(FragmentActivity activity, LifecycleOwner source, String coursePrefix, long exerciseId) {
        this.activity = activity;
        this.source = source;
        this.coursePrefix = coursePrefix;
        this.exerciseId = exerciseId;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        // Scoping to the activity gives every holder in that activity the same
        // QuestionCardViewModel instance.
        viewModel = new ViewModelProvider(activity).get(QuestionCardViewModel.class);
    }

    @Override
    public View createView() {
        // Observing before prepareContent means a card delivered after loadCard still reaches
        // showCard; the observer's lifetime is tied to source.
        viewModel.getCardLiveData(exerciseId)
                .observe(source, this::showCard);
        prepareContent();
        return container;
    }

    @Override
    public void prepareContent() {
        // Resets to hidden with no click target before deciding, so an earlier card is not left
        // visible while a new one loads.
        setVisibility(View.GONE);
        dispatchClick(null);
        if (viewModel.hasCard(exerciseId)) {
            showCard(viewModel.getCard(exerciseId));
        } else {
            viewModel.loadCard(exerciseId);
        }
    }

    public void showCard(QuestionCard card) {
        if (card != null && card.isTypeDisplay(1)) {
            // Clears any earlier card so repeated deliveries replace the view instead of stacking
            // it.
            container.removeAllViews();
            View view = LayoutInflater.from(activity).inflate(R.layout.solution_one2one_card_view, null);
            view.findViewById(R.id.one2one_card_reservation)
                    .setOnClickListener(view1 -> {
                        EventTracker.logEventWithId(20017023L);
                        openOne2OneHome();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                    });
            ViewUtils.addView(container, view);
            setVisibility(View.VISIBLE);
            dispatchClick(container);
        } else {
            setVisibility(View.GONE);
            dispatchClick(null);
        }
    }

    public final void openOne2OneHome() {
        RouteRequest.Builder builder = new RouteRequest.Builder();
        // For prefix "xyz" this routes to "/xyz/one2one/home" with entrySource
        // "1v1_exercise_report_answer_xyz".
        builder.uri(String.format("/%s/one2one/home", coursePrefix));
        builder.addParam("entrySource", "1v1_exercise_report_answer_" + coursePrefix);
        Router.getInstance().route(activity, builder.build());
    }
}
