package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.data.DataWithExpiration;
import com.vallenix.android.uni.data.question.note.Note;
import com.vallenix.android.uni.data.question.solution.QuestionMeta;
import com.vallenix.android.uni.storage.DataTable;
import com.vallenix.android.uni.storage.sensitive.NoteTable;

/**
 * The locally stored data of the questions that the solution screens show beside a question: the
 * user's note and the answer statistics over all users.
 */
public class QuestionDataManager {
    private static final String META_TABLE = "question_meta";
    private static final int META_TABLE_VERSION = 1;
    private static QuestionDataManager instance;

    private final NoteTable noteTable = new NoteTable();
    private final DataTable metaTable = new DataTable(META_TABLE, META_TABLE_VERSION);

    public static synchronized QuestionDataManager getInstance() {
        if (instance == null) {
            instance = new QuestionDataManager();
        }
        return instance;
    }

    /**
     * The current user's note on the question, or null. The server gives a note the user of the
     * last sign-in: the uni part's user once one signed in there (from within the app), else the
     * app's own user (tourist or code).
     */
    public Note getNote(int courseId, int questionId) {
        AccountManager uni = AccountManager.getInstance();
        int userId = uni.isLoggedIn() ? uni.getUserId() : UserManager.getInstance().getUserId();
        return noteTable.get(userId, courseId, questionId);
    }

    /** Keeps the notes (null ones skipped), each under the user it carries. */
    public void saveNotes(int courseId, Note... notes) {
        noteTable.set(courseId, notes);
    }

    /** Drops the current user's note on the question. */
    public void deleteNote(int courseId, int questionId) {
        Note note = getNote(courseId, questionId);
        if (note != null) {
            noteTable.onNoteUpdate(courseId, note.getUserId(), new int[]{ note.getId() });
        }
    }

    /** The stored answer statistics of the question, or null when none are stored. */
    public QuestionMeta getQuestionMeta(int courseId, int questionId) {
        return metaTable.getDataWithTimeLimit(metaKey(courseId, questionId), -1L,
                new TypeToken<DataWithExpiration<QuestionMeta>>() {
                });
    }

    /** Stores the answer statistics of a question (its id is the meta's id). */
    public void saveQuestionMeta(int courseId, QuestionMeta meta) {
        DataWithExpiration<QuestionMeta> data = new DataWithExpiration<>();
        data.setDataUpdatingCacheVersion(meta, -1);
        metaTable.setDataWithTimeLimit(metaKey(courseId, meta.getId()), data,
                new TypeToken<DataWithExpiration<QuestionMeta>>() {
                });
    }

    private static String metaKey(int courseId, int questionId) {
        return "meta_" + courseId + "_" + questionId;
    }
}
