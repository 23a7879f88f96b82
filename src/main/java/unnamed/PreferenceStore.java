package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.note.Note;
import com.vallenix.android.uni.data.question.report.ExerciseReport;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The question data of the uni screens ({@code BaseActivity.getPreferences()}): exercises (kept by
 * the {@link ExerciseManager}), their reports and their questions' types, fetched from the server
 * when not kept yet; and the user's favourite questions, notes and marks. Favourites are
 * worked on in memory, written out by {@link #flush()} and read back by {@link #refresh()}; a
 * favourite is also sent to the server. Notes are kept in {@link QuestionDataManager}'s note
 * table. The loading methods run on the calling thread, which must not be the main thread.
 */
public class PreferenceStore {
    private static final String PREFS = "question_store";
    private static final String KEY_COLLECTED = "collected";
    private static final String KEY_MARKED = "marked";

    private static PreferenceStore instance;

    private final Map<String, ExerciseReport> reports = new HashMap<>();
    private final Map<String, Integer> questionTypes = new HashMap<>();
    private Set<String> collected = new HashSet<>();

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
            instance.refresh();
        }
        return instance;
    }

    // ---- exercises ----

    public Exercise getCachedExercise(int courseId, int exerciseId) {
        return ExerciseManager.getInstance().getCachedExercise(courseId, exerciseId);
    }

    /** The exercise as the server has it now. */
    public Exercise loadExercise(int courseId, int exerciseId) throws ApiError, NetworkException {
        return ExerciseManager.getInstance().syncExercise(courseId, exerciseId);
    }

    /** The kept exercise, or the server's when none is kept. */
    public Exercise getExercise(int courseId, int exerciseId) throws ApiError, NetworkException {
        Exercise exercise = getCachedExercise(courseId, exerciseId);
        return exercise != null ? exercise : loadExercise(courseId, exerciseId);
    }

    // ---- reports ----

    public synchronized ExerciseReport getCachedExerciseReport(int courseId, int exerciseId) {
        return reports.get(courseId + "/" + exerciseId);
    }

    /** The report of a submitted exercise, from the server; it is kept. */
    public ExerciseReport loadExerciseReport(int courseId, int exerciseId) throws ApiError, NetworkException {
        String url = String.format("%s/android/courses/%d/exercises/report?id=%d", StringEncoder.getApiHost(),
                courseId, exerciseId);
        ExerciseReport report = call(new BaseRequest<FormParams.Form, ExerciseReport>(url, FormParams.EMPTY_FORM_INSTANCE) {
            @Override
            public ExerciseReport decodeResponse(String json) throws DecodeResponseException {
                try {
                    return JsonParser.getGson().fromJson(json, ExerciseReport.class);
                } catch (RuntimeException e) {
                    throw new DecodeResponseException(e);
                }
            }
        });
        synchronized (this) {
            reports.put(courseId + "/" + exerciseId, report);
        }
        return report;
    }

    /** The kept report, or the server's when none is kept. */
    public ExerciseReport getExerciseReport(int courseId, int exerciseId) throws ApiError, NetworkException {
        ExerciseReport report = getCachedExerciseReport(courseId, exerciseId);
        return report != null ? report : loadExerciseReport(courseId, exerciseId);
    }

    // ---- user reports ----

    /** The user report kept for one course, by user. */
    public CourseStore getCourseStore(int courseId) {
        return new CourseStore(courseId);
    }

    /** The user's report of the course from the server; it is kept. */
    public com.vallenix.android.uni.data.protal.SimpleUserReport fetchUserReport(int courseId) throws ApiError, NetworkException {
        String url = String.format("%s/android/courses/%d/users/report", StringEncoder.getApiHost(), courseId);
        com.vallenix.android.uni.data.protal.SimpleUserReport report = call(
                new BaseRequest<FormParams.Form, com.vallenix.android.uni.data.protal.SimpleUserReport>(url, FormParams.EMPTY_FORM_INSTANCE) {
            @Override
            public com.vallenix.android.uni.data.protal.SimpleUserReport decodeResponse(String json) throws DecodeResponseException {
                try {
                    return JsonParser.getGson().fromJson(json, com.vallenix.android.uni.data.protal.SimpleUserReport.class);
                } catch (RuntimeException e) {
                    throw new DecodeResponseException(e);
                }
            }
        });
        getCourseStore(courseId).saveUserReport(report);
        return report;
    }

    /** What is kept for one course of the signed-in user. */
    public static final class CourseStore {
        private final String key;

        CourseStore(int courseId) {
            key = "user_report." + AccountManager.getInstance().getUserId() + "." + courseId;
        }

        /** The report last kept, or null. */
        public com.vallenix.android.uni.data.protal.SimpleUserReport getUserReport() {
            String json = prefs().getString(key, null);
            return json == null ? null
                    : JsonParser.getGson().fromJson(json, com.vallenix.android.uni.data.protal.SimpleUserReport.class);
        }

        public void saveUserReport(com.vallenix.android.uni.data.protal.SimpleUserReport report) {
            prefs().edit().putString(key, JsonParser.getGson().toJson(report)).apply();
        }
    }

    // ---- question types ----

    /**
     * The type of each question of these ids. With cachedOnly, only the kept types answer, and null
     * when one is missing; otherwise the missing ones are loaded.
     */
    public int[] getQuestionTypes(int courseId, int[] ids, boolean cachedOnly) throws ApiError, NetworkException {
        int[] types = keptTypes(courseId, ids);
        if (types != null || cachedOnly) {
            return types;
        }
        List<Question> questions = ExerciseManager.getInstance().loadQuestions(courseId, ids);
        synchronized (this) {
            for (Question question : questions) {
                questionTypes.put(courseId + "/" + question.getId(), question.getType());
            }
        }
        return keptTypes(courseId, ids);
    }

    /** The same as {@link #getQuestionTypes}, with null where they cannot be had. */
    public int[] resolveQuestionIds(int courseId, int[] ids, boolean cachedOnly) {
        try {
            return getQuestionTypes(courseId, ids, cachedOnly);
        } catch (ApiError | NetworkException e) {
            Logger.logException(this, e);
            return null;
        }
    }

    private synchronized int[] keptTypes(int courseId, int[] ids) {
        int[] types = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            Integer type = questionTypes.get(courseId + "/" + ids[i]);
            if (type == null) {
                return null;
            }
            types[i] = type;
        }
        return types;
    }

    // ---- marks, favourites, notes ----

    /** Whether the user marked the question while answering. */
    public boolean isMarked(int courseId, int questionId) {
        return prefs().getStringSet(KEY_MARKED, new HashSet<>()).contains(courseId + "/" + questionId);
    }

    public synchronized boolean isCollected(int courseId, int questionId) {
        return collected.contains(courseId + "/" + questionId);
    }

    /** Makes the question a favourite here at once, and tells the server off the main thread. */
    public void collect(FbActivity activity, int courseId, int questionId) {
        synchronized (this) {
            collected.add(courseId + "/" + questionId);
        }
        sendFavorite(activity, courseId, questionId, "collects");
    }

    public void uncollect(FbActivity activity, int courseId, int questionId) {
        synchronized (this) {
            collected.remove(courseId + "/" + questionId);
        }
        sendFavorite(activity, courseId, questionId, "collects/delete");
    }

    private void sendFavorite(FbActivity activity, int courseId, int questionId, String path) {
        final String url = String.format("%s/android/courses/%d/%s", StringEncoder.getApiHost(), courseId, path);
        final FormParams.Form form = new FormParams.Form().addParam("questionId", questionId);
        activity.loaderConfig.execute(() -> {
            try {
                call(new BaseRequest<FormParams.Form, String>(url, form) {
                    @Override
                    public String decodeResponse(String json) {
                        return json;
                    }
                });
            } catch (ApiError | NetworkException e) {
                Logger.logException(this, e);
            }
        });
    }

    /** Takes the server's word on which of these questions are favourites. */
    public synchronized void setCollected(int courseId, int[] questionIds, Set<Integer> collectedIds) {
        for (int id : questionIds) {
            if (collectedIds.contains(id)) {
                collected.add(courseId + "/" + id);
            } else {
                collected.remove(courseId + "/" + id);
            }
        }
    }

    public Note getNote(int courseId, int questionId) {
        return QuestionDataManager.getInstance().getNote(courseId, questionId);
    }

    public void saveNote(int courseId, Note note) {
        QuestionDataManager.getInstance().saveNotes(courseId, note);
    }

    public void deleteNote(int courseId, int questionId) {
        QuestionDataManager.getInstance().deleteNote(courseId, questionId);
    }

    /** Reads back the favourites last written out. */
    public synchronized void refresh() {
        SharedPreferences prefs = prefs();
        collected = new HashSet<>(prefs.getStringSet(KEY_COLLECTED, new HashSet<>()));
    }

    /** Writes out the favourites. */
    public void flush() {
        Set<String> collectedNow;
        synchronized (this) {
            collectedNow = new HashSet<>(collected);
        }
        prefs().edit().putStringSet(KEY_COLLECTED, collectedNow).commit();
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Runs the request as {@link ExerciseManager} runs its own. */
    private static <R> R call(BaseRequest<FormParams.Form, R> request) throws ApiError, NetworkException {
        return ExerciseManager.call(request);
    }
}
