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
}
