package com.vallenix.android.moment.home.feed.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A feed row of a topic: "#name#"; a tap tells the listener the topic's id.
 */
public class TopicViewHolder extends RecyclerView.ViewHolder {

    /** Told which topic was tapped. */
    public interface Listener {
        void onTopicClick(long topicId);
    }

    public TopicViewHolder(@NonNull ViewGroup parent) {
        super(new TextView(parent.getContext()));
    }

    public void bind(long topicId, String name, Listener listener) {
        ((TextView) itemView).setText("#" + name + "#");
        itemView.setOnClickListener(v -> listener.onTopicClick(topicId));
    }
}
