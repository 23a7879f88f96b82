/*
 * Extends the ti download list fragment, reusing its argument bundle and exposing its total size
 * and selection clearing under the names this package's callers use.
 */
package com.vallenix.android.uni.activity.paper;

import android.os.Bundle;

/**
 * The ti download list page under the names this package's DownloadPdfListActivity calls.
 */
public class DownloadPdfListFragment extends com.vallenix.android.ti.pdf.DownloadPdfListFragment {

    public static DownloadPdfListFragment newInstance(String cacheDirName, String tiCourse, int index) {
        DownloadPdfListFragment fragment = new DownloadPdfListFragment();
        // The parent factory fills the bundle, so both classes read the same keys; the parent
        // fragment it creates is discarded.
        Bundle args = com.vallenix.android.ti.pdf.DownloadPdfListFragment.newInstance(cacheDirName, tiCourse, index).getArguments();
        fragment.setArguments(args);
        return fragment;
    }

    public long getDownloadSize() {
        return getTotalSize();
    }

    public void unselectAll() {
        clearSelection();
    }
}
