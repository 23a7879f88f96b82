/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.push.ge, a shrunk name): a push request, whose
 * b_4() names its target.
 */
package com.xiaomi.push;

public class ge {

    private String target;

    public String b_4() {
        return target;
    }
}
