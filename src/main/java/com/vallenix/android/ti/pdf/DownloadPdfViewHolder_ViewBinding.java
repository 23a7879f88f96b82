package com.vallenix.android.ti.pdf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.ti.R;

import unnamed.ViewBindingUtils;

public class DownloadPdfViewHolder_ViewBinding implements Unbinder {
    public DownloadPdfViewHolder target;

    @UiThread
    public DownloadPdfViewHolder_ViewBinding(DownloadPdfViewHolder target, View source) {
        this.target = target;
        // Each id is looked up inside this row's item view.
        target.titleView = ViewBindingUtils.findTypedView(source, R.id.title, "field 'titleView'", TextView.class);
        target.dateView = ViewBindingUtils.findTypedView(source, R.id.date, "field 'dateView'", TextView.class);
        target.sizeView = ViewBindingUtils.findTypedView(source, R.id.size, "field 'sizeView'", TextView.class);
        // checkView and container are only moved with translationX, so they can be any View type.
        target.checkView = ViewBindingUtils.findView(source, R.id.check, "field 'checkView'");
        target.container = ViewBindingUtils.findView(source, R.id.container, "field 'container'");
        target.deleteView = ViewBindingUtils.findTypedView(source, R.id.delete_paper, "field 'deleteView'", ImageView.class);
        target.deleteContainer = ViewBindingUtils.findView(source, R.id.delete_container, "field 'deleteContainer'");
    }

    @Override
    public void unbind() {
        DownloadPdfViewHolder target = this.target;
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
