package unnamed;

/** Told how a route that an interceptor saw went on. */
public interface RouteCallback {
}
