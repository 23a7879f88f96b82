package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.UserAnswer;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The exercises of the answering screens: made, fetched and submitted through the server, and
 * kept here by course and id while the app runs, so a screen that comes back finds its exercise
 * with the answers given so far. The server calls run on the calling thread, which must not be the
 * main thread.
 */
public class ExerciseManager {
    private static ExerciseManager instance;

    private final Map<String, Exercise> exercises = new HashMap<>();

    public static synchronized ExerciseManager getInstance() {
        if (instance == null) {
            instance = new ExerciseManager();
        }
        return instance;
    }

    /** The exercise kept for this course and id, or null. */
    public synchronized Exercise getCachedExercise(int courseId, int exerciseId) {
        return exercises.get(key(courseId, exerciseId));
    }

    /** Keeps the exercise, answers included, under its course and id. */
    public synchronized void saveExercise(int courseId, Exercise exercise) {
        if (exercise != null) {
            exercises.put(key(courseId, exercise.getId()), exercise);
        }
    }

    /**
     * The exercise was handed in elsewhere: the copy kept here (in any course) is dropped, so the
     * next screen that opens it gets it from the server.
     */
    public synchronized void onSubmitConflicted(int exerciseId) {
        exercises.keySet().removeIf(key -> key.endsWith("/" + exerciseId));
    }

    /** Asks the server for a new exercise made from the form, and keeps it. */
    public Exercise createExercise(int courseId, BaseForm form)
            throws ApiError, NetworkException {
        FormParams.Form params = new FormParams.Form();
        if (form != null) {
            for (NameValuePair param : form.getParams()) {
                params.addParam(param.getName(), param.getValue());
            }
        }
        Exercise exercise = call(new ExerciseRequest(exercisesUrl(courseId), params));
        saveExercise(courseId, exercise);
        return exercise;
    }

    /** The exercise as the server has it now; it replaces the kept one. */
    public Exercise syncExercise(int courseId, int exerciseId) throws ApiError, NetworkException {
        Exercise exercise = call(new ExerciseRequest(exercisesUrl(courseId) + "/detail?id=" + exerciseId,
                FormParams.EMPTY_FORM_INSTANCE));
        saveExercise(courseId, exercise);
        return exercise;
    }

    /** Sends the exercise's answers as its final ones; the server answers with the submitted exercise. */
    public Exercise submitExercise(int courseId, Exercise exercise) throws ApiError, NetworkException {
        List<UserAnswer> answers = new ArrayList<>(exercise.getUserAnswers().values());
        FormParams.Form params = new FormParams.Form()
                .addParam("id", exercise.getId())
                .addParam("answers", JsonParser.toJson(answers));
        Exercise submitted = call(new ExerciseRequest(exercisesUrl(courseId) + "/submit", params));
        saveExercise(courseId, submitted);
        return submitted;
    }

    /** The questions of these ids, in the order the server gives them. */
    public List<Question> loadQuestions(int courseId, int[] ids) throws ApiError, NetworkException {
        String url = String.format("%s/android/courses/%d/questions?ids=%s", StringEncoder.getApiHost(), courseId,
                join(ids));
        return call(new BaseRequest<FormParams.Form, List<Question>>(url, FormParams.EMPTY_FORM_INSTANCE) {
            @Override
            public List<Question> decodeResponse(String json) throws DecodeResponseException {
                try {
                    return JsonParser.getGson().fromJson(json, new TypeToken<List<Question>>() { }.getType());
                } catch (RuntimeException e) {
                    throw new DecodeResponseException(e);
                }
            }
        });
    }

    protected String exercisesUrl(int courseId) {
        return String.format("%s/android/courses/%d/exercises", StringEncoder.getApiHost(), courseId);
    }

    protected static <R> R call(BaseRequest<FormParams.Form, R> request) throws ApiError, NetworkException {
        try {
            R result = request.syncCall(null);
            if (result == null) {
                throw new ApiError("empty answer from " + request.url);
            }
            return result;
        } catch (RequestAbortedException e) {
            throw new NetworkException();
        } catch (ApiException e) {
            ApiError error = new ApiError(e.getMessage());
            error.initCause(e);
            throw error;
        }
    }

    private static String join(int[] ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(ids[i]);
        }
        return builder.toString();
    }

    private static String key(int courseId, int exerciseId) {
        return courseId + "/" + exerciseId;
    }
}
