package com.vallenix.android.truman.common.data;

/**
 * An action in a room's study group (join, leave and the like), as the engine sends it.
 */
public class GroupActionInfo {
}
