package com.vallenix.android.truman.common.data;

/**
 * An event of the room sent by the engine. Events of type 3 come from a bszx study room and are
 * read as BszxRoomEvent.
 */
public class RoomEvent {

    /** A room event of a bszx study room (type 3). */
    public static class BszxRoomEvent extends RoomEvent {
    }
}
