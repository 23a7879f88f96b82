package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.note.Note;

/**
 * Replaces the content of one of the user's notes (by its id); the server answers the saved note.
 */
public class UpdateNoteApi extends BaseApi<Note, Object> {

    protected final int courseId;

    public UpdateNoteApi(int courseId, int noteId, Note note) {
        this(courseId, noteId, note, null);
    }

    public UpdateNoteApi(int courseId, int noteId, Note note, ApiCallback callback) {
        super(CourseUrls.noteUrl(courseId, noteId), note, callback);
        this.courseId = courseId;
    }

    @Override
    protected String getMethod() {
        return "PUT";
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        return CourseUrls.parseNote(json);
    }
}
