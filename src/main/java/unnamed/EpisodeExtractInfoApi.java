package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.data.EpisodeExtractInfo;

/**
 * What the server keeps about the user and an episode of a lecture: whether it is a favourite.
 */
public class EpisodeExtractInfoApi extends StringResponseApi {

    public EpisodeExtractInfoApi(int lectureId, int episodeId) {
        super(Strings.urls.getEpisodeUrl(episodeId) + "/extract_info?lectureId=" + lectureId, RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, EpisodeExtractInfo.class);
    }
}
