/*
 * Represents one node of a keypoint tree: its parent id, level and child array, plus question
 * counts, request settings, filter flags and progress reports. It completes BaseKeypoint with
 * Keypoint as the node type, so getChildren and the level accessors override the base. Callers can
 * build or adjust a node through the setters, but additional can only be read.
 */
package com.vallenix.android.uni.data;

import com.vallenix.android.uni.data.sikao.ProgressReport;

public class Keypoint extends BaseKeypoint<Keypoint> {
    /**
     * These are values for requestType; the field is 0, the same as REQUEST_TYPE_QUESTION, until
     * setRequestType changes it.
     */
    public static final int REQUEST_TYPE_QUESTION = 0;
    public static final int REQUEST_TYPE_GIANT = 1;
    public static final int REQUEST_TYPE_MATERIAL = 2;
    private boolean additional;
    private String desc;
    private boolean giantOnly;
    private boolean choiceOnly;
    private boolean isSmart;
    private int count;
    private int answerCount;
    private int parentId;
    private int requestType;
    private int requestNum;
    private ProgressReport[] progresses;

    /**
     * May be null for a leaf or an unset node; getChildrenCount and getFirstChild treat null as no
     * children, but getChildren returns it as is.
     */
    protected Keypoint[] children;
    private int level;

    public int getParentId() {
        return this.parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAnswerCount() {
        return this.answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getRequestNum() {
        return this.requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public int getRequestType() {
        return this.requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public Keypoint[] getChildren() {
        return this.children;
    }

    public void setChildren(Keypoint[] children) {
        this.children = children;
    }

    public int getChildrenCount() {
        return this.children != null ? this.children.length : 0;
    }

    /**
     * Returns null both when children is null and when it is an empty array, so callers cannot
     * tell those cases apart here.
     */
    public Keypoint getFirstChild() {
        return getChildrenCount() > 0 ? this.children[0] : null;
    }

    public boolean isSmart() {
        return this.isSmart;
    }

    public void setSmart(boolean smart) {
        this.isSmart = smart;
    }

    public boolean isGiantOnly() {
        return this.giantOnly;
    }

    public void setGiantOnly(boolean giantOnly) {
        this.giantOnly = giantOnly;
    }

    public boolean isChoiceOnly() {
        return this.choiceOnly;
    }

    public void setChoiceOnly(boolean choiceOnly) {
        this.choiceOnly = choiceOnly;
    }

    /**
     * This is the only accessor for additional; no method here changes it from its default of
     * false.
     */
    public boolean isAdditional() {
        return this.additional;
    }

    public ProgressReport[] getProgresses() {
        return this.progresses;
    }

    public void setProgresses(ProgressReport[] progresses) {
        this.progresses = progresses;
    }
}
