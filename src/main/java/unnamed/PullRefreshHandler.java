package unnamed;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A pull-to-refresh callback that also decides whether the frame may refresh: by default when its
 * content is scrolled to the top.
 */
public abstract class PullRefreshHandler implements RefreshHandler {

    public boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
