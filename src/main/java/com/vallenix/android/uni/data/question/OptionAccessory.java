package com.vallenix.android.uni.data.question;

/**
 * An accessory that holds the options of a choice question.
 */
public class OptionAccessory extends Accessory {
    private String[] options;

    public String[] getOptions() {
        return options;
    }
}
