package com.vallenix.android.business.ke.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * A node of a lecture's episode tree. Its payload is JSON; an episode node (type 3) carries the
 * episode there.
 */
public class EpisodeNode {
    private static final Gson GSON = new Gson();

    private int nodeType;
    private JsonElement payload;
    private transient Episode episode;

    public int getNodeType() {
        return nodeType;
    }

    /** The episode of the payload, read once; null when there is no payload. */
    public Episode getEpisode() {
        if (episode == null && payload != null && !payload.isJsonNull()) {
            episode = GSON.fromJson(payload, Episode.class);
        }
        return episode;
    }

    public void setPayload(JsonElement payload) {
        this.payload = payload;
        this.episode = null;
    }
}
