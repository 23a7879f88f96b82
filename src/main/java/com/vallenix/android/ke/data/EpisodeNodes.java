package com.vallenix.android.ke.data;

import com.vallenix.android.business.ke.data.EpisodeNode;

import java.util.List;

/** A page of a lecture's episode tree, and how many episodes the whole tree holds. */
public class EpisodeNodes {
    private List<EpisodeNode> episodeNodes;
    private int episodeCount;

    public List<EpisodeNode> getEpisodeNodes() {
        return episodeNodes;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }
}
