/*
 * Stand-in for SmartRefreshLayout 1.x by scwang90 (com.scwang.smartrefresh.layout), which no registry serves:
 * the states of a refresh layout.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    ReleaseToTwoLevel,
    TwoLevelReleased,
    Refreshing,
    Loading,
    TwoLevel,
    RefreshFinish,
    LoadFinish;

    public boolean isOpening() {
        return this == Refreshing || this == Loading || this == TwoLevel;
    }
}
