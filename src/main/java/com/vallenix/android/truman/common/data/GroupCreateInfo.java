package com.vallenix.android.truman.common.data;

/**
 * A study group created in the room, as the engine sends it.
 */
public class GroupCreateInfo {
}
