package unnamed;

import io.reactivex.internal.fuseable.SimpleQueue;

/**
 * A SimpleQueue (the source the fused consumer polls) that also answers requestFusion with an int mode.
 */
public interface FusionFlowable<T> extends SimpleQueue<T> {

    int requestFusion(int mode);
}
