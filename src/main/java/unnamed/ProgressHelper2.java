/*
 * Every method here does nothing: getCount always returns 0, and setCount and update ignore their
 * arguments.
 */
package unnamed;

public final class ProgressHelper2 {

    public static int getCount(ExercisePagerController controller) {
        return 0;
    }

    public static void setCount(ExercisePagerController controller, int count) {
    }

    public static void update(ExercisePagerController controller, boolean hasAnyChunkInfo, long computerUsedTimel) {
    }
}
