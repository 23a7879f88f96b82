/*
 * Keeps each ORMLite table class in its own SQLite database. The database is named from the
 * class's @DatabaseTable tableName, or else from its lowercased simple name. One open helper per
 * class is cached in a static map. getDao, and createDao through it, builds the helper on first
 * request with the application context; the table is then created when onCreate runs on a new
 * database file. deleteDatabase closes and forgets the matching cached helper before deleting the
 * file, so a later getDao starts with a fresh database. findByEpisodeId, and the two methods that
 * delegate to it, look up a row by the current user's uid and an episode id.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Local tables of downloads, episodes and play progress. Each table class lives in a database of
 * its own, named after its table, made on first use.
 */
public class EpisodeDownloadDao {

    /**
     * Every helper opens with this version, and onUpgrade does nothing, so an existing file keeps
     * the table it was created with.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Read and written only inside the synchronized getDao and deleteDatabase, which share the
     * class lock.
     */
    private static final Map<Class<?>, TableHelper> HELPERS = new HashMap<>();

    /** Opens (and on first use creates) the database that holds one table class. */
    static final class TableHelper extends OrmLiteSqliteOpenHelper {

        private final Class<?> tableClass;

        TableHelper(Context context, String name, Class<?> tableClass) {
            super(context, name, null, DATABASE_VERSION);
            this.tableClass = tableClass;
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                // A failure here reaches the first caller that opens the database, as an
                // IllegalStateException.
                TableUtils.createTableIfNotExists(connectionSource, tableClass);
            } catch (SQLException e) {
                throw new IllegalStateException("can't create table of " + tableClass.getName(), e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                              int newVersion) {
        }
    }

    private static String databaseName(Class<?> tableClass) {
        DatabaseTable table = tableClass.getAnnotation(DatabaseTable.class);
        // A class with no tableName, such as EpisodeDownloadBean, gets the database
        // "episodedownloadbean".
        return table != null && !table.tableName().isEmpty() ? table.tableName()
                : tableClass.getSimpleName().toLowerCase();
    }

    /** The dao of a table class. */
    public static synchronized <T, ID> RuntimeExceptionDao<T, ID> getDao(Class<T> tableClass) {
        TableHelper helper = HELPERS.get(tableClass);
        if (helper == null) {
            // A class gets its helper once; later calls reuse the cached one.
            helper = new TableHelper(AppContext.get(), databaseName(tableClass), tableClass);
            HELPERS.put(tableClass, helper);
        }
        return helper.getRuntimeExceptionDao(tableClass);
    }

    public static <T, ID> RuntimeExceptionDao<T, ID> createDao(Class<T> tableClass) {
        return getDao(tableClass);
    }

    /** Closes and deletes one local database. */
    public static synchronized void deleteDatabase(String name) {
        // Leaving the loop right after the remove means iteration never continues over the changed
        // map. Only the first helper with that database name is closed.
        for (Map.Entry<Class<?>, TableHelper> entry : HELPERS.entrySet()) {
            if (name.equals(entry.getValue().getDatabaseName())) {
                entry.getValue().close();
                HELPERS.remove(entry.getKey());
                break;
            }
        }
        // The file is deleted even when no helper for it was cached.
        AppContext.get().deleteDatabase(name);
    }

    /**
     * The current user's download of that episode (a row of the downloads table,
     * EpisodeDownloadBean); null when there is none.
     */
    public static <T> T findByEpisodeId(RuntimeExceptionDao<T, ?> dao, int episodeId) {
        try {
            // The table needs uid and episodeId columns. queryForFirst returns the first matching
            // row, or null when none matches.
            return dao.queryBuilder().where()
                    .eq("uid", AccountManager.getInstance().getUserId())
                    .and().eq("episodeId", episodeId)
                    .queryForFirst();
        } catch (SQLException e) {
            // The checked SQLException is rethrown unchecked, so callers see a runtime failure
            // rather than null.
            throw new IllegalStateException("can't read downloads", e);
        }
    }

    public static <T> T queryById(RuntimeExceptionDao<T, ?> dao, int episodeId) {
        return findByEpisodeId(dao, episodeId);
    }

    public static <T> T getEpisode(RuntimeExceptionDao<T, ?> dao, int episodeId) {
        return findByEpisodeId(dao, episodeId);
    }

    public static String toJson(Object value) {
        return JsonParser.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // A null string gives null without calling the parser.
        return json == null ? null : JsonParser.fromJson(json, type);
    }
}
