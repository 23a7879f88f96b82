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

    /** The exit animation of a page opened from the side. */
    int animExitLeftRight = com.vallenix.android.kuaiji.R.anim.activity_out;
    /** The exit animation of a page opened from below. */
    int animExitUpDown = com.vallenix.android.kuaiji.R.anim.view_out_top_down;

    @Deprecated
    default void logDeprecated(String message) {
        DebugLogHelper.logTagged(this, message);
    }

    default void warn(String event, String comment) {
        DebugLogHelper.logErrorMarked(this, event, comment);
    }

    default void debug(String message) {
        DebugLogHelper.logDebug(this, message);
    }

    default void debugTagged(String tag, String message) {
        DebugLogHelper.logInfo(this, tag, message);
    }

    default String getDebugTag() {
        return DebugLogHelper.getDebugTag(this);
    }

    default void error(String event, String comment) {
        DebugLogHelper.logDebugMarked(this, event, comment);
    }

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

    // Helpers of the papers, reports and mock exam screens.

    /** A score with at most one decimal, without a trailing ".0": 86.0 gives "86", 86.25 "86.3". */
    static String formatScore(double score) {
        return formatNumber(score);
    }

    /** A number with at most one decimal, without a trailing ".0". */
    static String formatNumber(double value) {
        java.math.BigDecimal rounded = new java.math.BigDecimal(value).setScale(1, java.math.RoundingMode.HALF_UP);
        return rounded.stripTrailingZeros().toPlainString();
    }

    /** A rank (a percentage) as shown after "击败": one decimal at most. */
    static String formatRank(double rank) {
        return formatNumber(rank);
    }

    /** The colour of the resource in the current theme. */
    static int getThemeColor(android.content.Context context, int colorRes) {
        return context.getResources().getColor(DialogManager.getInstance().resolve(context, colorRes));
    }

    /** The resource to use for resId in that theme ("_night" resources in the night theme). */
    static int getThemedResId(android.content.Context context, DialogManager.Theme theme, int resId) {
        DialogManager plugin = DialogManager.getInstance();
        DialogManager.Theme current = plugin.theme;
        plugin.theme = theme;
        try {
            return plugin.resolve(context, resId);
        } finally {
            plugin.theme = current;
        }
    }

    /** Whether the night theme is on. */
    public static boolean isDarkTheme(Object context) {
        return DialogManager.getInstance().theme == DialogManager.Theme.NIGHT;
    }

    /** Whether views may draw into a hardware layer (Android 3.0 on). */
    public static boolean supportsHardwareLayer() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
    }

    /** Lets go of the drawables that the view and its children hold, so their bitmaps can be freed. */
    static void releaseView(android.view.View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
            view.setBackground(null);
        }
        if (view instanceof android.widget.ImageView) {
            ((android.widget.ImageView) view).setImageDrawable(null);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseView(group.getChildAt(i));
            }
        }
    }

    /** False for an activity that is finishing or gone; true for any other context. */
    static boolean isAlive(Object context) {
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    static void hideSoftInput(android.content.Context context, android.view.View view) {
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Tip (a string resource) for a verification code left empty. */
    int emptyCodeTip = com.vallenix.android.kuaiji.R.string.tip_veri_code_empty;
    /** Tip (a string resource) for a verification code of the wrong length. */
    int codeLengthTip = com.vallenix.android.kuaiji.R.string.tip_veri_code_length;

    /** "" where the text is that long, else the tip (a string resource). */
    static String checkLength(android.content.Context context, String text, int length, int tipRes) {
        return text != null && text.length() == length ? "" : context.getString(tipRes);
    }

    /** Tip (a string resource) for a field left empty. */
    int TIP_EMPTY_INPUT = com.vallenix.android.kuaiji.R.string.tip_input_empty;
    /** Tip (a string resource, with the limit) for a text too short or too long. */
    int TIP_LENGTH_LIMIT = com.vallenix.android.kuaiji.R.string.tip_length_limit;
    /** Tip (a string resource) for a text with characters that are not allowed. */
    int TIP_INVALID_CHARS = com.vallenix.android.kuaiji.R.string.tip_invalid_chars;
    /** Tips (string resources, with the limit) for a password too short and too long. */
    int passwordTooShortRes = com.vallenix.android.kuaiji.R.string.tip_password_too_short;
    int passwordTooLongRes = com.vallenix.android.kuaiji.R.string.tip_password_too_long;

    /** "" where the text is min to max characters long, else the tip for too short or too long. */
    static String checkLength(String text, int min, int max, String tooShort, String tooLong) {
        int length = text == null ? 0 : text.length();
        return length < min ? tooShort : length > max ? tooLong : "";
    }

    /** The tip for the current password typed (empty, shorter than 6 or longer than 32), or null. */
    static String checkOldPassword(String password, String emptyTip, String tooShortTip, String tooLongTip) {
        if (password == null || password.isEmpty()) {
            return emptyTip;
        }
        String length = checkLength(password, 6, 32, tooShortTip, tooLongTip);
        return length.isEmpty() ? null : length;
    }

    /**
     * The tip for a new password and its repetition, or null where both will do: each given, min to
     * max characters long, and the same.
     */
    static String checkNewPassword(String password, String confirm, int min, int max, String emptyTip,
            String tooShortTip, String tooLongTip, String emptyConfirmTip, String notSameTip) {
        if (password == null || password.isEmpty()) {
            return emptyTip;
        }
        String length = checkLength(password, min, max, tooShortTip, tooLongTip);
        if (!length.isEmpty()) {
            return length;
        }
        if (confirm == null || confirm.isEmpty()) {
            return emptyConfirmTip;
        }
        return password.equals(confirm) ? null : notSameTip;
    }

    /** Whether the device is on a Wi-Fi network now. */
    static boolean isWifiConnected(android.content.Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }

    /** Dims (or shows fully) a view. */
    static void setAlpha(android.view.View view, float alpha) {
        view.setAlpha(alpha);
    }

    /** Opens a page of the app. */
    static void launch(android.app.Activity activity, Class<? extends android.app.Activity> page) {
        activity.startActivity(new android.content.Intent(activity, page));
    }

    /** An API error that the page shows nothing for: logged against what met it. */
    static void handleError(Object source, ApiError error) {
        logException(source, error);
    }

    /**
     * What customer service is told of the signed-in user, in this order: email, phone number,
     * nickname ("" for what is not known). The account name is an email or a phone number.
     */
    static java.util.ArrayList<String> getServiceContacts() {
        AccountManager account = AccountManager.getInstance();
        String name = account.getUserName() == null ? "" : account.getUserName();
        int type = AccountTypeHelper.getAccountType(name);
        java.util.ArrayList<String> contacts = new java.util.ArrayList<>();
        contacts.add(type == AccountTypeHelper.AccountType.EMAIL ? name : "");
        contacts.add(type == AccountTypeHelper.AccountType.PHONE ? name : "");
        contacts.add(account.getNickname() == null ? "" : account.getNickname());
        return contacts;
    }

    /** Same as {@link #getServiceContacts()}. */
    static java.util.ArrayList<String> getUserContactInfo() {
        return getServiceContacts();
    }

    /** Whether the phone number is a mobile number; a toast tells the user where it is not. */
    static boolean checkPhone(android.content.Context context, String phone) {
        String tip = null;
        if (phone == null || phone.trim().isEmpty()) {
            tip = context.getString(com.vallenix.android.kuaiji.R.string.tip_phone_empty);
        } else if (AccountTypeHelper.getAccountType(phone) != AccountTypeHelper.AccountType.PHONE) {
            tip = context.getString(com.vallenix.android.kuaiji.R.string.tip_phone_invalid);
        }
        if (tip != null) {
            DensityUtils.toastText(tip);
        }
        return tip == null;
    }

    /** Whether the number typed in the field is a mobile number; see {@link #checkPhone(android.content.Context, String)}. */
    static boolean checkPhoneInput(android.content.Context context, android.widget.EditText input) {
        return checkPhone(context, input.getText().toString().trim());
    }

    /** Same as {@link #checkPhoneInput(android.content.Context, android.widget.EditText)}. */
    static boolean checkPhone(android.content.Context context, android.widget.EditText input) {
        return checkPhoneInput(context, input);
    }

    /**
     * Whether the password may be used: 6 to 20 characters, and the same as its confirmation. A
     * toast tells the user where it may not.
     */
    static boolean checkPassword(android.content.Context context, String password, String confirm) {
        String tip = null;
        if (password == null || password.isEmpty()) {
            tip = context.getString(com.vallenix.android.kuaiji.R.string.tip_password_empty);
        } else if (password.length() < 6 || password.length() > 20) {
            tip = context.getString(com.vallenix.android.kuaiji.R.string.tip_password_length);
        } else if (!password.equals(confirm)) {
            tip = context.getString(com.vallenix.android.kuaiji.R.string.tip_password_not_same);
        }
        if (tip != null) {
            DensityUtils.toastText(tip);
        }
        return tip == null;
    }

    /** The tip for an account name of that type (see AccountTypeHelper), or null where it will do. */
    static String checkAccountInput(android.content.Context context, int type, String account) {
        if (account == null || account.trim().isEmpty()) {
            return context.getString(com.vallenix.android.kuaiji.R.string.tip_account_empty);
        }
        if (type == AccountTypeHelper.AccountType.UNKNOWN) {
            return context.getString(com.vallenix.android.kuaiji.R.string.tip_account_invalid);
        }
        return null;
    }

    /** An exception that stopped what the user asked: logged, and the user told that it failed. */
    static void handleException(android.content.Context context, Exception error) {
        logException(context, error);
        DensityUtils.toastText(context.getString(com.vallenix.android.kuaiji.R.string.tip_operation_failed));
    }

    /** Logs a failure against the page that met it. */
    static void error(Object source, Throwable error) {
        android.util.Log.e(source == null ? "Logger" : source.getClass().getSimpleName(), "", error);
    }

    /** The text URL-encoded in that charset; the text itself if the charset is unknown. */
    static String encode(String text, String charset) {
        try {
            return java.net.URLEncoder.encode(text, charset);
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    static boolean isFullUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** The resource's name for log lines; its number when the context does not know it. */
    static String getResourceName(android.content.Context context, int resId) {
        try {
            return context.getResources().getResourceEntryName(resId);
        } catch (android.content.res.Resources.NotFoundException e) {
            return String.valueOf(resId);
        }
    }

    static void startActivity(android.app.Activity activity, Class<? extends android.app.Activity> target) {
        activity.startActivity(new android.content.Intent(activity, target));
    }

    static void recycle(android.graphics.Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** The text with the characters from start to end in that colour. */
    static CharSequence highlight(android.content.Context context, CharSequence text, int colorRes, int start, int end) {
        android.text.SpannableString span = new android.text.SpannableString(text);
        span.setSpan(new android.text.style.ForegroundColorSpan(getThemeColor(context, colorRes)),
                Math.max(0, start), Math.min(text.length(), end), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The text with the characters from start to end in that text appearance. */
    public static CharSequence highlightText(android.content.Context context, CharSequence text, int styleRes, int start, int end) {
        android.text.SpannableString span = new android.text.SpannableString(text);
        span.setSpan(new android.text.style.TextAppearanceSpan(context, styleRes),
                Math.max(0, start), Math.min(text.length(), end), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Where the app can be downloaded, the link that shares end with. */
    static String getShareUrl() {
        return "http://a.app.qq.com/o/simple.jsp?pkgname=" + AppContext.get().getPackageName();
    }

    /** A number rounded to a whole one: 87.5 gives "88". */
    static String formatInt(double value) {
        return String.valueOf(Math.round(value));
    }

    /** Logs an exception that the page caught and went on from. */
    static void logException(Object source, Throwable error) {
        android.util.Log.w(source == null ? "Logger" : source.getClass().getSimpleName(), error);
    }

    /** Starts the log of a page's session with the app's package and version. */
    static void init(android.content.Context context) {
        android.util.Log.i("Logger", context.getPackageName() + " "
                + com.vallenix.android.common.FbAppConfig.getInstance().getVersionName());
    }

    /** A page met a signed-out user: logged, and the user is sent to sign in. */
    static void handleLoginError(android.content.Context context, LoginException error) {
        logException(context, error);
        LoginHelper.toLogin(context);
    }

    /** An API error that the page shows nothing for: logged against the page or request that met it. */
    static void handleApiError(Object source, ApiError error) {
        logException(source, error);
    }

    /** Same as {@link #isAlive(Object)}. */
    static boolean isContextAlive(Object context) {
        return isAlive(context);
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

    // local store helpers (uni/storage)

    /** The ids as the list of an SQL IN clause, such as "(1,2,3)"; ints need no quoting. */
    static String toInClause(int[] ids) {
        StringBuilder builder = new StringBuilder("(");
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(ids[i]);
        }
        return builder.append(')').toString();
    }

    /** Puts each item in the slot of its id in ids (every slot with that id); slots without an item stay null. */
    static <T> void permute(java.util.List<? extends T> items, int[] ids, T[] result, IdExtractor extractor) {
        for (T item : items) {
            int id = extractor.extractId(item);
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == id) {
                    result[i] = item;
                }
            }
        }
    }

    /** The same as permute, with the id read by an IdProvider. */
    static <T> void fillByIds(java.util.List<? extends T> items, int[] ids, T[] result, final IdProvider provider) {
        permute(items, ids, result, new IdExtractor() {
            @Override
            public int extractId(Object object) {
                return provider.idOf(object);
            }
        });
    }

    /** The same as permute, with the key read by a KeyExtractor. */
    static <T> void fillByKeys(java.util.List<? extends T> items, int[] keys, T[] result, KeyExtractor<T> extractor) {
        for (T item : items) {
            int key = extractor.keyOf(item);
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] == key) {
                    result[i] = item;
                }
            }
        }
    }

    /** The category a solution source's keypoint lists are stored under: 0 for the plain tree, then one per mode. */
    static int toInt(SolutionSource source) {
        return source == null || source.mode == null ? 0 : source.mode.ordinal() + 1;
    }

    /**
     * The cache version of a course's data for the signed-in user: one number made from the
     * versions that the cache_version table (CacheVersionTable) keeps for the given keys of
     * {@link com.vallenix.android.uni.data.CacheVersion}, so that a change of any of them gives
     * another number. Keys without a stored version count as 0.
     */
    static int cacheVersionOf(int courseId, String[] items) {
        com.vallenix.android.uni.data.CacheVersion stored =
                storedCacheVersion(courseId, UserManager.getInstance().getUserId());
        long[] versions = new long[items.length];
        for (int i = 0; i < items.length; i++) {
            versions[i] = stored == null ? 0 : stored.getVersion(items[i]);
        }
        return java.util.Arrays.hashCode(versions);
    }

    /** The row of the cache_version table for the course and user; null while the table holds none. */
    private static com.vallenix.android.uni.data.CacheVersion storedCacheVersion(int courseId, int userId) {
        DbManager manager = DbManager.getInstance();
        for (DbTableDefinition table : manager.getTables()) {
            if (!"cache_version".equals(table.tableName())) {
                continue;
            }
            try (android.database.Cursor cursor = manager.open(table).rawQuery(
                    "SELECT content FROM cache_version WHERE courseId=? AND userId=?",
                    new String[]{String.valueOf(courseId), String.valueOf(userId)})) {
                String json = cursor.moveToFirst() ? cursor.getString(0) : null;
                return json == null || json.isEmpty()
                        ? null : JsonParser.parseJson(json, com.vallenix.android.uni.data.CacheVersion.class);
            } catch (JsonException e) {
                return null;
            }
        }
        // No CacheVersionTable was made, so no version was stored.
        return null;
    }

    /**
     * The data of a stored entry while it is still good: stored at or after timestamp (when
     * timestamp is not -1) and under cacheVersion (when cacheVersion is not -1). Null otherwise.
     */
    static <T> T unwrapExpiration(String json, long timestamp, int cacheVersion,
            com.google.gson.reflect.TypeToken<com.vallenix.android.common.data.DataWithExpiration<T>> typeToken) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        com.vallenix.android.common.data.DataWithExpiration<T> entry = JsonParser.fromJson(json, typeToken);
        if (entry == null
                || (timestamp != -1L && entry.getUpdateTime() < timestamp)
                || (cacheVersion != -1 && entry.getCacheVersion() != cacheVersion)) {
            return null;
        }
        return entry.getData();
    }

    /**
     * Lets the frame refresh by pull: it shows the classic header, asks a {@link PullRefreshHandler}
     * whether the content may be pulled (any other listener: when the content is at its top), and
     * tells the listener when a refresh begins.
     */
    static void setupPullRefresh(android.content.Context context, in.srain.cube.views.ptr.PtrFrameLayout frame,
            final RefreshListener listener) {
        in.srain.cube.views.ptr.PtrClassicDefaultHeader header = new in.srain.cube.views.ptr.PtrClassicDefaultHeader(context);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout ptr, android.view.View content,
                    android.view.View headerView) {
                if (listener instanceof PullRefreshHandler) {
                    return ((PullRefreshHandler) listener).canRefresh(ptr, content, headerView);
                }
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(ptr, content, headerView);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout ptr) {
                listener.onRefresh();
            }
        });
    }

    static int getDimensionPixelSize(android.content.Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** Whether the device is on a network that downloads may use without asking: Wi-Fi. */
    static boolean isAllowedNetwork(android.content.Context context) {
        return isWifiConnected(context);
    }

    /** A size in bytes as "1.5M", "12K" or "300B". */
    static String formatFileSize(long bytes) {
        if (bytes >= 1024L * 1024) {
            return String.format(java.util.Locale.ROOT, "%.1fM", bytes / (1024.0 * 1024));
        }
        if (bytes >= 1024) {
            return (bytes / 1024) + "K";
        }
        return bytes + "B";
    }

    /** A price in yuan as "¥99.00". */
    static String formatPrice(float price) {
        return String.format(java.util.Locale.ROOT, "¥%.2f", price);
    }

    /** A lecture image (such as a teacher's avatar) by its id, among the lecture course's (22) images; a full URL stays. */
    static String getImageUrl(String imageId) {
        if (imageId == null || imageId.isEmpty() || isFullUrl(imageId)) {
            return imageId;
        }
        return ImageUrlUtils.getImageUrl(22, imageId);
    }

    /** The system's screen brightness, 0 to 255. */
    static int getBrightness(android.content.Context context) {
        return android.provider.Settings.System.getInt(context.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    static boolean isAutoBrightness(android.content.Context context) {
        return android.provider.Settings.System.getInt(context.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, 0)
                == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /**
     * Lights the activity's window at that brightness (0 to 255, at least minimum); the system's
     * own setting is left as it is.
     */
    static void setBrightness(android.app.Activity activity, int brightness, int minimum) {
        setWindowBrightness(activity, Math.max(brightness, minimum));
    }

    /** The window's brightness, 0 to 255; a negative value gives the window back the system's. */
    static void setWindowBrightness(android.app.Activity activity, int brightness) {
        android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness < 0
                ? android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.max(1, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }

    /** Gives the window back the system's (automatic) brightness. */
    static void restoreAutoBrightness(android.app.Activity activity) {
        setWindowBrightness(activity, -1);
    }

    /** Writes an int system setting; false where the app may not write settings. */
    static boolean putSystemInt(android.content.Context context, String name, int value) {
        try {
            return android.provider.Settings.System.putInt(context.getContentResolver(), name, value);
        } catch (SecurityException e) {
            return false;
        }
    }

    /** The kind of the active network: "NETWORKTYPE_WIFI", "NETWORKTYPE_MOBILE" or "NETWORKTYPE_NONE". */
    @SuppressWarnings("deprecation")
    static String getNetworkType(android.content.Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NETWORKTYPE_NONE";
        }
        return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "NETWORKTYPE_WIFI" : "NETWORKTYPE_MOBILE";
    }

    /** The same as {@link #setupPullRefresh}. */
    static void attachRefresh(android.content.Context context, in.srain.cube.views.ptr.PtrFrameLayout frame,
            RefreshListener listener) {
        setupPullRefresh(context, frame, listener);
    }

    /** A number with at most that many decimals, without trailing zeros. */
    static String formatNumber(double value, int decimals) {
        java.math.BigDecimal rounded = new java.math.BigDecimal(value).setScale(decimals, java.math.RoundingMode.HALF_UP);
        return rounded.stripTrailingZeros().toPlainString();
    }

    /**
     * The signed-in user's contact for customer service: email, phone and nickname, in that order.
     * The account name is the email or the phone the user signed in with; the other stays empty.
     */
    static java.util.ArrayList<String> getContactInfo() {
        AccountManager account = AccountManager.getInstance();
        String name = account.getAccount();
        boolean isEmail = name != null && name.contains("@");
        java.util.ArrayList<String> contact = new java.util.ArrayList<>();
        contact.add(isEmail ? name : "");
        contact.add(!isEmail && name != null ? name : "");
        contact.add(account.getNickname());
        return contact;
    }

    /** Logs the message under the tag (its text). */
    static void debug(Object tag, String message) {
        android.util.Log.d(String.valueOf(tag), message);
    }

    /** The name=value pairs of a URL's query, decoded; none for a null query. */
    static java.util.List<org.apache.http.NameValuePair> parseQuery(String query) {
        java.util.List<org.apache.http.NameValuePair> pairs = new java.util.ArrayList<>();
        if (query == null || query.isEmpty()) {
            return pairs;
        }
        for (String part : query.split("&")) {
            int equals = part.indexOf('=');
            String name = equals < 0 ? part : part.substring(0, equals);
            String value = equals < 0 ? "" : part.substring(equals + 1);
            pairs.add(new org.apache.http.message.BasicNameValuePair(
                    java.net.URLDecoder.decode(name, java.nio.charset.StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(value, java.nio.charset.StandardCharsets.UTF_8)));
        }
        return pairs;
    }

    // question types: 1 single choice, 2 multi choice, 3 indefinite choice, 5 true or false

    static boolean isSingleChoiceType(int type) {
        return type == 1;
    }

    static boolean isSingleChoice(int type) {
        return isSingleChoiceType(type);
    }

    static boolean isMultiChoiceType(int type) {
        return type == 2;
    }

    static boolean isTrueFalse(int type) {
        return type == 5;
    }

    /** Types whose answer is a choice of options. */
    static boolean isChoiceType(int type) {
        return type == 1 || type == 2 || type == 3 || type == 5;
    }

    /** Types with one right answer that the app checks itself: the choice types. */
    static boolean isObjectiveType(int type) {
        return isChoiceType(type);
    }

    /** The label shown before a question of that type. */
    static String typeLabel(int type) {
        return QuestionTypeHelper.label(type);
    }

    /** The UBB label put before the content; the content follows it. */
    static String withSuffix(String content, String label) {
        return label + (content == null ? "" : content);
    }

    static String prependText(String content, String prefix) {
        return withSuffix(content, prefix);
    }

    /** The characters an underlined blank may be written with: spaces, full-width spaces and underscores. */
    static boolean isUnderlineChar(char c) {
        return c == ' ' || c == '\u3000' || c == '_' || c == '\u00a0';
    }

    static boolean isNotNull(Object value) {
        return value != null;
    }

    /** The first accessory of that class, or null. */
    static <T extends com.vallenix.android.uni.data.question.Accessory> T findAccessory(
            com.vallenix.android.uni.data.question.Accessory[] accessories, Class<T> type) {
        if (accessories != null) {
            for (com.vallenix.android.uni.data.question.Accessory accessory : accessories) {
                if (type.isInstance(accessory)) {
                    return type.cast(accessory);
                }
            }
        }
        return null;
    }

    /** The labelled text with that label, or null. */
    static com.vallenix.android.uni.data.question.solution.LabelContentAccessory findLabelContent(
            com.vallenix.android.uni.data.question.Accessory[] accessories, String label) {
        if (accessories != null) {
            for (com.vallenix.android.uni.data.question.Accessory accessory : accessories) {
                if (accessory instanceof com.vallenix.android.uni.data.question.solution.LabelContentAccessory
                        && label.equals(((com.vallenix.android.uni.data.question.solution.LabelContentAccessory) accessory).getLabel())) {
                    return (com.vallenix.android.uni.data.question.solution.LabelContentAccessory) accessory;
                }
            }
        }
        return null;
    }

    /** The "miaoshaji" (instant trick) text of a solution, or null. */
    static com.vallenix.android.uni.data.question.solution.LabelContentAccessory findMiaoshajiAccessory(
            com.vallenix.android.uni.data.question.Accessory[] accessories) {
        return findLabelContent(accessories, "miaoshaji");
    }

    /** The resource to use in the current theme, for setBackgroundResource; the app has the day theme only. */
    static int resolveResource(android.content.Context context, int colorRes) {
        return colorRes;
    }

    static void setViewAlpha(android.view.View view, float alpha) {
        view.setAlpha(alpha);
    }

    /** Whether the view follows the app's theme; the app has the day theme only. */
    static boolean isThemeSupported(android.content.Context context) {
        return true;
    }

    /** The big-endian int at offset in bytes. */
    static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
    }

    /** Logs a message or error under the class of its source. */
    static void log(Object source, Object message) {
        android.util.Log.w(source == null ? "Logger" : source.getClass().getSimpleName(), String.valueOf(message),
                message instanceof Throwable ? (Throwable) message : null);
    }

    /** Logs the formatted message under the class of its source. */
    static void log(Object source, String format, Object... args) {
        log(source, (Object) String.format(format, args));
    }

    /** Logs a debug value. */
    static void d(Object message) {
        android.util.Log.d("Logger", String.valueOf(message));
    }

    // uni requests (BaseApi)

    /** The root of the uni APIs, e.g. "https://api.app-host.example/android". */
    static String baseUrl() {
        return StringEncoder.getApiHost() + "/android";
    }

    /** The API root of the current course, e.g. ".../android/cjkj". */
    static String getApiUrlPrefix() {
        return ApiUrls.baseUrlOf(CourseManager.getInstance().getCurrentPrefix());
    }

    /** The HTTP status of a failed request. */
    static int statusCode(ApiException e) {
        return e.statusCode;
    }

    /**
     * The HTTP status of a failed request: of the {@link ApiException} itself or the one it was
     * caused by; -1 where there is none (the request never got an answer).
     */
    static int getStatusCode(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof ApiException) {
                return ((ApiException) t).statusCode;
            }
            if (t instanceof com.vallenix.android.network.exception.HttpStatusException) {
                return ((com.vallenix.android.network.exception.HttpStatusException) t).getStatusCode();
            }
        }
        return -1;
    }

    /** Same as {@link #logException(Object, Throwable)}. */
    static void logError(Object source, Throwable error) {
        logException(source, error);
    }

    // ---- the uni question pages (uni1) ----

    /** Logs a problem that the page met and went on from. */
    static void error(Object source, String message) {
        android.util.Log.e(source == null ? "Logger" : source.getClass().getSimpleName(), message);
    }

    /** Type 4, the type between the choice types 1 to 3 and true or false (5): filling in blanks. */
    static boolean isBlankFillingType(int type) {
        return type == 4;
    }

    /** A question answered in one place, not by options (filling in blanks): the answer sheet gives it one. */
    static boolean isSingleOptionType(int type) {
        return isBlankFillingType(type);
    }

    /** The question types whose answers the server counts (the choice types): they carry meta. */
    static boolean hasQuestionMeta(int type) {
        return isChoiceType(type);
    }

    /** The question's accessories (options and the like); null when there is no question. */
    static com.vallenix.android.uni.data.question.Accessory[] getAccessories(
            com.vallenix.android.uni.data.question.Question question) {
        return question == null ? null : question.getAccessories();
    }

    /** The option indexes of a choice such as "0,2". */
    static int[] parseChoice(String choice) {
        return AnswerStatusHelper.parseChoices(choice);
    }

    /** Whether the user answered: there is a user answer and it holds an answer. */
    static boolean hasAnswer(com.vallenix.android.uni.data.question.UserAnswer userAnswer) {
        return userAnswer != null && userAnswer.getAnswer() != null;
    }

    /** A sign-in or API error that the page shows nothing for: logged against the page that met it. */
    static void handleError(Object source, Exception error) {
        logException(source, error);
    }

    /** Opens the address in the app's web page, or in the browser when the app has none for it. */
    static void openUrl(android.content.Context context, String url) {
        LectureRouter.openUrl(context, url);
    }

    /** Re-reads the theme's colours of a view that follows the theme. */
    static void refreshTheme(Object view) {
        if (view instanceof ThemeRefreshable) {
            ((ThemeRefreshable) view).applyTheme();
        }
    }

    /** Same as {@link #isPaperType(int)}: paper sheets have chapters, with titles on the answer card. */
    static boolean isChapterType(int sheetType) {
        return isPaperType(sheetType);
    }

    // ---- the question screens (question) ----

    /** Sheet types 1 and 2 are papers: their sheets have chapters and their report is the paper report. */
    static boolean isPaperType(int sheetType) {
        return sheetType == 1 || sheetType == 2;
    }

    /**
     * The days left until the user's exam (its quiz's date, "yyyy-MM-dd"), today counting as 0;
     * 0 when the exam is past or has no date.
     */
    static int getExamCountDownDays() {
        com.vallenix.android.uni.data.profile.Quiz quiz = AccountManager.getInstance().getQuiz();
        if (quiz == null || quiz.getDate() == null) {
            return 0;
        }
        try {
            java.time.LocalDate exam = java.time.LocalDate.parse(quiz.getDate().trim());
            long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), exam);
            return (int) Math.max(0, days);
        } catch (java.time.format.DateTimeParseException e) {
            return 0;
        }
    }

    /** Same as {@link #getExamCountDownDays()}. */
    static int getCountdownDays() {
        return getExamCountDownDays();
    }

    /**
     * The image at the uri scaled down (by powers of two) to fit within maxWidth by maxHeight;
     * keepRatio keeps its proportions, as decoding by a sample size always does.
     */
    static android.graphics.Bitmap decodeBitmap(android.net.Uri uri, int maxWidth, int maxHeight, boolean keepRatio)
            throws java.io.IOException {
        android.content.ContentResolver resolver = AppContext.get().getContentResolver();
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (java.io.InputStream in = resolver.openInputStream(uri)) {
            android.graphics.BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (bounds.outWidth > (long) maxWidth * sample || bounds.outHeight > (long) maxHeight * sample) {
            sample *= 2;
        }
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = sample;
        try (java.io.InputStream in = resolver.openInputStream(uri)) {
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new java.io.IOException("not an image: " + uri);
            }
            return bitmap;
        }
    }

    /** Logs an exception that the page caught and went on from, with what it was doing. */
    static void logError(Object source, String message, Throwable error) {
        android.util.Log.w(source == null ? "Logger" : source.getClass().getSimpleName(), message, error);
    }

    /** The ids of the items, in their order, as the extractor reads them. */
    static int[] collectIds(java.util.List<?> items, IdExtractor extractor) {
        int[] ids = new int[items == null ? 0 : items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = extractor.extractId(items.get(i));
        }
        return ids;
    }

    /** The wanted ids that are not among those held, in the wanted order: {5, 3, 8} less {3} gives {5, 8}. */
    static int[] findMissing(int[] held, int[] wanted) {
        java.util.Set<Integer> have = new java.util.HashSet<>();
        if (held != null) {
            for (int id : held) {
                have.add(id);
            }
        }
        java.util.List<Integer> missing = new java.util.ArrayList<>();
        if (wanted != null) {
            for (int id : wanted) {
                if (!have.contains(id)) {
                    missing.add(id);
                }
            }
        }
        int[] result = new int[missing.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = missing.get(i);
        }
        return result;
    }

    /** The label of a question type, e.g. "单选题" for 1. */
    static String getTypeName(int type) {
        return QuestionTypeHelper.label(type);
    }

    /** The UBB text with the prefix put at the start of its first paragraph. */
    static String insertPrefix(String ubb, String prefix) {
        if (ubb == null) {
            return prefix;
        }
        if (ubb.startsWith("[p]")) {
            return "[p]" + prefix + ubb.substring(3);
        }
        return prefix + ubb;
    }

    /** A question's source as a UBB paragraph, e.g. "[p]来源：2020年国考[/p]". */
    static String formatSource(String source) {
        return "[p]来源：" + source + "[/p]";
    }

    /**
     * The index of the chapter that holds the question at that index, counting each chapter's
     * questions in order; -1 when the chapters hold fewer questions (or there are none).
     */
    static int chapterIdAt(com.vallenix.android.uni.data.question.Chapter[] chapters, int questionIndex) {
        if (chapters == null) {
            return -1;
        }
        int end = 0;
        for (int i = 0; i < chapters.length; i++) {
            end += chapters[i].getQuestionCount();
            if (questionIndex < end) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows the container that a fragment has just been added to, over the page's other views;
     * elevationDp lifts it so that it stays above them.
     */
    static void setupContainer(android.view.ViewGroup container, int elevationDp) {
        if (container == null) {
            return;
        }
        container.setVisibility(android.view.View.VISIBLE);
        container.bringToFront();
        container.setTranslationZ(elevationDp * container.getResources().getDisplayMetrics().density);
    }

    /** Makes the folder at that path, with its parents, when it is missing; the path back. */
    static String ensureDir(String path) {
        FileUtil.ensureDir(new java.io.File(path));
        return path;
    }

    /** What is wrong with the account typed for signing in: none typed, or neither a phone nor an email; null when fine. */
    static String checkAccount(android.content.Context context, int accountType, String account) {
        if (account == null || account.trim().isEmpty()) {
            return context.getString(com.vallenix.android.kuaiji.R.string.tip_account_empty);
        }
        if (accountType == AccountTypeHelper.AccountType.UNKNOWN) {
            return context.getString(com.vallenix.android.kuaiji.R.string.tip_account_invalid);
        }
        return null;
    }

    /** What is wrong with the password typed for signing in: none typed, or not 6 to 20 characters; null when fine. */
    static String checkPassword(android.content.Context context, String password) {
        if (password == null || password.isEmpty()) {
            return context.getString(com.vallenix.android.kuaiji.R.string.tip_password_empty);
        }
        if (password.length() < 6) {
            return context.getString(com.vallenix.android.kuaiji.R.string.tip_password_too_short, 6);
        }
        if (password.length() > 20) {
            return context.getString(com.vallenix.android.kuaiji.R.string.tip_password_too_long, 20);
        }
        return null;
    }
}
