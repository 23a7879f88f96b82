/*
 * Stand-in for WheelView by venshine (com.wx.wheelview), which no registry serves: the base of a
 * wheel's adapter. It holds the wheel's data; a subclass binds one item's view. Each item gets
 * the height that its wheel gives it.
 */
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();
    private int itemHeight = AbsListView.LayoutParams.WRAP_CONTENT;

    /** Binds the item at position into convertView, or into a new view when it is null. */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);

    public final void setData(List<T> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** Set by the wheel: the height of each item. */
    public final void setItemHeight(int itemHeight) {
        if (this.itemHeight != itemHeight) {
            this.itemHeight = itemHeight;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = bindView(position, convertView, parent);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || params.height != itemHeight) {
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
        }
        return view;
    }
}
