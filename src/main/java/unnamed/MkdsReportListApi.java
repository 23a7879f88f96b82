/*
 * Builds a GET request for the user's mock exam report briefs at the given user version. It
 * decodes the JSON array into a list of MkdsReportBrief and hands it back typed as a plain Object.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.mkds.data.MkdsReportBrief;

import java.util.List;

/**
 * Loads the briefs of the user's mock exam reports of the current course, for that user version.
 */
public class MkdsReportListApi extends BaseApi<RequestMode, Object> {

    public MkdsReportListApi(int userVersion) {
        super(Logger.getApiUrlPrefix() + "/mkds/reports?userVersion=" + userVersion, RequestMode.GET);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            List<MkdsReportBrief> briefs = JsonParser.getGson().fromJson(json,
                    new TypeToken<List<MkdsReportBrief>>() { }.getType());
            return briefs;
        } catch (RuntimeException e) {
            // Any Gson runtime failure, such as malformed JSON or a type mismatch, is rethrown as
            // DecodeResponseException, the one checked exception this method declares.
            throw new DecodeResponseException(e);
        }
    }
}
