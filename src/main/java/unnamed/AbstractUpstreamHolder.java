package unnamed;

/**
 * Holds the source this operator subscribes to. The source is fixed at construction.
 */
public abstract class AbstractUpstreamHolder extends Observable {
    public final ObservableSource upstream;

    public AbstractUpstreamHolder(ObservableSource upstream) {
        this.upstream = upstream;
    }
}
