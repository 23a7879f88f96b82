/*
 * Stand-in for the Easemob chat SDK 2.x (com.easemob): an SDK event and its kinds.
 */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage,
        EventOfflineMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
