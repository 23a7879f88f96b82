/*
 * Keeps one ORMLite helper for the version-1 database, whose tables come from tableClasses. init
 * must run before getInstance returns non-null.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vallenix.android.gufen.db.GufenBriefReportBean;
import com.vallenix.android.gufen.db.KvDbBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class GufenDbHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "gufen.db";
    public static GufenDbHelper instance;
    public static Class[] tableClasses = new Class[] {
            GufenBriefReportBean.class,
            KvDbBean.class,
    };

    public GufenDbHelper(Context context) {
        // the last argument is the database version
        super(context, DATABASE_NAME, null, 1);
    }

    public static GufenDbHelper getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the helper; later calls keep it, even when given another
     * Context.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new GufenDbHelper(context);
        }
    }


    /**
     * Called when the database is first created; creates the tables that are missing.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Each table is created if absent. A SQLException for one class is printed and the loop
        // goes on, so that failure leaves only that table missing.
        for (Class clazz : tableClasses) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, clazz);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when the database version increases. No migration steps exist yet.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The loop only advances oldVersion to newVersion and changes no table, so an upgrade
        // keeps the existing schema as it is.
        oldVersion++;
        while (oldVersion <= newVersion) {
            oldVersion++;
        }
    }
}
