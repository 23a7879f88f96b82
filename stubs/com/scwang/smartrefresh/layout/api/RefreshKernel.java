/*
 * Stand-in for SmartRefreshLayout 1.x by scwang90 (com.scwang.smartrefresh.layout), which no registry serves:
 * the refresh layout's controls that a header or footer may drive.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {

    /** Sets the layout's state. */
    RefreshKernel setState(RefreshState state);

    /** Ends the two-level state and closes the layout. */
    RefreshKernel finishTwoLevel();
}
