package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.vallenix.android.router.model.RouteMeta;

import com.vallenix.android.router.annotation.RequestParam;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens screens by path. Route tables ({@link RouteProvider}) are registered at start; a path such as
 * "/moment/topic/12?from=home" is matched against their patterns, and the best match's activity is
 * started by Intent with the path variables, the query values and the request's values as extras.
 */
public class Router {

    private static final Router INSTANCE = new Router();
    private static final Pattern VARIABLE = Pattern.compile("\\{([a-zA-Z_][a-zA-Z0-9_]*)(?::([^}]+))?\\}");

    private final List<Route> routes = new ArrayList<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    /** Same as {@link #getInstance()}. */
    public static Router get() {
        return INSTANCE;
    }

    /** Adds every route of a table. */
    public synchronized void register(RouteProvider table) {
        for (RouteMeta meta : table.routeList()) {
            routes.add(new Route(meta));
        }
    }

    public boolean open(Context context, String path) {
        return open(context, new RouteRequest.Builder().setPath(path).build());
    }

    /**
     * Starts the screen of the request's path. A web address that no route matches goes to the
     * app's link handler (which opens it at /browser). Returns false, opening nothing, when no
     * registered route matches.
     */
    public boolean open(Context context, RouteRequest request) {
        Intent intent = context != null ? resolve(context, request) : null;
        if (intent == null) {
            return context != null && request.getPath() != null && request.getPath().matches("https?://.*")
                    && LinkHandler.handle(context, request.getPath());
        }
        if (context instanceof Activity) {
            if (request.getRequestCode() >= 0) {
                ((Activity) context).startActivityForResult(intent, request.getRequestCode());
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent, animations(context, request));
        }
        if (context instanceof Activity && request.getEnterAnim() != 0) {
            ((Activity) context).overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
        }
        return true;
    }

    /** The launch options carrying the request's animations, or null when it has none. */
    private static android.os.Bundle animations(Context context, RouteRequest request) {
        if (request.getEnterAnim() == 0) {
            return null;
        }
        return android.app.ActivityOptions.makeCustomAnimation(context, request.getEnterAnim(),
                request.getExitAnim()).toBundle();
    }

    /** Same as {@link #open(Context, RouteRequest)}. */
    public boolean openRequest(Context context, RouteRequest request) {
        return open(context, request);
    }

    /** Opens from a fragment, so that a result comes back to the fragment. */
    public boolean open(Fragment fragment, String path) {
        return open(fragment, new RouteRequest.Builder().setPath(path).build());
    }

    public boolean open(Fragment fragment, RouteRequest request) {
        Intent intent = fragment.getContext() != null ? resolve(fragment.getContext(), request) : null;
        if (intent == null) {
            return false;
        }
        if (request.getRequestCode() >= 0) {
            fragment.startActivityForResult(intent, request.getRequestCode());
        } else {
            fragment.startActivity(intent);
        }
        return true;
    }

    /** Same as {@link #open(Fragment, RouteRequest)}; the request carries the request code. */
    public boolean startForResult(Fragment fragment, RouteRequest request) {
        return open(fragment, request);
    }

    /** Same as {@link #open(Fragment, RouteRequest)}. */
    public boolean route(Fragment fragment, RouteRequest request) {
        return open(fragment, request);
    }

    /** Same as {@link #open(Context, RouteRequest)}. */
    public boolean route(Context context, RouteRequest request) {
        return open(context, request);
    }

    public boolean route(Context context, String path) {
        return open(context, path);
    }

    /** Opens the path with a request code (negative for none) and extra intent flags. */
    public boolean route(Context context, String path, int requestCode, int flags) {
        return open(context, new RouteRequest.Builder().setPath(path).requestCode(requestCode)
                .addFlags(flags).build());
    }

    /**
     * Resolves the request and hands its intent to the callback to start, with the request code
     * when it has one. Returns false, starting nothing, when no registered route matches.
     */
    public boolean navigate(Context context, NavigationCallback callback, RouteRequest request) {
        Intent intent = context != null ? resolve(context, request) : null;
        if (intent == null) {
            return false;
        }
        if (request.getRequestCode() >= 0) {
            callback.startActivityForResult(intent, request.getRequestCode(), null);
        } else {
            callback.startActivity(intent, null);
        }
        return true;
    }

    /** Same as {@link #open(Context, String)}. */
    public boolean openPath(Context context, String path) {
        return open(context, path);
    }

    /** Opens the path for a result that comes back to the activity under the request code. */
    public boolean openPathForResult(Context context, String path, int requestCode) {
        return route(context, path, requestCode, 0);
    }

    /** Same as {@link #open(Context, RouteRequest)}. */
    public boolean navigate(Context context, RouteRequest request) {
        return open(context, request);
    }

    public boolean navigate(Context context, String path) {
        return open(context, path);
    }

    /** Same as {@link #open(Fragment, RouteRequest)}. */
    public boolean navigateFrom(Fragment fragment, RouteRequest request) {
        return open(fragment, request);
    }

    /** Opens a link; only its path and query are routed. */
    public boolean openUrl(Context context, String url) {
        return open(context, url);
    }

    public boolean routeUrl(Context context, String url) {
        return open(context, url);
    }

    /** Same as {@link #openUrl(Fragment, String)}. */
    public boolean routeUrl(Fragment fragment, String url) {
        return openUrl(fragment, url);
    }

    /** Same as {@link #openUrl}. */
    public boolean openLink(Context context, String url) {
        return openUrl(context, url);
    }

