package com.vallenix.android.moment.post.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Function;

/**
 * A list of items, one text row each, the row's text taken from its item. A row is a plain
 * TextView, or the TextView of the row layout given.
 */
public class TextRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> items;
    @LayoutRes
    private final int rowLayout;
    private final Function<T, CharSequence> text;

    public TextRowAdapter(List<T> items, Function<T, CharSequence> text) {
        this(items, 0, text);
    }

    public TextRowAdapter(List<T> items, @LayoutRes int rowLayout, Function<T, CharSequence> text) {
        this.items = items;
        this.rowLayout = rowLayout;
        this.text = text;
    }

    /** The list's items become those given (none for null), and the rows are drawn again. */
    public void setItems(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = rowLayout == 0 ? new TextView(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text.apply(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
