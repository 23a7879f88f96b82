package com.vallenix.android.truman.common.data;

/**
 * The engine's notice that a user was put out of the room.
 */
public class KickUserMessage {
}
