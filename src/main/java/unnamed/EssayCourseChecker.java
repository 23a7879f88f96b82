/*
 * Reports whether a course type equals "shenlun" or "zhyynl"; null matches neither.
 */
package unnamed;

import android.text.TextUtils;

public class EssayCourseChecker {

  public static boolean isEssayCourse(String courseType) {
    return TextUtils.equals(courseType, "shenlun")
        || TextUtils.equals(courseType, "zhyynl");
  }
}
