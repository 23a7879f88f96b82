package com.vallenix.android.uni.data.question;

/**
 * An accessory that holds the options of a choice question, each in rich text (UBB).
 */
public class RichOptionAccessory extends Accessory {
    private String[] options;

    public String[] getOptions() {
        return options;
    }
}
