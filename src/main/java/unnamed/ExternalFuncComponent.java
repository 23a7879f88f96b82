package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;

/**
 * The episode's handout in the top bar's function area: shown when the episode has one; a tap
 * opens it when it is on the device, else queues its download. The page's callback runs first
 * (the live page keeps its bars shown).
 */
public class ExternalFuncComponent implements RedPacketEventListener {

    /** Runs before the handout opens; true when the page handled the tap. */
    public interface Callback {
        boolean onClicked();
    }

    public final FbActivity activity;
    public final Episode episode;
    public final ViewGroup funcContainer;
    public final ConstraintLayout container;
    public final Callback callback;
    public final TextView handout;

    public ExternalFuncComponent(FbActivity activity, Episode episode, ViewGroup funcContainer,
                                 ConstraintLayout container, Callback callback) {
        this.activity = activity;
        this.episode = episode;
        this.funcContainer = funcContainer;
        this.container = container;
        this.callback = callback;
        handout = new TextView(activity);
        handout.setText("讲义");
        handout.setVisibility(episode.getNoteMaterialId() > 0 ? View.VISIBLE : View.GONE);
        handout.setOnClickListener(v -> openHandout());
        funcContainer.addView(handout);
    }

    public void openHandout() {
        callback.onClicked();
        EpisodeMaterial material = new EpisodeMaterial(null, episode);
        if (material.isAvailable()) {
            material.open(activity);
        } else {
            material.download();
            ToastHelper.show("讲义下载中");
        }
    }
}
