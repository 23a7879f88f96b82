package com.vallenix.android.mind.data;

import java.util.List;

/**
 * A node of a mind map: its topic (and, for a blank the user fills, blankType 1 and the user's
 * answer), its children, and where the map view laid it out (set by the view).
 */
public class MindBean {
    public String id;
    public String parentId;
    public String topic;
    public String userTopic;
    public int blankType;
    /** The blank's id, under which the user's answer is sent. */
    public int blankId;
    public List<MindBean> children;
    public boolean isExpanded = true;

    /** Depth from the root (0), set when laid out. */
    public int horizonLevel;
    /** The leaves under the node as shown (1 for a leaf or a collapsed node). */
    public int leafNodeNums;
    public float pointX;
    public float centerY;
    public float bottomY;
}
