package unnamed;

/**
 * How the user practises, as kept in the settings: mode 0 answers questions, any other mode
 * recites them (the answers shown); the source type goes with the exercises created.
 */
public final class ExerciseMode {

    private static final String SP_NAME = "exercise";

    public static int getMode() {
        return SpCache.getInt(SP_NAME, "exercise.mode", 0);
    }

    public static int getSourceType() {
        return SpCache.getInt(SP_NAME, "exercise.source.type", 0);
    }
}
