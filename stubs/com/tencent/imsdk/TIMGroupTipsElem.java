/*
 * Stand-in for com.tencent.imsdk.TIMGroupTipsElem of Tencent's instant-messaging SDK (IM SDK 4.x),
 * which no Maven registry serves: the element of a group event (a member joined or left, the
 * group's profile changed).
 */
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
}
