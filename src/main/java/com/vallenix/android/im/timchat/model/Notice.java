package com.vallenix.android.im.timchat.model;

/** One notice of the message list. */
public class Notice {
}
