package com.vallenix.android.uni.data.sikao;

import com.vallenix.android.uni.data.question.Accessory;

/**
 * The laws a solution cites, the primary ones first, then the secondary ones.
 */
public class LawAccessory extends Accessory {
    public static final int TYPE = 183;

    private Law[] primary;
    private Law[] second;

    @Override
    public int getType() {
        return TYPE;
    }

    public Law[] getPrimary() {
        return primary;
    }

    public Law[] getSecond() {
        return second;
    }
}
