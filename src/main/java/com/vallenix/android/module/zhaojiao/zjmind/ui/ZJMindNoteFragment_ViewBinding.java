package com.vallenix.android.module.zhaojiao.zjmind.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.zjmind.R;

import unnamed.u10;

public class ZJMindNoteFragment_ViewBinding implements Unbinder {
    @UiThread
    public ZJMindNoteFragment_ViewBinding(ZJMindNoteFragment target, View source) {

        target.closeView = u10.d(source, R.id.input_close, "field 'closeView'", ImageView.class);
        target.confirmView = u10.c(source, R.id.input_confirm, "field 'confirmView'");
        target.editView = u10.d(source, R.id.input_edit, "field 'editView'", EditText.class);
        target.lenView = u10.d(source, R.id.text_length, "field 'lenView'", TextView.class);
        target.scenceRoot = u10.d(source, R.id.content_container, "field 'scenceRoot'", ViewGroup.class);
        target.senceView = u10.c(source, R.id.content, "field 'senceView'");
    }

    @Override
    public void unbind() {}
}
