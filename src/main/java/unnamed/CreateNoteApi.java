package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.note.Note;

/**
 * Saves a new note of the user on a question of a course; the server answers the saved note, with
 * its id. A note the question already has is refused with 409.
 */
public class CreateNoteApi extends BaseApi<Note, Object> {

    protected final int courseId;

    public CreateNoteApi(int courseId, Note note, ApiCallback callback) {
        super(CourseUrls.notesUrl(courseId), note, callback);
        this.courseId = courseId;
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        return CourseUrls.parseNote(json);
    }
}
