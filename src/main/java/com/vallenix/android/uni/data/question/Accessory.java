package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * Extra content attached to a question or solution; the type tells which kind.
 */
public class Accessory extends BaseData {
    protected int type;

    public int getType() {
        return type;
    }
}
