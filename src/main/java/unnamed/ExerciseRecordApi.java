/*
 * Fetches the current course's exercise records with a GET on the API prefix's records path and
 * decodes the JSON body into a list of Exercise objects, returned as the untyped response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.Exercise;

import java.util.List;

/**
 * Loads the user's exercise records in the current course; callers take a 404 for "none".
 */
public class ExerciseRecordApi extends BaseApi<RequestMode, Object> {

    public ExerciseRecordApi() {
        super(Logger.getApiUrlPrefix() + "/exercises/records", RequestMode.GET);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            // The anonymous TypeToken keeps the generic element type, so Gson builds Exercise
            // objects rather than plain maps.
            List<Exercise> records = JsonParser.getGson().fromJson(json, new TypeToken<List<Exercise>>() { }.getType());
            return records;
        } catch (RuntimeException e) {
            // A Gson runtime failure, such as malformed JSON, is rethrown as the checked decode
            // exception that parseResponse declares.
            throw new DecodeResponseException(e);
        }
    }
}
