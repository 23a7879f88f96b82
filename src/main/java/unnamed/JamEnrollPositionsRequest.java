/*
 * Request for the position list of a ground and phase, narrowed by a keyword. It sends an empty
 * form to a URL built from those three values and parses the JSON reply into a response object
 * that holds the position metadata list.
 */
package unnamed;

import com.vallenix.android.gwy.mkds.data.JamEnrollPositionMeta;
import com.vallenix.android.network.exception.DecodeResponseException;

import java.util.List;

public class JamEnrollPositionsRequest extends BaseRequest<FormHolder.Form, JamEnrollPositionsRequest.JamEnrollPositionsResponse> {



    public JamEnrollPositionsRequest(int groundId, String phaseId, String keyword) {
        super(JamUrls.buildUrl(groundId, phaseId, keyword), FormHolder.EMPTY_FORM_INSTANCE);
    }

    @Override
    public JamEnrollPositionsRequest.JamEnrollPositionsResponse parse(String json) throws DecodeResponseException {
        return JsonParser2.getParser().fromJson(json, JamEnrollPositionsResponse.class);
    }

    @Override
    public int getTimeout() {
        return 60;
    }

    public class JamEnrollPositionsResponse {
        public List<JamEnrollPositionMeta> positions;

        public List<JamEnrollPositionMeta> getPositions() {
            return positions;
        }


    }
}
