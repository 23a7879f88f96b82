package com.vallenix.android.module.home.zj.zjvideo.ebook;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.ViewBindingUtils;

public class ZJEbooklistFragment_ViewBinding implements Unbinder {
    @UiThread
    public ZJEbooklistFragment_ViewBinding(ZJEbooklistFragment target, View source) {
        target.viewEbookSmart = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewEbookSmart, "field 'viewEbookSmart'", SmartRefreshLayout.class);
        target.viewEbookContent = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewEbookContent, "field 'viewEbookContent'", RecyclerView.class);
    }
}
