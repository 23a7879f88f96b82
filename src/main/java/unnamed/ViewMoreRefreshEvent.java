package unnamed;

/**
 * Posted on the event bus when the home's "more" menu has closed, so that the home page puts its
 * menu buttons back.
 */
public class ViewMoreRefreshEvent {
}
