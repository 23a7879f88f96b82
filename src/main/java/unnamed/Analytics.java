/*
 * Every public logging method ends in record, which writes one debug line under the "Analytics"
 * tag: the kind, the event, then the detail when there is one. Page-action methods first pass
 * through recordAction, which packs action, label and an optional value into an insertion-ordered
 * map, so the logged detail keeps that order. Many methods have identical bodies and differ only
 * in name. None of them reads its context argument. The shared instance is created eagerly, and it
 * gets the application context on the first getInstance call.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.analytics.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Analytics of the older screens: named events, page actions (page, action, label[, value]),
 * failures and custom dimensions. Stand-in for the analytics service: each record is written to
 * the log.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    private static final Analytics INSTANCE = new Analytics();

    /** The application, set on first use. */
    public Context context;

    /** The Google Analytics tracker that screen hits go to. */
    public final Tracker tracker = new Tracker();

    /**
     * The context is filled only while it is still null, so later calls keep the first value.
     * get() returns this same instance.
     */
    public static Analytics getInstance() {
        if (INSTANCE.context == null) {
            INSTANCE.context = AppContext.get();
        }
        return INSTANCE;
    }

    public static Analytics get() {
        return getInstance();
    }

    /** Dimension 1: the signed-in user's id. */
    public static String getCustomDimension1() {
        return String.valueOf(AccountManager.getInstance().getUserId());
    }

    /** Dimension 2: the user's quiz id. */
    public static String getCustomDimension2() {
        return String.valueOf(AccountManager.getInstance().getQuizId());
    }

    /** Dimension 3: the device model. */
    public static String getCustomDimension3() {
        return Build.MODEL;
    }

    /**
     * Example: record("click", "buy", null) logs "click buy". With a detail, a space and the
     * detail's toString are appended, so an action logs as "page home {action=tap, label=banner}".
     */
    private void record(String kind, String event, Object detail) {
        Log.d(TAG, kind + " " + event + (detail == null ? "" : " " + detail));
    }

    /**
     * The value is stored only when it is non-null, so only the int overloads log a value key. A
     * null action or label is still stored and prints as label=null.
     */
    private void recordAction(String page, String action, String label, Object value) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("action", action);
        detail.put("label", label);
        if (value != null) {
            detail.put("value", value);
        }
        record("page", page, detail);
    }

    public void logEvent(String event) {
        record("event", event, null);
    }

    /**
     * The context is not read; this logs exactly what logEvent(String) logs.
     */
    public void logEvent(Context context, String event) {
        record("event", event, null);
    }

    /** Logs the event with a detail: its params or the error that ended it. */
    public void logEvent(Context context, String event, Object detail) {
        record("event", event, detail);
    }

    public void logEvent(String event, Map<String, String> params) {
        record("event", event, params);
    }

    public void logEvent(String page, String action, String label) {
        recordAction(page, action, label, null);
    }

    /**
     * The int is boxed and appears after the label as value=N.
     */
    public void logEvent(String page, String action, String label, int value) {
        recordAction(page, action, label, value);
    }

    public void onEvent(Context context, String event) {
        record("event", event, null);
    }

    public void onEvent(Context context, String event, Map<?, ?> params) {
        record("event", event, params);
    }

    public void onEventWithParams(Context context, String event, Map<String, String> params) {
        record("event", event, params);
    }

    public void track(Context context, String event) {
        record("event", event, null);
    }

    public void trackEvent(String event) {
        record("event", event, null);
    }

    public void trackEvent(String event, Map<String, String> params) {
        record("event", event, params);
    }

    public void trackEvent(String page, String action, String label) {
        recordAction(page, action, label, null);
    }

    public void logSimpleEvent(String event) {
        record("event", event, null);
    }

    public void logAction(String event) {
        record("event", event, null);
    }

    public void logAction(String page, String action, String label) {
        recordAction(page, action, label, null);
    }

    public void logClick(String event) {
        record("click", event, null);
    }

    public void logClick(Context context, String event) {
        record("click", event, null);
    }

    public void logClick(String page, String action, String label) {
        recordAction(page, action, label, null);
    }

    public void logPageView(Context context, String event) {
        record("view", event, null);
    }

    public void logPageEvent(Context context, String event) {
        record("event", event, null);
    }

    public void logPageEvent(String page, String action, String label) {
        recordAction(page, action, label, null);
    }

    public void logPageEvent(String page, String action, String label, int value) {
        recordAction(page, action, label, value);
    }

    public void logPageAction(String page, String action, String label) {
        recordAction(page, action, label, null);
    }

    public void logPageClick(String page, String action, String label) {
        recordAction(page, action, label, null);
    }

    public void trackPageEvent(String page, String action, String label) {
        recordAction(page, action, label, null);
    }

    public void logLabeledEvent(String page, String action, String label) {
        recordAction(page, action, label, null);
    }

    public void logEventWithLabel(String page, String action, String label) {
        recordAction(page, action, label, null);
    }

    public void logEventWithParams(String page, String action, String label) {
        recordAction(page, action, label, null);
    }

    /**
     * The price is logged under the same "value" key as any other action value, so a price of 30
     * prints as value=30.
     */
    public void logSale(String page, String action, String label, int price) {
        recordAction(page, action, label, price);
    }

    /** Logs a failed step with the error that ended it. */
    public void logFailure(Context context, String event, Object error) {
        // The error is appended through its toString, so an exception logs its class name followed
        // by its message.
        record("failure", event, error);
    }

    public void logError(Context context, String event, Object error) {
        record("failure", event, error);
    }

    public void logApiError(Context context, String event, Object error) {
        record("failure", event, error);
    }

    public void logApiException(Context context, String event, Object error) {
        record("failure", event, error);
    }

    /**
     * The screen name takes the event slot, and the whole dimension map is printed as the detail.
     */
    public void setCustomDimensions(String screen, Map<Integer, String> dimensions) {
        record("dimensions", screen, dimensions);
    }

    public void setCustomMetrics(String screen, Map<Integer, Float> metrics) {
        record("metrics", screen, metrics);
    }
}
