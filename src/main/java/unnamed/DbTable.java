package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of the local database, with the statements its subclasses run. Values are always bound
 * as parameters.
 */
public abstract class DbTable {
    private final DbManager manager;

    public DbTable(DbManager manager) {
        this.manager = manager;
    }

    private SQLiteDatabase db() {
        return manager.open(this instanceof DbTableDefinition ? (DbTableDefinition) this : null);
    }

    /** Runs a statement that writes. */
    protected void update(String sql, Object... args) {
        db().execSQL(sql, args);
    }

    /** The rows of a query, each made by the mapper; rows it maps to null are left out. */
    @SuppressWarnings("unchecked")
    protected <T> List<T> query(String sql, RowMapper mapper, Object... args) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, toStrings(args))) {
            while (cursor.moveToNext()) {
                Object item = mapper.mapRow(cursor);
                if (item != null) {
                    result.add((T) item);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /** The first row of a query made by the mapper, or null when there is none. */
    @SuppressWarnings("unchecked")
    protected <T> T queryForObject(String sql, RowMapper mapper, Object... args) {
        try (Cursor cursor = db().rawQuery(sql, toStrings(args))) {
            return cursor.moveToFirst() ? (T) mapper.mapRow(cursor) : null;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected void beginWriteTransaction() {
        db().beginTransaction();
    }

    /** Ends the transaction; its writes are kept only when successful. */
    protected void endWriteTransaction(boolean successful) {
        SQLiteDatabase db = db();
        if (successful) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();
    }

    /** Runs the writes in one transaction; they are kept only when all of them succeed. */
    protected void inWriteTransaction(Runnable writes) {
        beginWriteTransaction();
        boolean successful = false;
        try {
            writes.run();
            successful = true;
        } finally {
            endWriteTransaction(successful);
        }
    }

    /** Deletes every row of the table. */
    protected void clear(String tableName) {
        db().execSQL("DELETE FROM " + tableName);
    }

    private static String[] toStrings(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return strings;
    }
}
