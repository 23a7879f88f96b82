package unnamed;

/**
 * A ReactiveSource that also answers requestFusion with an int mode.
 */
public interface FusionFlowable<T> extends ReactiveSource<T> {

    int requestFusion(int mode);
}
