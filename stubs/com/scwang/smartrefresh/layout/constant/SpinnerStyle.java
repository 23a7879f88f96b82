/*
 * Stand-in for SmartRefreshLayout 1.x by scwang90 (com.scwang.smartrefresh.layout), which no registry serves:
 * how a header or footer moves while the content is pulled.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Moves with the content. */
    Translate,
    /** Stays behind the content, which slides off it. */
    FixedBehind
}
