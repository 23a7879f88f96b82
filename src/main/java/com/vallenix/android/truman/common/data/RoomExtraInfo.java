package com.vallenix.android.truman.common.data;

/**
 * Extra room information the engine sends besides RoomInfo.
 */
public class RoomExtraInfo {
}
