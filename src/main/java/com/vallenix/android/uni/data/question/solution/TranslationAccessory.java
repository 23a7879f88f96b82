package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.uni.data.question.Accessory;

/**
 * The translation of a material: its words with their translated words, and the whole text
 * translated.
 */
public class TranslationAccessory extends Accessory {
    private String[] words;
    private String[] transWords;
    private String translation;

    public String[] getWords() {
        return words;
    }

    public String[] getTransWords() {
        return transWords;
    }

    public String getTranslation() {
        return translation;
    }
}
