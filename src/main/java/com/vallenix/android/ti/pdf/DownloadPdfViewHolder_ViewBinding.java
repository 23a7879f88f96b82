/*
 * Copies a downloaded PDF row's views into a DownloadPdfViewHolder's fields by resource id, and
 * sets them back to null on unbind.
 */
package com.vallenix.android.ti.pdf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.ti.R;

import butterknife.internal.Utils;

public class DownloadPdfViewHolder_ViewBinding implements Unbinder {
    public DownloadPdfViewHolder target;

    @UiThread
    public DownloadPdfViewHolder_ViewBinding(DownloadPdfViewHolder target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or has the wrong type, so the row
        // layout must contain all seven views.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
        target.sizeView = Utils.findRequiredViewAsType(source, R.id.size, "field 'sizeView'", TextView.class);
        // checkView and container are plain Views because the holder only moves them and sets
        // their selected or enabled state.
        target.checkView = Utils.findRequiredView(source, R.id.check, "field 'checkView'");
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.deleteView = Utils.findRequiredViewAsType(source, R.id.delete_paper, "field 'deleteView'", ImageView.class);
        target.deleteContainer = Utils.findRequiredView(source, R.id.delete_container, "field 'deleteContainer'");
    }

    @Override
    public void unbind() {
        DownloadPdfViewHolder target = this.target;
        // Unbinding a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.dateView = null;
        target.sizeView = null;
        target.checkView = null;
        target.container = null;
        target.deleteView = null;
        target.deleteContainer = null;
    }
}
