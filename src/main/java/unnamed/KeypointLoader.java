package unnamed;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.solution.QuestionMeta;

import java.util.List;

/**
 * Loads the answer statistics of a page's questions (how many answered them, the correct ratio,
 * the most chosen wrong answer) from the server, off the main thread; the
 * {@link QuestionDataManager} keeps them and an "update.question.meta" broadcast tells the page.
 */
public class KeypointLoader {

    public void load(final int courseId, final int[] questionIds, final LoaderConfig config) {
        final String url = String.format("%s/android/courses/%d/question/meta?ids=%s", StringEncoder.getApiHost(),
                courseId, FavoriteLoader.join(questionIds));
        config.execute(() -> {
            try {
                List<QuestionMeta> metas = ExerciseManager.call(new BaseRequest<FormParams.Form, List<QuestionMeta>>(
                        url, FormParams.EMPTY_FORM_INSTANCE) {
                    @Override
                    public List<QuestionMeta> decodeResponse(String json) throws DecodeResponseException {
                        try {
                            return JsonParser.getGson().fromJson(json, new TypeToken<List<QuestionMeta>>() { }.getType());
                        } catch (RuntimeException e) {
                            throw new DecodeResponseException(e);
                        }
                    }
                });
                for (QuestionMeta meta : metas) {
                    QuestionDataManager.getInstance().saveQuestionMeta(courseId, meta);
                }
                config.sendBroadcast(new Intent("update.question.meta"));
            } catch (ApiError | NetworkException e) {
                Logger.logException(this, e);
            }
        });
    }
}
