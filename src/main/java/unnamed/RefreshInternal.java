/*
 * Lets SmartRefreshLayout's header and footer callbacks reach implementers with the layout as this
 * package's RefreshLayout. Each default method wraps the library layout with RefreshLayout.of and
 * calls the abstract overload of the same name and arguments, so implementers write only those
 * overloads. onStartAnimator has no such default here.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * What {@link RefreshHeader} and {@link RefreshFooter} share: SmartRefreshLayout's callbacks that take
 * the layout under its {@link RefreshLayout} name; the
 * library's callbacks hand on to them.
 */
public interface RefreshInternal extends com.scwang.smartrefresh.layout.api.RefreshInternal {

    void onInitialized(RefreshLayout layout, int height, int maxDragHeight);

    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    void onStartAnimator(RefreshKernel kernel, int height, int maxDragHeight);

    int onFinish(RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    @Override
    default void onInitialized(com.scwang.smartrefresh.layout.api.RefreshLayout layout, int height,
            int maxDragHeight) {
        // RefreshLayout.of hands back a layout already of this type as it is and null as null, and
        // wraps any other through its getLayout.
        onInitialized(RefreshLayout.of(layout), height, maxDragHeight);
    }

    @Override
    default void onReleased(com.scwang.smartrefresh.layout.api.RefreshLayout layout, int height,
            int maxDragHeight) {
        onReleased(RefreshLayout.of(layout), height, maxDragHeight);
    }

    @Override
    default int onFinish(com.scwang.smartrefresh.layout.api.RefreshLayout layout, boolean success) {
        // The overload's result goes back to the library unchanged.
        return onFinish(RefreshLayout.of(layout), success);
    }

    @Override
    default void onStateChanged(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout,
            RefreshState oldState, RefreshState newState) {
        onStateChanged(RefreshLayout.of(refreshLayout), oldState, newState);
    }
}
