/*
 * Copies the page's RecyclerView into the fragment's recyclerView field and sets it back to null
 * on unbind.
 */
package com.vallenix.android.ti.pdf;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.ti.R;

import butterknife.internal.Utils;

public class DownloadPdfListFragment_ViewBinding implements Unbinder {
    public DownloadPdfListFragment target;

    @UiThread
    public DownloadPdfListFragment_ViewBinding(DownloadPdfListFragment target, View source) {
        this.target = target;
        // Throws if the layout lacks list_view or it is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DownloadPdfListFragment target = this.target;
        // A second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
