/*
 * Builds the notes URL from the course id and the question ids, then, in the work the config runs,
 * fetches and decodes the list, stores it for the course and broadcasts. A request that fails is
 * logged and nothing is stored or sent.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.note.Note;

import java.util.List;

/**
 * Loads the user's notes on a page's questions from the server, off the main thread; the
 * {@link QuestionDataManager}'s note table keeps them and an "update.note" broadcast tells the page.
 */
public class NoteLoader {

    public void load(final int courseId, final int[] questionIds, final LoaderConfig config) {
        // All the question ids go into the one ids parameter, in the form FavoriteLoader.join
        // gives them.
        final String url = String.format("%s/android/courses/%d/notes?ids=%s", StringEncoder.getApiHost(), courseId,
                FavoriteLoader.join(questionIds));
        config.execute(() -> {
            try {
                List<Note> notes = ExerciseManager.call(new BaseRequest<FormParams.Form, List<Note>>(url,
                        FormParams.EMPTY_FORM_INSTANCE) {
                    @Override
                    public List<Note> decodeResponse(String json) throws DecodeResponseException {
                        // Gson reports bad JSON with runtime exceptions, so each of them comes out
                        // as the checked DecodeResponseException this decoder declares.
                        try {
                            return JsonParser.getGson().fromJson(json, new TypeToken<List<Note>>() { }.getType());
                        } catch (RuntimeException e) {
                            throw new DecodeResponseException(e);
                        }
                    }
                });
                // Stored before the broadcast, so a page that reloads on it finds the new notes in
                // the table.
                QuestionDataManager.getInstance().saveNotes(courseId, notes.toArray(new Note[0]));
                config.sendBroadcast(new Intent("update.note"));
            } catch (ApiError | NetworkException e) {
                // Inside a lambda, this is the NoteLoader. With no broadcast the page keeps the
                // notes it had.
                Logger.logException(this, e);
            }
        });
    }
}
