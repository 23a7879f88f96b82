package com.vallenix.android.paging2;

/**
 * Which load a paged list runs: the first page (INIT) or the page after the loaded ones (NEXT).
 */
public enum LoadType {
    INIT,
    NEXT
}
