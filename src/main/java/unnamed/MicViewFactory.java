/*
 * Creates MicBaseView instances for MicViewManager from the Context stored at construction.
 * Landscape requests get a MicView$LandMicView, which also receives the ViewGroup; all other
 * requests get a PortraitMicView built only from the context and the presenter.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.MicBaseView;
import com.vallenix.android.module.video.refact.webrtc.offline.MicView$LandMicView;

public class MicViewFactory implements MicViewManager.MicViewCreator {
    public Context mContext;

    public MicViewFactory(Context context) {
        this.mContext = context;
    }

    @Override // unnamed.MicViewManager.MicViewCreator
    public MicBaseView createMicView(int index, boolean landscape, MicBasePresenter micBasePresenter, ViewGroup viewGroup) {
        if (landscape) {
            return new MicView$LandMicView(this.mContext, micBasePresenter, viewGroup);
        }
        return new PortraitMicView(this.mContext, micBasePresenter);
    }
}
