package com.vallenix.truman.data;

/**
 * A user who entered the live room, as the engine reports it.
 */
public class UserEntry {

    private final int id;

    public UserEntry(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
