package com.vallenix.android.truman.common.data;

/**
 * A study group dissolved in the room, as the engine sends it.
 */
public class GroupDissolutionInfo {
}
