package unnamed;

/** RxJava's ObservableTransformer under its shrunk name: turns an upstream into another source. */
public interface u3d<Upstream, Downstream> {
    t3d<Downstream> a(q3d<Upstream> upstream);
}
