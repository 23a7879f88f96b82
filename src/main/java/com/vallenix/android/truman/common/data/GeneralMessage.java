package com.vallenix.android.truman.common.data;

/**
 * A general message packet of a live room, handed to the pages as the engine sends it.
 */
public class GeneralMessage {
}
