package unnamed;

import android.view.ViewGroup;

import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.MicBaseView;

/**
 * The mic views of a video page.
 */
public final class MicViewManager {

    private MicViewManager() {
    }

    /** Makes the mic view of one place (index) for an orientation, in the given container. */
    public interface MicViewCreator {
        MicBaseView createMicView(int index, boolean landscape, MicBasePresenter micBasePresenter, ViewGroup viewGroup);
    }
}
