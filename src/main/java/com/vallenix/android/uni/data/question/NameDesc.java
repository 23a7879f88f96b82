/*
 * Holds a name and a description. The no-argument constructor leaves both null; the other
 * constructor sets both.
 */
package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

public class NameDesc extends BaseData {
    private String name;
    private String desc;

    public NameDesc() {
    }

    public NameDesc(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
