/*
 * Stand-in for SmartRefreshLayout 1.x by scwang90 (com.scwang.smartrefresh.layout), which no registry serves:
 * the footer shown below the content when it is pulled up.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Shows whether all data is loaded; answers whether the footer shows that. */
    boolean setNoMoreData(boolean noMoreData);
}
