package com.vallenix.android.moment.post.homepage;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Function;

/** A list of items, one text row each, the row's text taken from its item. */
public class TextRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> items;
    private final Function<T, CharSequence> text;

    public TextRowAdapter(List<T> items, Function<T, CharSequence> text) {
        this.items = items;
        this.text = text;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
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
