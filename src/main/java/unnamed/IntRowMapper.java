package unnamed;

import android.database.Cursor;

/** Maps a row to the int in its first column. */
public class IntRowMapper implements RowMapper<Integer> {
    @Override
    public Integer mapRow(Cursor cursor) {
        return cursor.getInt(0);
    }
}
