/*
 * Keeps one SQLite file for the app and readies each registered table lazily, the first time open
 * is asked for it in a process. onCreate makes a version table when the file is new. prepare
 * compares each table's declared version with the row recorded there and rebuilds the table on a
 * mismatch. register, getTables and open are synchronized on the one instance, so the ready set
 * and the table list are not changed by two threads at once.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's local database. Tables register themselves; each is created on its first use, and
 * dropped and created again when its version differs from the version it was created with.
 */
public class DbManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "uni.db";
    private static final String VERSION_TABLE = "table_version";
    private static DbManager instance;

    private final List<DbTableDefinition> tables = new ArrayList<>();
    /**
     * Names of tables already checked in this process, so the version query runs once per table
     * until the app restarts.
     */
    private final Set<String> readyTables = new HashSet<>();

    private DbManager(Context context) {
        // With the file version fixed at 1, onUpgrade is never triggered; table versions live in
        // the version table instead.
        super(context, DB_NAME, null, 1);
    }

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager(AppContextHolder.get());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + VERSION_TABLE + " (name TEXT PRIMARY KEY, version INT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void register(DbTableDefinition table) {
        tables.add(table);
    }

    /** The tables registered so far. */
    public synchronized List<DbTableDefinition> getTables() {
        return new ArrayList<>(tables);
    }

    /** The database, with the table ready for use. */
    synchronized SQLiteDatabase open(DbTableDefinition table) {
        SQLiteDatabase db = getWritableDatabase();
        if (table != null && !readyTables.contains(table.tableName())) {
            prepare(db, table);
            readyTables.add(table.tableName());
        }
        return db;
    }

    private void prepare(SQLiteDatabase db, DbTableDefinition table) {
        // -1 stands for no recorded row, so a table never created here always differs from its
        // version and gets made.
        int stored = -1;
        try (Cursor cursor = db.rawQuery("SELECT version FROM " + VERSION_TABLE + " WHERE name=?",
                new String[]{table.tableName()})) {
            if (cursor.moveToFirst()) {
                stored = cursor.getInt(0);
            }
        }
        if (stored != table.version()) {
            // A version change drops the table with all its rows; nothing is migrated.
            db.execSQL("DROP TABLE IF EXISTS " + table.tableName());
            db.execSQL(table.createTableStatement());
            ContentValues values = new ContentValues();
            values.put("name", table.tableName());
            values.put("version", table.version());
            // REPLACE overwrites the existing row for this name, since name is the primary key.
            db.insertWithOnConflict(VERSION_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
