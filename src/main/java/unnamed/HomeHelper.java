package unnamed;

/**
 * The zj home's helper that its card pages are handed along with the floating advert; the zj home
 * keeps none (its getter answers null), so the pages do without it.
 */
public class HomeHelper {
}
