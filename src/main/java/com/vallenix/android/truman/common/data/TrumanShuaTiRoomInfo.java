package com.vallenix.android.truman.common.data;

/**
 * The state of an exercise (shua ti) room, as the engine sends it.
 */
public class TrumanShuaTiRoomInfo {
}
