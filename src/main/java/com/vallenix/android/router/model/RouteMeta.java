package com.vallenix.android.router.model;

/**
 * One route: a path pattern, its priority and the screen it opens. A path may hold variables,
 * "{userId}" or with a pattern "{topicId:\d+}"; when several routes match a path, the one with the
 * highest priority wins.
 */
public class RouteMeta {

    /** What a route opens. */
    public enum Type {
        ACTIVITY
    }

    private final String path;
    private final int priority;
    private final Class<?> destination;
    private final Type type;

    public RouteMeta(String path, int priority, Class<?> destination, Type type) {
        this.path = path;
        this.priority = priority;
        this.destination = destination;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getPriority() {
        return priority;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public Type getType() {
        return type;
    }
}
