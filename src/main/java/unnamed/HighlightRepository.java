package unnamed;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.uni.storage.HighlightAreasTable;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The highlights that the reader marked in questions and materials, per (course, exercise,
 * question or material). They are read once from {@link HighlightAreasTable} and kept in memory.
 */
public class HighlightRepository {
    private static HighlightRepository instance;

    private final HighlightAreasTable table = new HighlightAreasTable();
    private final Map<String, HighlightAreas> cache = new HashMap<>();
    /** The course that each loaded set of highlights belongs to, so that save() can store it back. */
    private final Map<HighlightAreas, Integer> courses = new IdentityHashMap<>();

    public static synchronized HighlightRepository getInstance() {
        if (instance == null) {
            instance = new HighlightRepository();
        }
        return instance;
    }

    /** The highlights of that question or material; an empty set when it has none yet. */
    public synchronized HighlightAreas getHighlightAreas(int courseId, int exerciseId, int questionIdOrMaterialId) {
        String key = courseId + "_" + exerciseId + "_" + questionIdOrMaterialId;
        HighlightAreas areas = cache.get(key);
        if (areas == null) {
            areas = table.get(courseId, exerciseId, questionIdOrMaterialId);
            if (areas == null) {
                areas = new HighlightAreas(exerciseId, questionIdOrMaterialId);
            }
            cache.put(key, areas);
            courses.put(areas, courseId);
        }
        return areas;
    }

    /** Stores the highlights again, under the course that they were loaded for. */
    public synchronized void save(HighlightAreas areas) {
        Integer courseId = courses.get(areas);
        if (courseId != null) {
            table.set(courseId, areas);
        }
    }
}
