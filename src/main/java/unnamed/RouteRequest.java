package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to open a route: the path (which may end in a query string), the values handed to the
 * screen, intent flags and, for a result, a request code. Made with {@link Builder}.
 */
public class RouteRequest {

    private final String path;
    private final Map<String, Object> params;
    private final int flags;
    private final int requestCode;
    private final int enterAnim;
    private final int exitAnim;

    private RouteRequest(Builder builder) {
        this.path = builder.path;
        this.params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
        this.flags = builder.flags;
        this.requestCode = builder.requestCode;
        this.enterAnim = builder.enterAnim;
        this.exitAnim = builder.exitAnim;
    }

    public String getPath() {
        return path;
    }

    /** The path with the parameters as its query: "/a" with x=1 and y=b c gives "/a?x=1&y=b+c". */
    public String toUrl() {
        StringBuilder url = new StringBuilder(path == null ? "" : path);
        char separator = url.indexOf("?") >= 0 ? '&' : '?';
        for (Map.Entry<String, Object> param : params.entrySet()) {
            try {
                url.append(separator).append(java.net.URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(java.net.URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            separator = '&';
        }
        return url.toString();
    }

    /** The values for the screen, in the order they were added. */
    public Map<String, Object> getParams() {
        return params;
    }

    public int getFlags() {
        return flags;
    }

    /** The request code for a result, or -1 when no result is wanted. */
    public int getRequestCode() {
        return requestCode;
    }

    /** The launch options (animations) of the screen; requests carry none, so the default ones apply. */
    public androidx.core.app.ActivityOptionsCompat getOptions() {
        return null;
    }

    /** The enter animation of the opened screen, or 0 for the default one. */
    public int getEnterAnim() {
        return enterAnim;
    }

    /** The exit animation of the screen left behind, or 0 for the default one. */
    public int getExitAnim() {
        return exitAnim;
    }

    public static class Builder {
        private String path;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private int flags;
        private int requestCode = -1;
        private int enterAnim;
        private int exitAnim;

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /** Same as {@link #setPath(String)}. */
        public Builder uriPath(String path) {
            return setPath(path);
        }

        public Builder path(String path) {
            return setPath(path);
        }

        public Builder uri(String path) {
            return setPath(path);
        }

        public Builder uri(Uri uri) {
            return setPath(uri.toString());
        }

        /** A link, e.g. "/pk/friendRoom?id=1"; only its path and query are routed. */
        public Builder setUrl(String url) {
            return setPath(url);
        }

        public Builder url(String url) {
            return setPath(url);
        }

        /** Appends name=value to the query of the link set so far. */
        public Builder addQuery(String name, String value) {
            return path == null ? this : setPath(Uri.parse(path).buildUpon().appendQueryParameter(name, value).build().toString());
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder flags(int flags) {
            return setFlags(flags);
        }

        public Builder addFlags(int flags) {
            this.flags |= flags;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder requestCode(int requestCode) {
            return setRequestCode(requestCode);
        }

        public Builder putExtra(String name, Object value) {
            params.put(name, value);
            return this;
        }

        public Builder addParam(String name, Object value) {
            return putExtra(name, value);
        }

        public Builder putParam(String name, Object value) {
            return putExtra(name, value);
        }

        public Builder put(String name, Object value) {
            return putExtra(name, value);
        }

        public Builder param(String name, Object value) {
            return putExtra(name, value);
        }

        public Builder addExtra(String name, Object value) {
            return putExtra(name, value);
        }

        public Builder extra(String name, Object value) {
            return putExtra(name, value);
        }

        /** The animations of the screen opened (enter) and of the one it covers (exit). */
        public Builder setAnimations(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        /** Same as {@link #setAnimations}. */
        public Builder transition(int enterAnim, int exitAnim) {
            return setAnimations(enterAnim, exitAnim);
        }

        public RouteRequest build() {
            return new RouteRequest(this);
        }
    }
}
