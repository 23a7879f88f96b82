package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * The shared material (text) that several questions are asked about.
 */
public class Material extends BaseData {
    private int id;
    private String content;
    private Accessory[] accessories;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /** The material's accessories, such as its translation. */
    public Accessory[] getAccessories() {
        return accessories;
    }
}
