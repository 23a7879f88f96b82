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

    /** The colour of a colour resource, for a background. */
    static int resolveResource(android.content.Context context, int colorRes) {
        return androidx.core.content.ContextCompat.getColor(context, colorRes);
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
}
