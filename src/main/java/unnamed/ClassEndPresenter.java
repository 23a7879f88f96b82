package unnamed;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;

/**
 * The functions a replay page offers in its top bar around the class (the episode's handout):
 * see {@link ExternalFuncComponent}; the page's callback runs first (the replay page closes its
 * bars).
 */
public class ClassEndPresenter extends ExternalFuncComponent {

    public ClassEndPresenter(FbActivity activity, Episode episode, ViewGroup funcContainer,
                             ConstraintLayout container, Callback callback) {
        super(activity, episode, funcContainer, container, callback);
    }
}
