package com.vallenix.truman.data;

import com.vallenix.android.common.data.BaseData;

/**
 * What the server keeps about the user and one episode beyond the episode itself: whether it is
 * among their favourites.
 */
public class EpisodeExtractInfo extends BaseData {

    private boolean inFavorites;

    public boolean isInFavorites() {
        return inFavorites;
    }
}
