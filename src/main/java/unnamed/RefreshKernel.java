package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** SmartRefreshLayout's RefreshKernel under the name the app's headers use. */
public interface RefreshKernel extends com.scwang.smartrefresh.layout.api.RefreshKernel {

    /** The kernel under this name. */
    static RefreshKernel of(com.scwang.smartrefresh.layout.api.RefreshKernel kernel) {
        if (kernel == null || kernel instanceof RefreshKernel) {
            return (RefreshKernel) kernel;
        }
        return new RefreshKernel() {
            @Override
            public com.scwang.smartrefresh.layout.api.RefreshKernel b(RefreshState state) {
                return kernel.b(state);
            }

            @Override
            public com.scwang.smartrefresh.layout.api.RefreshKernel c() {
                return kernel.c();
            }
        };
    }
}
