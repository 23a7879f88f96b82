/*
 * Stands in for a logger that may not exist yet: every logging call and level check is forwarded
 * to whatever getLogger returns at that moment. Until setDelegate installs a real logger, calls go
 * to the no-op logger or, when nopIfAbsent is false, to one EventLogger built around this proxy
 * and the shared event queue. Once a delegate is set, the next call reaches it directly. logEvent
 * is a separate path that hands a LoggingEvent to the delegate through a log method found by
 * reflection.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.helpers.NOPLogger;

/**
 * A proxy to another logger instance.
 */
public class LazyLogger implements Logger2 {
    /**
     * Equality and hash code depend only on this name.
     */
    public final String name;
    /**
     * This is the delegate or wrapped Logger instance to which this
     * instance delegates requests to.
     */
    public volatile Logger2 delegate;
    /**
     * Passed to the EventLogger when getEventLogger builds it.
     */
    public Queue<QueuedLoggingEvent> eventQueue;
    /**
     * Built on first need by getEventLogger and reused after that.
     */
    public EventLogger eventLogger;
    /**
     * Set by hasLogMethod when the lookup succeeds.
     */
    public Method logMethod;
    public final boolean nopIfAbsent;
    /**
     * Null means the lookup has not run yet; after the first hasLogMethod call it holds the cached
     * answer.
     */
    public Boolean hasLogMethod;

    /**
     * A lazy initializing proxy logger.
     *
     * @param name         name of the logger
     * @param events       the common event queue
     * @param nopIfAbsent  if true always return a {@link NOPLogger} until
     *                     the actual Logger is injected
     */
    public LazyLogger(String name, Queue<QueuedLoggingEvent> events, boolean nopIfAbsent) {
        this.name = name;
        this.eventQueue = events;
        this.nopIfAbsent = nopIfAbsent;
    }

    /**
     * Return the current delegate instance if any; otherwise, a {@link NOPLogger}
     * or a {@link EventLogger} is returned.
     *
     * @return The current delegate instance or a nop instance if not injected or
     * a delegate event forwarding logger
     */
    public Logger2 getLogger() {
        // Reads the volatile field once into a local, so the null check and the return see the
        // same delegate.
        Logger2 logger = delegate;
        if (logger != null)
            return logger;
        if (nopIfAbsent)
            return NOPLogger.NOP_LOGGER;
        return getEventLogger();
    }

    public final Logger2 getEventLogger() {
        EventLogger log = eventLogger;
        if (log == null) {
            eventLogger = log = new EventLogger(this, eventQueue);
        }
        return log;
    }

    /**
     * 判断代理类是否实现了log(LoggingEvent)方法，结果会被缓存.
     */
    public boolean hasLogMethod() {
        // The answer and logMethod are cached on the first call and are not looked up again when
        // setDelegate later installs a logger of another class. That first call needs a non-null
        // delegate, since getClass is called on it.
        if (hasLogMethod != null)
            return hasLogMethod;

        try {
            // getMethod finds only public methods, including inherited ones, that take exactly one
            // LoggingEvent parameter.
            logMethod = delegate.getClass().getMethod("log", LoggingEvent.class);
            hasLogMethod = true;
        } catch (NoSuchMethodException e) {
            hasLogMethod = false;
        }
        return hasLogMethod;
    }

    /**
     * Looks only at the installed delegate, so it is false while no delegate is set, even though
     * getLogger may then return the no-op logger.
     */
    public boolean isNopLogger() {
        return delegate instanceof NOPLogger;
    }

    @Override
    public void debug(String msg) {
        // This method and every forwarding method below look up the target on each call, so a
        // delegate set later is picked up at once.
        getLogger().debug(msg);
    }

    public boolean isDelegateNull() {
        return delegate == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Requires the exact class LazyLogger, so a subclass instance never compares equal; two
        // proxies with the same name are equal whatever their delegates.
        if (o == null || (o.getClass() != LazyLogger.class))
            return false;

        LazyLogger that = (LazyLogger) o;
        if (!this.name.equals(that.name))
            return false;

        return true;
    }

