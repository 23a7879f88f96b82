package unnamed;

import android.net.Uri;

/** Builds the app's web and API addresses and adds query parameters to URLs. */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** A path on the app's server as a full URL. */
    public static String build(String path) {
        return Environment.getBaseUrl() + (path.startsWith("/") ? "" : "/") + path;
    }

    /** A full URL for an address that may be only a path or lack its scheme. */
    public static String toFullUrl(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return build(url);
    }

    /** The URL with the query parameter added; the value is encoded. */
    public static String appendParam(String url, String name, String value) {
        String separator = url.contains("?") ? "&" : "?";
        return url + separator + Uri.encode(name) + "=" + Uri.encode(value == null ? "" : value);
    }

    /** Same as {@link #appendParam}. */
    public static String appendParameter(String url, String name, String value) {
        return appendParam(url, name, value);
    }

    /** Same as {@link #appendParam}. */
    public static String addQueryParam(String url, String name, String value) {
        return appendParam(url, name, value);
    }

    /** The web page that shows a shared exercise report of the course. */
    public static String getReportShareUrl(int courseId, String shareId) {
        return appendParam(build("/report/share.html?courseId=" + courseId), "shareId", shareId);
    }
}
