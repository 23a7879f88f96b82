package com.vallenix.android.paging2;

import java.util.List;

/**
 * A change to a paged list: the whole new list (data), what changed (actionType, the changed items
 * and where they start) and how an adapter should be told (notifyType).
 */
public class PageResult<T> {

    /** What happened to the list. */
    public enum ActionType {
        ACTION_TYPE_SET,
        ACTION_TYPE_INSERT,
        ACTION_TYPE_REMOVE,
        ACTION_TYPE_MOD
    }

    /** How the adapter is notified: per change, fully, or not at all. */
    public enum NotifyType {
        NOTIFY_TYPE_ITEM,
        NOTIFY_TYPE_ALL,
        NOTIFY_TYPE_DISABLE
    }

    public final List<T> data;
    public final ActionType actionType;
    public final List<T> changedData;
    public final int position;
    public final NotifyType notifyType;

    public PageResult(List<T> data, ActionType actionType, List<T> changedData, int position,
                      NotifyType notifyType) {
        this.data = data;
        this.actionType = actionType;
        this.changedData = changedData;
        this.position = position;
        this.notifyType = notifyType;
    }
}
