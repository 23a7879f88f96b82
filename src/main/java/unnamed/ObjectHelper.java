/*
 * isActive and isPaused report false for every item; getClassName returns the item's runtime class
 * name.
 */
package unnamed;

public final class ObjectHelper {

    public static boolean isActive(ExposureItem item) {
        return false;
    }

    public static boolean isPaused(ExposureItem item) {
        return false;
    }


    public static String getClassName(ExposureItem item) {
        return item.getClass().getName();
    }


}
