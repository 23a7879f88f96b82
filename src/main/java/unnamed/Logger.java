package unnamed;

// Logging interface whose default instance forwards to DebugLogHelper.
public interface Logger {
    /**
     * Each method passes this instance to DebugLogHelper as the first argument.
     */
    Logger DEFAULT = new Logger() {
        @Override
        @Deprecated
        public void logDeprecated(String msg) {
            DebugLogHelper.logTagged(this, msg);
        }

        @Override
        public void warn(String event, String comment) {
            // warn is routed through logErrorMarked.
            DebugLogHelper.logErrorMarked(this, event, comment);
        }

        @Override
        public void debug(String s) {
            DebugLogHelper.logDebug(this, s);
        }

        @Override
        public void debugTagged(String tag, String s) {
            DebugLogHelper.logInfo(this, tag, s);
        }

        @Override
        public String getDebugTag() {
            return DebugLogHelper.getDebugTag(this);
        }

        @Override
        public void error(String event, String comment) {
            // error is routed through logDebugMarked, so the level follows the helper, not the
            // method name.
            DebugLogHelper.logDebugMarked(this, event, comment);
        }
    };

    @Deprecated
    void logDeprecated(String message);

    void warn(String event, String comment);

    void debug(String message);

    void debugTagged(String tag, String message);

    String getDebugTag();

    void error(String event, String comment);

    /** The chosen indexes as the comma-separated text a choice answer keeps, e.g. "0,2". */
    static String toChoice(int[] choices) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < choices.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(choices[i]);
        }
        return builder.toString();
    }

    /** Whether the night configuration is in force for the given context (a Context or a View). */
    static boolean isNightMode(Object context) {
        android.content.Context c = context instanceof android.view.View
                ? ((android.view.View) context).getContext() : (android.content.Context) context;
        return c != null && (c.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /** The default text size of the UBB text views (a dimension resource). */
    int DEFAULT_TEXT_SIZE = com.vallenix.android.kuaiji.R.dimen.ubb_default_text_size;

    /** Logs a failure with its cause. */
    static void error(String event, String comment, Throwable cause) {
        android.util.Log.e(event, comment, cause);
    }

    /** The colour of a colour resource in that context's theme. */
    static int getColor(android.content.Context context, int colorRes) {
        return androidx.core.content.ContextCompat.getColor(context, colorRes);
    }

    /** The colour resource a theme attribute names; a colour resource id is returned as it is. */
    static int getColorResId(android.content.Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        try {
            if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
                return value.resourceId;
            }
        } catch (RuntimeException e) {
            // not a theme attribute
        }
        return attr;
    }

    /** The layout of a title bar (its left, title and right views). */
    int titleBarLayoutId = com.vallenix.android.kuaiji.R.layout.view_title_bar;

    /** The background of the navigation bars. */
    int navigationBarTheme = com.vallenix.android.kuaiji.R.color.navigation_bar_bg;

    /** The shadow under a bar. */
    int shadowBarTheme = com.vallenix.android.kuaiji.R.drawable.shadow_bar;

    /** The background of the fullscreen dialogs. */
    int FULLSCREEN_STYLE = com.vallenix.android.kuaiji.R.color.fullscreen_dialog_bg;
}
