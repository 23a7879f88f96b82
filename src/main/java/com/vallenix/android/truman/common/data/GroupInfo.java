package com.vallenix.android.truman.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A study group of a live room: its name and its members.
 */
public class GroupInfo {
    private String name;
    private List<UserInfo> members = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<UserInfo> getMembers() {
        return members;
    }
}
