package com.vallenix.android.tracker.view;

/**
 * An event on a view of a page: its name and what happened (shown or clicked).
 */
public class ViewEvent {

    public enum EventType {
        SHOW,
        CLICK
    }

    public final String name;
    public final EventType type;

    public ViewEvent(String name, EventType type) {
        this.name = name;
        this.type = type;
    }
}
