/*
 * Maps UploadLog objects to rows of the upload_log table through greenDAO's AbstractDao.
 * bindValues writes the id, log text and modify time into a statement, and readEntity reads them
 * back from a cursor starting at a given offset. Property ordinals, CREATE column order, bind
 * indexes and cursor offsets must stay in step. An insert writes the assigned rowid back into the
 * entity.
 */
package com.fenvemex.connectsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "upload_log", keyed by the Long row id.
 */
public class UploadLogDao extends AbstractDao<UploadLog, Long> {
    public static final String TABLENAME = "upload_log";

    /**
     * Ordinal n is column n: cursor offset n, bind index n + 1.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property LogData = new Property(1, String.class, "logData", false, "LOG_DATA");
        public static final Property ModifyTime = new Property(2, Long.TYPE, "modifyTime", false, "MODIFY_TIME");
    }

    public UploadLogDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public UploadLogDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // ifNotExists chooses between failing on an existing table and keeping it. MODIFY_TIME is
        // NOT NULL because it comes from a primitive long; LOG_DATA may be NULL.
        database.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"upload_log\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"LOG_DATA\" TEXT ,"
                + "\"MODIFY_TIME\" INTEGER NOT NULL);");
    }

    @Override
    protected final void bindValues(DatabaseStatement statement, UploadLog entity) {
        // A null id or text leaves its slot unbound, which inserts NULL; a NULL id makes SQLite
        // assign the rowid.
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        String logData = entity.getLogData();
        if (logData != null) {
            statement.bindString(2, logData);
        }
        // modifyTime is a primitive, so it is always bound and keeps the NOT NULL constraint
        // satisfied.
        statement.bindLong(3, entity.getModifyTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, UploadLog entity) {
        // Wraps the platform statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(statement), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check returns a null key for a NULL _id instead of a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UploadLog readEntity(Cursor cursor, int offset) {
        UploadLog entity = new UploadLog();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UploadLog entity, int offset) {
        // Each field is read at offset plus its ordinal; with offset 3, LOG_DATA is read at 4 and
        // MODIFY_TIME at 5.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setLogData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null check here, because the schema forbids NULL in this column.
        entity.setModifyTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(UploadLog entity, long rowId) {
        // Storing the new rowid makes hasKey true and lets later updates and deletes target this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UploadLog entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UploadLog entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements for this table.
        return true;
    }
}
