package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.Episode;

/**
 * One episode of a course, with the ticket into its room; "from" names the page that opens it.
 */
public class EpisodeApi extends StringResponseApi {

    public EpisodeApi(int courseId, int episodeId, String from) {
        super(CourseUrl.episodeUrl(courseId, episodeId) + "?from=" + (from == null ? "" : from),
                RequestOptions.DEFAULT);
    }

    /** The pages an episode is opened from, in the order of their source ids (1 on). */
    private static final String[] FROM_PAGES = {"from.normal", "from.interview", "from.favorite", "from.lecture",
            "from.push", "from.banner"};

    /**
     * The source id of the page named by "from": its place in {@link #FROM_PAGES}, a ".live"
     * variant counting as its page; 0 for an unknown or missing page.
     */
    public static int getFromId(String from) {
        if (from == null) {
            return 0;
        }
        String page = from.endsWith(".live") ? from.substring(0, from.length() - ".live".length()) : from;
        for (int i = 0; i < FROM_PAGES.length; i++) {
            if (FROM_PAGES[i].equals(page)) {
                return i + 1;
            }
        }
        return 0;
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, Episode.class);
    }
}