    /** Opens a link from a fragment, so that a result comes back to it. */
    public boolean openLinkFrom(Fragment fragment, String url) {
        return open(fragment, url);
    }

    /** Same as {@link #openLinkFrom}. */
    public boolean openUrl(Fragment fragment, String url) {
        return openLinkFrom(fragment, url);
    }

    /**
     * Fills the page's {@link com.vallenix.android.router.annotation.RequestParam} and path variable fields from its
     * intent's extras (the parameter's name, else its alternate name); a field whose parameter is
     * absent keeps its value.
     */
    public void inject(android.app.Activity activity) {
        inject(activity.getIntent() == null ? null : activity.getIntent().getExtras(), activity);
    }

    /** Fills the target's parameter fields from the bundle, as {@link #inject(android.app.Activity)} does from an intent. */
    public void inject(Bundle extras, Object activity) {
        if (extras == null) {
            return;
        }
        for (Class<?> c = activity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                com.vallenix.android.router.annotation.RequestParam param =
                        field.getAnnotation(com.vallenix.android.router.annotation.RequestParam.class);
                com.vallenix.android.router.annotation.PathVariable variable =
                        field.getAnnotation(com.vallenix.android.router.annotation.PathVariable.class);
                if (param == null && variable == null) {
                    continue;
                }
                String given = param != null ? param.value() : variable.value();
                String name = given.isEmpty() ? field.getName() : given;
                if (param != null && !extras.containsKey(name) && !param.alternate().isEmpty()) {
                    name = param.alternate();
                }
                if (!extras.containsKey(name)) {
                    continue;
                }
                Object value = convert(extras.get(name), field.getType());
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(activity, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The extra as the field's type; a string becomes a number or boolean as the field needs. */
    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String text = String.valueOf(value);
        try {
            if (type == int.class || type == Integer.class) {
                return Integer.parseInt(text);
            } else if (type == long.class || type == Long.class) {
                return Long.parseLong(text);
            } else if (type == boolean.class || type == Boolean.class) {
                return Boolean.parseBoolean(text);
            } else if (type == double.class || type == Double.class) {
                return Double.parseDouble(text);
            } else if (type == float.class || type == Float.class) {
                return Float.parseFloat(text);
            } else if (type == String.class) {
                return text;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    /**
     * The intent for the best route of the request's path, with its extras and flags, or null
     * when no registered route matches.
     */
    public Intent resolve(Context context, RouteRequest request) {
        if (request.getPath() == null) {
            return null;
        }
        // A link that begins with its path is read as a file URI's, so that a ':' in its query
        // ("?qrUrl=https://...") is not taken for the end of a scheme.
        Uri uri = Uri.parse(request.getPath().startsWith("/") ? "file://" + request.getPath() : request.getPath());
        String path = uri.getPath();
        Route best = null;
        Map<String, String> bestVariables = null;
        synchronized (this) {
            for (Route route : routes) {
                Map<String, String> variables = route.match(path);
                if (variables != null && (best == null || route.meta.getPriority() > best.meta.getPriority())) {
                    best = route;
                    bestVariables = variables;
                }
            }
        }
        if (best == null) {
            return null;
        }

        Intent intent = new Intent(context, best.meta.getDestination());
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> variable : bestVariables.entrySet()) {
            extras.putString(variable.getKey(), variable.getValue());
        }
        if (uri.isHierarchical() && uri.getQuery() != null) {
            for (String name : uri.getQueryParameterNames()) {
                extras.putString(name, uri.getQueryParameter(name));
            }
        }
        for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
            putValue(extras, param.getKey(), param.getValue());
        }
        intent.putExtras(extras);
        intent.addFlags(request.getFlags());
        return intent;
    }

    private static void putValue(Bundle extras, String name, Object value) {
        if (value == null || value instanceof String) {
            extras.putString(name, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(name, (Long) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(name, (Boolean) value);
        } else if (value instanceof Double) {
            extras.putDouble(name, (Double) value);
        } else if (value instanceof Float) {
            extras.putFloat(name, (Float) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(name, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(name, (Serializable) value);
        } else if (value instanceof com.vallenix.android.json.IJsonable) {
            extras.putString(name, ((com.vallenix.android.json.IJsonable) value).writeJson());
        } else {
            extras.putString(name, String.valueOf(value));
        }
    }

    /** A registered route with its path pattern compiled. */
    private static final class Route {
        final RouteMeta meta;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final List<Integer> groups = new ArrayList<>();

        Route(RouteMeta meta) {
            this.meta = meta;
            StringBuilder regex = new StringBuilder();
            Matcher matcher = VARIABLE.matcher(meta.getPath());
            int last = 0;
            int group = 1;
            while (matcher.find()) {
                regex.append(Pattern.quote(meta.getPath().substring(last, matcher.start())));
                names.add(matcher.group(1));
                groups.add(group);
                String sub = matcher.group(2) != null ? matcher.group(2) : "[^/]+";
                regex.append('(').append(sub).append(')');
                group += 1 + Pattern.compile(sub).matcher("").groupCount();
                last = matcher.end();
            }
            regex.append(Pattern.quote(meta.getPath().substring(last)));
            pattern = Pattern.compile(regex.toString());
        }

        /** The path variables when the path matches, or null. */
        Map<String, String> match(String path) {
            if (path == null) {
                return null;
            }
            Matcher matcher = pattern.matcher(path);
            if (!matcher.matches()) {
                return null;
            }
            Map<String, String> variables = new LinkedHashMap<>();
            for (int i = 0; i < names.size(); i++) {
                variables.put(names.get(i), matcher.group(groups.get(i)));
            }
            return variables;
        }
    }
}
