package unnamed;

/**
 * The route of an exercise by its sheet type: a recite sheet (type 151) opens the recite page,
 * any other the answering page. For example "abc", 42 and 151 give "/abc/exercise/recite/42".
 */
public final class ExerciseUrls {

    public static final int SHEET_TYPE_RECITE = 151;

    public static String build(String prefix, int exerciseId, int sheetType) {
        if (sheetType == SHEET_TYPE_RECITE) {
            return String.format("/%s/exercise/recite/%s", prefix, exerciseId);
        }
        return String.format("/%s/exercise/%s", prefix, exerciseId);
    }
}
