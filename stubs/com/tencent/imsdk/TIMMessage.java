/*
 * Stand-in for com.tencent.imsdk.TIMMessage of Tencent's instant-messaging SDK (IM SDK 4.x), which
 * no Maven registry serves: a message, made of the elements added to it.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();

    /** Adds an element; 0 when it was added. */
    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }
}
