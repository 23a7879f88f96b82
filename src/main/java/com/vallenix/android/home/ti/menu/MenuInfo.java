package com.vallenix.android.home.ti.menu;

import java.util.List;

/**
 * The menus of the question bank home: the cover menu, the practice menu, the user menu, and the
 * keypoint entry whose type picks the keypoint tree.
 */
public class MenuInfo {
    public List<MenuItem> cover;
    public List<MenuItem> playExercises;
    public List<MenuItem> users;
    public MenuItem keypoint;
    /** Whether the course's questions can be searched (home shows its search buttons then). */
    public boolean search;

    public boolean searchable() {
        return search;
    }

    /**
     * A menu entry: its type (what it opens), name, icon, the page it opens and its mark (a badge
     * text; markType 1 shows it until clicked, 2 always).
     */
    public static class MenuItem {
        public String type;
        public String name;
        public String icon;
        public String url;
        public String mark;
        public int markType;
    }
}
