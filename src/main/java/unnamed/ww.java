package unnamed;

/** androidx's LifecycleObserver under its short name; hands on to {@link LifecycleObserver}. */
public interface ww extends LifecycleObserver {
}
