/*
 * Static helpers that route a message either to AppLogger or to LogHolder.logger, tagging it with
 * the logger's debug tag or with a caller-supplied tag.
 */
package unnamed;

import com.vallenix.android.log.logback.ExternalMarker;

/**
 * 调试日志辅助工具
 */
public final class DebugLogHelper {

    public static void logDebug(Logger logger, String m) {
        logger.debugTagged(logger.getDebugTag(), m);
    }

    @Deprecated
    public static void logTagged(Logger logger, String m) {
        final String debugTag = logger.getDebugTag();
        AppLogger.info(debugTag, m);
    }

    /**
     * Builds the tag from the runtime class, so a logger of class PlayerView gets
     * "IDebug-PlayerView"; subclasses get their own name.
     */
    public static String getDebugTag(Logger logger) {
        return "IDebug-" +
                logger.getClass().getSimpleName();
    }

    /**
     * 以 tag 作为 marker 打印 debug 日志
     */
    public static void logDebugMarked(Logger logger, String tag, String m) {
        // The caller's tag becomes an ExternalMarker, and the message is prefixed with the
        // logger's debug tag and a space.
        LogHolder.logger.debug(
                ExternalMarker.create(tag),
                String.format("%s %s", logger.getDebugTag(), m));
    }

    /**
     * The logger argument is not read; only the tag and message reach AppLogger.
     */
    public static void logInfo(Logger logger, String tag, String m) {
        AppLogger.info(tag, m);
    }

    public static void logErrorMarked(Logger logger, String tag, String m) {
        LogHolder.logger.error(
                ExternalMarker.create(tag),
                String.format("%s %s", logger.getDebugTag(), m));
    }
}
