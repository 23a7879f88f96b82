/*
 * RecyclerView adapter that reads its rows from the tree model held in a Config; until setConfig
 * is called it reports no rows. Each row is a LinearLayout built in code, horizontal by default,
 * with a weighted title and an EpisodeStatusView. onBindViewHolder uses the node type to decide
 * whether the status view shows and what a tap does. setConfig does not notify the RecyclerView,
 * so the caller has to refresh it.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.ke.my.detail.MyLectureDetailEpisodeTreeVM;
import com.vallenix.android.ke.my.detail.header.EpisodeStatusView;

/**
 * The rows of a lecture's episode tree: each node's title, and for an episode (node type 3) how
 * much of it was watched. A tap on an episode plays it; a tap on another node goes to the node
 * callback, when there is one.
 */
public class EpisodeListProvider extends RecyclerView.Adapter<EpisodeListProvider.NodeViewHolder> {

    /** Where the rows come from: the tree model of one episode set of a lecture. */
    public static class Config {
        public final MyLectureDetailEpisodeTreeVM episodeTreeVM;
        public final EpisodeListProvider provider;
        /**
         * Of the Config fields, this class reads only episodeTreeVM; the others are just carried.
         */
        public final String kePrefix;
        public final long lectureId;
        public final long episodeSetId;

        public Config(MyLectureDetailEpisodeTreeVM episodeTreeVM, EpisodeListProvider provider, String kePrefix,
                      long lectureId, long episodeSetId) {
            this.episodeTreeVM = episodeTreeVM;
            this.provider = provider;
            this.kePrefix = kePrefix;
            this.lectureId = lectureId;
            this.episodeSetId = episodeSetId;
        }
    }

    /** One row: the node's title and, for an episode, its watch status. */
    public static class NodeViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final EpisodeStatusView statusView;

        public NodeViewHolder(@NonNull LinearLayout itemView) {
            super(itemView);
            titleView = new TextView(itemView.getContext());
            // Zero width with weight 1 gives the title all the space the status view leaves free.
            itemView.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            statusView = new EpisodeStatusView(itemView.getContext());
            itemView.addView(statusView);
        }
    }

    public final String kePrefix;
    /**
     * May be null; taps on nodes that are not episodes then do nothing. playCallback is called
     * without a null check, so it must be set for episode taps.
     */
    public final Consumer<EpisodeWrapper<EpisodeNode>> nodeCallback;
    public final Consumer<Episode> playCallback;
    public Config config;

    public EpisodeListProvider(String kePrefix, Consumer<EpisodeWrapper<EpisodeNode>> nodeCallback,
                               Consumer<Episode> playCallback) {
        this.kePrefix = kePrefix;
        this.nodeCallback = nodeCallback;
        this.playCallback = playCallback;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public EpisodeWrapper<EpisodeNode> getItem(int position) {
        // Requires a config, and a position inside the model's current list.
        return config.episodeTreeVM.getItems().get(position);
    }

    @Override
    public int getItemCount() {
        // A null config counts as zero rows, so the adapter can be attached before setConfig.
        return config == null ? 0 : config.episodeTreeVM.getItems().size();
    }

    @NonNull
    @Override
    public NodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NodeViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull NodeViewHolder holder, int position) {
        EpisodeWrapper<EpisodeNode> wrapper = getItem(position);
        Episode episode = wrapper.getNode().getEpisode();
        boolean isEpisode = wrapper.getNode().getNodeType() == 3;
        // A node with no episode shows an empty title.
        holder.titleView.setText(episode == null ? "" : episode.getTitle());
        // Visibility is set in both branches because holders are recycled between episode and
        // non-episode nodes.
        if (isEpisode && episode != null) {
            holder.statusView.setVisibility(android.view.View.VISIBLE);
            holder.statusView.bind(episode);
        } else {
            holder.statusView.setVisibility(android.view.View.GONE);
        }
        // The lambda captures this bind's wrapper and episode; binding again replaces it.
        holder.itemView.setOnClickListener(v -> {
            if (isEpisode) {
                // An episode node that carries no episode ignores the tap.
                if (episode != null) {
                    playCallback.accept(episode);
                }
            } else if (nodeCallback != null) {
                nodeCallback.accept(wrapper);
            }
        });
    }
}
