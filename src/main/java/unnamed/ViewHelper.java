/*
 * Static registration hooks for FragmentVisibilityListener that keep no state.
 */
package unnamed;

public final class ViewHelper {

    // 空实现
    public static void addListener(FragmentVisibilityListener listener) {
    }

    // 空实现
    public static void removeListener(FragmentVisibilityListener listener) {
    }
}
