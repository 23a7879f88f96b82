package unnamed;

/** Stored data that belongs to one user: rows carry the user's id. */
public interface UserUpdateListener {
}
