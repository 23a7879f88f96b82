/*
 * Builds a request for one paper's exercise PDF info. The URL is fixed at construction from a host
 * prefix and the paper id, the body is the shared empty form, and the reply text is mapped to an
 * ExerciseInfo.
 */
package unnamed;

import com.vallenix.android.json.JsonMapper;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.ti.paperlist.data.ExerciseInfo;

public class ExercisePdfRequest extends BaseRequest<BaseForm.EmptyForm, ExerciseInfo> {

    public ExercisePdfRequest(String prefix, long paperId) {
        // buildUrl is static so that it can run inside the super() call, before any instance field
        // exists.
        super(buildUrl(prefix, paperId), BaseForm.EMPTY_FORM_INSTANCE);
    }

    public static String buildUrl(String prefix, long paperId) {
        // Produces "<base>/exercises/pdf?type=2&paperId=<paperId>". The type value is fixed and
        // not taken from the caller.
        return String.format("%s/exercises/pdf?type=%s&paperId=%s", StringEncoder.getHost(prefix), 2, paperId);
    }

    @Override
    public ExerciseInfo parseResponse(String content) throws DecodeResponseException {
        return JsonMapper.getGson().fromJson(content, ExerciseInfo.class);
    }
}
