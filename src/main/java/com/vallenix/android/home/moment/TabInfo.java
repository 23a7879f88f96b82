package com.vallenix.android.home.moment;

/** One tab of the discovery page: its id, its title and, for a web tab, its page. */
public class TabInfo {

    public int id;
    public String name;
    public String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
