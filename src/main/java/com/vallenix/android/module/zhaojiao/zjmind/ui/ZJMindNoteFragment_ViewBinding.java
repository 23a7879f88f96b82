/*
 * Assigns ZJMindNoteFragment's six view fields from the inflated layout, each by a required lookup
 * that throws if its id is missing and, for typed fields, casts the view.
 */
package com.vallenix.android.module.zhaojiao.zjmind.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.zjmind.R;

import butterknife.internal.Utils;

public class ZJMindNoteFragment_ViewBinding implements Unbinder {
    @UiThread
    public ZJMindNoteFragment_ViewBinding(ZJMindNoteFragment target, View source) {

        target.closeView = Utils.findRequiredViewAsType(source, R.id.input_close, "field 'closeView'", ImageView.class);
        target.confirmView = Utils.findRequiredView(source, R.id.input_confirm, "field 'confirmView'");
        target.editView = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'editView'", EditText.class);
        target.lenView = Utils.findRequiredViewAsType(source, R.id.text_length, "field 'lenView'", TextView.class);
        target.scenceRoot = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'scenceRoot'", ViewGroup.class);
        target.senceView = Utils.findRequiredView(source, R.id.content, "field 'senceView'");
    }

    /**
     * Keeps no reference to the fragment, so there is nothing to release; the fragment's view
     * fields stay set after unbind.
     */
    @Override
    public void unbind() {}
}
