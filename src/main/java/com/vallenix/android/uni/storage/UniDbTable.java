/*
 * Base class for the storage tables. Each instance attaches to the DbManager singleton and
 * registers itself there, then keeps the name, create statement and version that the DbTable and
 * ITable methods return. It also adds delete helpers keyed on courseId and userId.
 */
package com.vallenix.android.uni.storage;

import com.vallenix.android.uni.storage.proto.ITable;

import unnamed.DbManager;
import unnamed.DbTable;

public abstract class UniDbTable extends DbTable implements ITable {
    private String tableName;
    private String createTableStatement;
    private int version;

    public UniDbTable(String tableName, String createTableStatment, int tableVersion) {
        // Every construction registers the new instance, so creating a table object also changes
        // DbManager.
        super(DbManager.getInstance());
        DbManager.getInstance().register(this);
        this.tableName = tableName;
        this.createTableStatement = createTableStatment;
        this.version = tableVersion;
    }

    @Override
    public String createTableStatement() {
        return this.createTableStatement;
    }

    @Override
    public String tableName() {
        return this.tableName;
    }

    @Override
    public int version() {
        return this.version;
    }

    @Override
    public void clear() {
        // Delegates to the DbTable clear overload with this table's name.
        clear(tableName);
    }

    /**
     * These three delete helpers fit only tables whose schema has the columns they name. DataTable
     * and ExerciseLocalDataTable have neither courseId nor userId.
     */
    public void deleteItems(int courseId, int userId) {
        update("DELETE FROM " + tableName() + " WHERE courseId=? AND userId=?", courseId, userId);
    }

    public void deleteItemsWithCourseId(int courseId) {
        update("DELETE FROM " + tableName() + " WHERE courseId=?", courseId);
    }

    public void deleteItemsWithUserId(int userId) {
        update("DELETE FROM " + tableName() + " WHERE userId=?", userId);
    }
}
