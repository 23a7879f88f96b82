/*
 * Builds a collects URL from a course id and the comma-joined question ids, then runs the request
 * through the config's executor and decodes the reply as a list of question ids. The ids go to the
 * preference store, and an "update.collect" broadcast is sent only after that store call returns.
 * An ApiError or NetworkException is logged, and then neither the store nor the broadcast happens.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;

import java.util.HashSet;
import java.util.List;

/**
 * Asks the server, off the main thread, which of a page's questions are the user's favourites;
 * the {@link PreferenceStore} takes the answer and an "update.collect" broadcast tells the page.
 */
public class FavoriteLoader {

    public void load(final int courseId, final int[] questionIds, final LoaderConfig config) {
        // For example, course 7 with ids {3, 5} gives ".../android/courses/7/collects?ids=3,5".
        final String url = String.format("%s/android/courses/%d/collects?ids=%s", StringEncoder.getApiHost(), courseId,
                join(questionIds));
        config.execute(() -> {
            try {
                List<Integer> ids = ExerciseManager.call(new BaseRequest<FormParams.Form, List<Integer>>(url,
                        FormParams.EMPTY_FORM_INSTANCE) {
                    @Override
                    public List<Integer> decodeResponse(String json) throws DecodeResponseException {
                        try {
                            return JsonParser.getGson().fromJson(json, new TypeToken<List<Integer>>() { }.getType());
                        } catch (RuntimeException e) {
                            throw new DecodeResponseException(e);
                        }
                    }
                });
                // The store gets both the ids that were asked and the returned ids as a set, so
                // duplicates in the reply collapse.
                PreferenceStore.getInstance().setCollected(courseId, questionIds, new HashSet<>(ids));
                config.sendBroadcast(new Intent("update.collect"));
            } catch (ApiError | NetworkException e) {
                Logger.logException(this, e);
            }
        });
    }

    /**
     * Joins the ids with commas and no spaces; an empty array gives an empty string.
     */
    static String join(int[] ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(ids[i]);
        }
        return builder.toString();
    }
}
