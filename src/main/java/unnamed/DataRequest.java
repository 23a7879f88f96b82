package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;

import java.lang.reflect.Type;

/**
 * A GET of one piece of data that the loading dialogs show (a keypoint, tag, law or tip),
 * decoded from JSON into T.
 *
 * @param <T> the data loaded
 */
public abstract class DataRequest<T> extends BaseRequest<FormParams.Form, T> {

    private final Type type;

    protected DataRequest(String url, Type type) {
        super(url, FormParams.EMPTY_FORM_INSTANCE);
        this.type = type;
    }

    /** The course APIs' root, e.g. "https://api.app-host.example/android/courses/7". */
    protected static String courseUrl(int courseId) {
        return String.format("%s/android/courses/%d", StringEncoder.getApiHost(), courseId);
    }

    @Override
    public T decodeResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, type);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
