/*
 * Sends the given form to a URL and decodes the response body into an Exercise using the shared
 * Gson instance from JsonParser2.
 */
package unnamed;

import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.network.exception.DecodeResponseException;

public class ExerciseRequest extends BaseRequest<FormParams.Form, Exercise> {

    public ExerciseRequest(String url, FormParams.Form form) {
        super(url, form);
    }

    @Override
    public Exercise parseResponse(String response) throws DecodeResponseException {
        return JsonParser2.getGson().fromJson(response, Exercise.class);
    }
}
