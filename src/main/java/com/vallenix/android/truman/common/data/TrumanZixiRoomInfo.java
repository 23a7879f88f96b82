package com.vallenix.android.truman.common.data;

/**
 * The state of a study (zixi) room, sent when it changes and when an exercise starts.
 */
public class TrumanZixiRoomInfo {
}
