/*
 * Stand-in for com.tencent.imsdk.TIMElem of Tencent's instant-messaging SDK (IM SDK 4.x), which no
 * Maven registry serves: one element (text, custom data, group tips...) of a message.
 */
package com.tencent.imsdk;

public class TIMElem {
}
