package unnamed;

/**
 * A page of the episodes of one category (1 waiting for live, 2 live now, 3 replays) that an
 * episode list page shows.
 */
public class EpisodeRequest extends EpisodeListApi {

    public EpisodeRequest(String url) {
        super(url);
    }
}
