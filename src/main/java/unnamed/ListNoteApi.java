package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.note.Note;

import java.util.List;

/**
 * Loads the user's notes on questions of a course: one entry per asked question id, in the order
 * of the ids, null where the question has no note.
 */
public class ListNoteApi extends BaseApi<RequestMode, Object> {

    protected final int courseId;

    public ListNoteApi(int courseId, int[] questionIds) {
        super(CourseUrls.notesUrl(courseId) + "?questionIds=" + CourseUrls.join(questionIds), RequestMode.GET);
        this.courseId = courseId;
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            List<Note> notes = JsonParser.getGson().fromJson(json, new TypeToken<List<Note>>() { }.getType());
            return notes;
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
