/*
 * Describes one sprint menu entry with its ids, display name and open and free flags. isPaperType
 * and isKeypointType compare the type field with the two constants, so a type other than 1 or 2
 * makes both of them false.
 */
package com.vallenix.android.uni.data.protal;

import com.vallenix.android.common.data.BaseData;

/**
 * An entry of the sprint (final review) menu; its type says whether it opens papers or keypoints.
 */
public class SprintMenuItem extends BaseData {
    public static final int TYPE_PAPER = 1;
    public static final int TYPE_KEYPOINT = 2;

    private int id;
    private int menuId;
    private int type;
    private String name;
    private boolean open;
    private boolean free;

    public int getId() {
        return id;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isPaperType() {
        return type == TYPE_PAPER;
    }

    public boolean isKeypointType() {
        return type == TYPE_KEYPOINT;
    }
}
