package unnamed;

/**
 * Something that knows the type of the exercise it makes.
 */
public interface ExerciseTypeProvider {

    int getExerciseType();
}
