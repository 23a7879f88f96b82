/*
 * Hosts a TreeViewList inflated from a portrait layout and feeds it a list of
 * ZJMindPortraitTreeBean through a ZJMindPortraitTreeAdapter. Every constructor ends in init,
 * which inflates the layout and attaches an adapter built with 7 as its level argument. Later,
 * setDatas may replace that adapter with a larger one before handing it the data and refreshing
 * the list.
 */
package com.vallenix.android.module.zhaojiao.zjmind.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.vallenix.android.module.zhaojiao.zjmind.R;
import com.vallenix.android.module.zhaojiao.zjmind.adapter.ZJMindPortraitTreeAdapter;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindPortraitTreeBean;
import com.vallenix.android.treeview.TreeViewList;

import java.util.List;

/**
 * 思维导图竖屏树形视图。
 */
public class MindMapPortaitTreeView extends FrameLayout {

    public TreeViewList treeView;
    /**
     * Public and reassigned by setDatas, so a reference kept from an earlier read can point at an
     * adapter the list no longer uses.
     */
    public ZJMindPortraitTreeAdapter adapter;

    public MindMapPortaitTreeView(Context context) {
        this(context, null);
    }

    public MindMapPortaitTreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MindMapPortaitTreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.init();
    }

    public final void init() {
        // The layout is attached to this view, so findViewById on the next line can already find
        // mindContent.
        LayoutInflater.from(this.getContext()).inflate(R.layout.zjmind_container_tree_portrait, this);
        treeView = findViewById(R.id.mindContent);
        adapter = new ZJMindPortraitTreeAdapter(this.getContext(), 7);
        treeView.setAdapter(adapter);
    }

    public void setDatas(List<ZJMindPortraitTreeBean> treebeans) {
        // A null or empty list returns early, so whatever data the adapter already holds stays on
        // screen.
        if (treebeans == null || treebeans.size() == 0) {
            return;
        }

        // 层级超过当前视图类型数时重建适配器
        if (treebeans.get(0).childMaxLevel > adapter.getViewTypeCount() - 1) {
            // Only the first bean's childMaxLevel is read. For example, if the adapter reports 7
            // view types and childMaxLevel is 8, then 8 > 6 and a new adapter is built with 9.
            adapter = new ZJMindPortraitTreeAdapter(this.getContext(), treebeans.get(0).childMaxLevel + 1);
            treeView.setAdapter(adapter);
        }

        // The data goes to whichever adapter is current after the possible swap, and
        // notifyDataSetChanged redraws the list.
        adapter.setData(treebeans);
        adapter.notifyDataSetChanged();
    }

}
