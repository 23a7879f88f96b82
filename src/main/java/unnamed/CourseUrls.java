package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.note.Note;

/**
 * Where the uni requests find a course's data on the server (its notes, exercises, questions), and
 * how a saved note is read back.
 */
final class CourseUrls {

    private CourseUrls() {
    }

    /** The root of a course, e.g. course 1 gives ".../android/courses/1". */
    static String courseUrl(int courseId) {
        return String.format("%s/android/courses/%d", StringEncoder.getApiHost(), courseId);
    }

    /** The notes of a course, e.g. course 1 gives ".../android/courses/1/notes". */
    static String notesUrl(int courseId) {
        return courseUrl(courseId) + "/notes";
    }

    /** One note of a course, by its id. */
    static String noteUrl(int courseId, int noteId) {
        return notesUrl(courseId) + "?noteId=" + noteId;
    }

    /** The ids as the comma-separated list a query takes, e.g. "3,5". */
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

    static Note parseNote(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, Note.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
