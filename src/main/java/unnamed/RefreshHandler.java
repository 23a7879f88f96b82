package unnamed;

/** A pull-to-refresh callback under another name; hands on to {@link RefreshListener}. */
public interface RefreshHandler extends RefreshListener {
}
