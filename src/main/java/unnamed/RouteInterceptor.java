package unnamed;

/** Looks at a route before the Router opens it; {@link RouteInterceptorKt} holds its defaults. */
public interface RouteInterceptor {
}
