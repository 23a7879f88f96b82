package com.vallenix.android.router.model;

/**
 * One entry of a route table: a path pattern, its priority and the class it opens.
 */
public class RouteMeta {

    public enum Type {
        ACTIVITY
    }

    private final String path;
    private final int priority;
    private final Class<?> clazz;
    private final Type type;

    public RouteMeta(String path, int priority, Class<?> clazz, Type type) {
        this.path = path;
        this.priority = priority;
        this.clazz = clazz;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getPriority() {
        return priority;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public Type getType() {
        return type;
    }
}
