package unnamed;

import com.vallenix.android.uni.data.question.Exercise;

/**
 * The exercises of the mock exams: each mock exam gives the user one exercise, made or fetched by
 * the mock exam's id; its id is kept in {@link MkdsExerciseIdStore} until it is submitted.
 */
public class MkdsExerciseManager extends ExerciseManager {
    private static MkdsExerciseManager instance;

    public static synchronized MkdsExerciseManager getInstance() {
        if (instance == null) {
            instance = new MkdsExerciseManager();
        }
        return instance;
    }

    /**
     * The user's exercise of the mock exam, made by the server if there is none yet; with started
     * set, the exam has begun and the exercise may be answered.
     */
    public Exercise createExercise(int courseId, int mkdsId, boolean started) throws ApiError, NetworkException {
        FormParams.Form form = new FormParams.Form().addParam("mkdsId", mkdsId).addParam("started", started);
        Exercise exercise = call(new ExerciseRequest(exercisesUrl(courseId), form));
        saveExercise(courseId, exercise);
        MkdsExerciseIdStore.getInstance().setExerciseId(mkdsId, exercise.isSubmitted() ? 0 : exercise.getId());
        return exercise;
    }

    /** The mock exam's exercise as the server has it now. */
    @Override
    public Exercise syncExercise(int courseId, int mkdsId) throws ApiError, NetworkException {
        Exercise exercise = call(new ExerciseRequest(exercisesUrl(courseId) + "/detail?mkdsId=" + mkdsId,
                FormParams.EMPTY_FORM_INSTANCE));
        saveExercise(courseId, exercise);
        if (exercise.isSubmitted()) {
            MkdsExerciseIdStore.getInstance().setExerciseId(mkdsId, 0);
        }
        return exercise;
    }

    @Override
    protected String exercisesUrl(int courseId) {
        return String.format("%s/android/courses/%d/mkds/exercises", StringEncoder.getApiHost(), courseId);
    }
}
