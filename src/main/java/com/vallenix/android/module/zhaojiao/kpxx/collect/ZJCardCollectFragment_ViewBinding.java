package com.vallenix.android.module.zhaojiao.kpxx.collect;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.kpxx.R;

import unnamed.ViewBindingUtils;

/**
 * Assigns viewCollectContent from the view with that id under source. The fragment's layout must
 * contain this RecyclerView.
 */
public class ZJCardCollectFragment_ViewBinding implements Unbinder {
    @UiThread
    public ZJCardCollectFragment_ViewBinding(ZJCardCollectFragment target, View source) {
        
        target.viewCollectContent = ViewBindingUtils.findRequiredView(source, R.id.viewCollectContent, "field 'viewCollectContent'", RecyclerView.class);
    }
}
