/*
 * Supplies what a keypoint practice entry shows and builds the RouteRequest that starts practice
 * from a given keypoint.
 */
package unnamed;

import com.vallenix.android.uni.data.list.QKeypoint;

public interface KeypointPracticeSource {
    String getPath();

    int getCount();

    String getSubjectName();

    String title();

    int getLevel();

    RouteRequest createPractice(String nextKpId, QKeypoint keypoint, String startFrom);
}
