package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.vallenix.android.uni.data.course.CourseSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The course set (exam) the user works in: a choice made with save is kept for the next start,
 * so it outlives the memory that DataCenter.clear() drops when the server or user changes, as it
 * outlives a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void savedCourseSetOutlivesClearedMemory() {
        UserSession session = UserSession.getInstance();
        session.setCourseSet(new CourseSet(7, "cjkj", "初级会计"), true);
        // Switched for this run only: current, but not kept.
        session.setCourseSet(new CourseSet(9, "zjkj", "中级会计"), false);
        assertEquals(9, UserSession.getCourseSetId());
        assertEquals("zjkj", session.getCoursePrefix());

        DataCenter.getInstance().clear();

        // The sets in memory are gone; the saved choice is read back, as the next start opens it.
        assertEquals("cjkj", session.getCoursePrefix());
        assertEquals(7, UserSession.getCourseSetId());
        assertFalse(UserSession.hasNextStep());
    }
}
