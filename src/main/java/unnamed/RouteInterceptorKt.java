/*
 * Static defaults that each take the interceptor as their first argument and leave routing as it
 * is. The start hook does nothing, the redirect and meta-matched hooks return the request and the
 * meta they were given, and both intercept checks return false.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.router.model.RouteMeta;

import java.util.List;

/**
 * Default implementations of the route interceptor callbacks.
 */
public final class RouteInterceptorKt {
    public static void onRouteStart(RouteInterceptor interceptor, Context context, RouteRequest routeRequest, RouteCallback routeCallback) {
    }

    public static RouteRequest onRouteRedirect(RouteInterceptor interceptor, Context context, RouteRequest routeRequest, RouteCallback routeCallback) {
        return routeRequest;
    }

    public static boolean shouldInterceptRoute(RouteInterceptor interceptor, Context context, NavigationCallback navigationCallback, RouteRequest routeRequest) {
        return false;
    }

    public static boolean shouldInterceptMeta(RouteInterceptor interceptor, Context context, RouteRequest routeRequest, RouteMeta routeMeta) {
        return false;
    }

    public static RouteMeta onMetaMatched(RouteInterceptor interceptor, Context context, RouteRequest routeRequest, RouteMeta routeMeta, List list) {
        return routeMeta;
    }
}