    @Override
    public void error(String msg) {
        getLogger().error(msg);
    }

    public void logEvent(LoggingEvent event) {
        // Without a matching log method the event is dropped. Reflection failures, including an
        // exception thrown inside the delegate's log method, are swallowed.
        if (hasLogMethod()) {
            try {
                logMethod.invoke(delegate, event);
            } catch (IllegalAccessException
                    | IllegalArgumentException
                    | InvocationTargetException ignored) {
            }
        }
    }

    /**
     * Takes effect from the next forwarded call.
     */
    public void setDelegate(Logger2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public void info(String msg) {
        getLogger().info(msg);
    }

    @Override
    public boolean isDebugEnabled() {
        return getLogger().isDebugEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        return getLogger().isErrorEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return getLogger().isInfoEnabled();
    }

    @Override
    public boolean isTraceEnabled() {
        return getLogger().isTraceEnabled();
    }

    @Override
    public boolean isWarnEnabled() {
        return getLogger().isWarnEnabled();
    }

    @Override
    public void trace(String msg) {
        getLogger().trace(msg);
    }

    @Override
    public void warn(String msg) {
        getLogger().warn(msg);
    }

    @Override
    public void debug(String msg, Object arg) {
        getLogger().debug(msg, arg);
    }

    @Override
    public void error(String msg, Object arg1, Object arg2) {
        getLogger().error(msg, arg1, arg2);
    }

    @Override
    public void info(String msg, Object... arguments) {
        getLogger().info(msg, arguments);
    }

    @Override
    public boolean isDebugEnabled(Marker marker) {
        return getLogger().isDebugEnabled(marker);
    }

    @Override
    public boolean isErrorEnabled(Marker marker) {
        return getLogger().isErrorEnabled(marker);
    }

    @Override
    public boolean isInfoEnabled(Marker marker) {
        return getLogger().isInfoEnabled(marker);
    }

    @Override
    public boolean isTraceEnabled(Marker marker) {
        return getLogger().isTraceEnabled(marker);
    }

    @Override
    public boolean isWarnEnabled(Marker marker) {
        return getLogger().isWarnEnabled(marker);
    }

    @Override
    public void trace(String msg, Throwable t) {
        getLogger().trace(msg, t);
    }

    @Override
    public void warn(String msg, Object arg) {
        getLogger().warn(msg, arg);
    }

    @Override
    public void debug(String msg, Object arg1, Object arg2) {
        getLogger().debug(msg, arg1, arg2);
    }

    @Override
    public void error(String msg, Throwable t) {
        getLogger().error(msg, t);
    }

    @Override
    public void info(String msg, Throwable t) {
        getLogger().info(msg, t);
    }

    @Override
    public void warn(String msg, Object... arguments) {
        getLogger().warn(msg, arguments);
    }

    @Override
    public void debug(String msg, Object... arguments) {
        getLogger().debug(msg, arguments);
    }

    @Override
    public void error(Marker marker, String msg) {
        getLogger().error(marker, msg);
    }

    @Override
    public void info(Marker marker, String msg) {
        getLogger().info(marker, msg);
    }

    @Override
    public void warn(String msg, Throwable t) {
        getLogger().warn(msg, t);
    }

    @Override
    public void debug(String msg, Throwable t) {
        getLogger().debug(msg, t);
    }

    @Override
    public void error(Marker marker, String msg, Throwable t) {
        getLogger().error(marker, msg, t);
    }

    @Override
    public void warn(Marker marker, String msg) {
        getLogger().warn(marker, msg);
    }

    @Override
    public void debug(Marker marker, String msg) {
        getLogger().debug(marker, msg);
    }

    @Override
    public void warn(Marker marker, String msg, Throwable t) {
        getLogger().warn(marker, msg, t);
    }
}
