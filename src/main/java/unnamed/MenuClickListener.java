package unnamed;

/**
 * The menu click callback that a home card page hands to its card view and menu pager.
 */
public interface MenuClickListener extends CardMenuCallback {
}
