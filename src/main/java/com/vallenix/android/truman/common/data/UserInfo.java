package com.vallenix.android.truman.common.data;

/**
 * A user of a live room as the engine reports it (or as a page builds it for the teacher):
 * id, name and user type (1 for the teacher).
 */
public class UserInfo {
    private long id;
    private String name;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
