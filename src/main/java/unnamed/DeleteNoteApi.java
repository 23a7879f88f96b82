package unnamed;

/**
 * Deletes one of the user's notes (by its id) on a question of a course.
 */
public class DeleteNoteApi extends BaseApi<RequestMode, Object> {

    protected final int courseId;
    protected final int questionId;

    public DeleteNoteApi(int courseId, int questionId, int noteId) {
        super(CourseUrls.noteUrl(courseId, noteId), RequestMode.GET);
        this.courseId = courseId;
        this.questionId = questionId;
    }

    @Override
    protected String getMethod() {
        return "DELETE";
    }

    @Override
    protected Object parseResponse(String json) {
        return null;
    }
}
