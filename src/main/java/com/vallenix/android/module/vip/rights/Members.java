package com.vallenix.android.module.vip.rights;

import java.util.List;

/**
 * A membership that the member centre shows on its own page: its type, name and rights.
 */
public class Members {
    private int memberType;
    private String title;
    private List<String> rights;

    public int getMemberType() {
        return memberType;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getRights() {
        return rights;
    }
}
