/*
 * Stand-in for the app-market SDK, which no Maven registry serves: it has nothing to prepare, and
 * the rating code reads the installed markets itself.
 */
package unnamed;

public final class AppMarket {

    private AppMarket() {
    }

    public static void prepare() {
    }
}
