package unnamed;

import android.database.Cursor;

/**
 * Turns the current row of a query into an object. A mapper overrides one of the two names; each
 * hands on to the other.
 */
public interface RowMapper<T> {

    default T mapRow(Cursor cursor) throws Exception {
        return map(cursor);
    }

    default T map(Cursor cursor) throws Exception {
        return mapRow(cursor);
    }
}
