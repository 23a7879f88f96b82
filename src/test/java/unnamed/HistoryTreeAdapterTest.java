/*
 * The tree helper parses a fixed keypoint tree with the app's Gson: two roots, where the first has
 * two children and the second has none. An adapter counts only visible rows, so the collapsed tree
 * shows 2 rows and expanding the first root shows 4. The expanded nodes are saved under a key
 * built from the list type, course 7 and 0. A new adapter given the same key reopens expanded,
 * while another list type's key reopens collapsed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.uni.data.list.QKeypoint;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The history lists (wrong, collected, noted questions) open their keypoint trees with the nodes
 * that the user left expanded in that list and course.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTreeAdapterTest {

    /**
     * Each call parses new node objects, so the second adapter can only reopen expanded through
     * the saved key, not through flags left on shared nodes.
     */
    private static List<QKeypoint> tree() {
        return JsonParser.getGson().fromJson("[{\"id\": 1, \"name\": \"行政法\", \"count\": 3, \"children\": ["
                        + "{\"id\": 11, \"name\": \"行政许可\", \"count\": 2}, {\"id\": 12, \"name\": \"行政处罚\", \"count\": 1}]},"
                        + "{\"id\": 2, \"name\": \"民法\", \"count\": 1}]",
                new TypeToken<List<QKeypoint>>() { }.getType());
    }

    @Test
    public void reopensWithTheNodesLeftExpanded() {
        String key = KeypointLogic.buildExpandKey(SolutionSource.Type.ERROR.key, 7, 0);
        HistoryTreeAdapter first = new HistoryTreeAdapter(RuntimeEnvironment.getApplication());
        first.setData(tree(), key);
        assertEquals(2, first.getCount());
        first.toggle(first.getNode(0));
        // The save takes the expanded nodes from this adapter, so it has to come after the toggle.
        KeypointLogic.getInstance().saveExpandState(key, first);

        HistoryTreeAdapter again = new HistoryTreeAdapter(RuntimeEnvironment.getApplication());
        again.setData(tree(), key);
        // 4 is the two roots plus the first root's two children. The children directly follow
        // their parent, so row 1 is the first child.
        assertEquals(4, again.getCount());
        assertEquals("行政许可", again.getItem(1).getName());

        // Another list of the same course keeps its own state.
        HistoryTreeAdapter notes = new HistoryTreeAdapter(RuntimeEnvironment.getApplication());
        notes.setData(tree(), KeypointLogic.buildExpandKey(SolutionSource.Type.NOTES.key, 7, 0));
        assertEquals(2, notes.getCount());
    }
}
