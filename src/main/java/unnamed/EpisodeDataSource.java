package unnamed;

import com.vallenix.android.business.ke.data.EpisodeNode;

/** The rows of an episode list, by adapter position. */
public interface EpisodeDataSource {

    /** The row at that position, or null when the position is outside the list. */
    EpisodeWrapper<EpisodeNode> getEpisodeWrapper(int position);

    int getItemCount();
}
