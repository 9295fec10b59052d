/*
 * Maps DataTraffic objects to rows of the traffic table and back. createTable defines five
 * columns, bindValues writes an entity into a statement, readEntity fills an entity from a cursor,
 * and the key methods tie _id to the entity's id. Column order in Properties, createTable,
 * bindValues and readEntity must match, because binding and reading go by position, not by name.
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
 * DAO for table "traffic", keyed by the Long row id.
 */
public class DataTrafficDao extends AbstractDao<DataTraffic, Long> {
    public static final String TABLENAME = "traffic";

    /**
     * Ordinal n is column n: cursor offset n, bind index n + 1.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Time = new Property(1, String.class, "time", false, "TIME");
        /**
         * TrafficCount and ConnectTime use primitive types and NOT NULL columns, so they always
         * hold a number; Time and Phone may be NULL.
         */
        public static final Property TrafficCount = new Property(2, Long.TYPE, "trafficCount", false, "TRAFFIC_COUNT");
        public static final Property ConnectTime = new Property(3, Integer.TYPE, "connectTime", false, "CONNECT_TIME");
        public static final Property Phone = new Property(4, String.class, "phone", false, "PHONE");
    }

    public DataTrafficDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DataTrafficDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // Without ifNotExists, a plain CREATE TABLE is issued, and it fails if the table already
        // exists.
        database.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"traffic\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"TIME\" TEXT ,"
                + "\"TRAFFIC_COUNT\" INTEGER NOT NULL ,"
                + "\"CONNECT_TIME\" INTEGER NOT NULL ,"
                + "\"PHONE\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement statement, DataTraffic entity) {
        // A null id or text leaves its slot unbound, which inserts NULL; a NULL id makes SQLite
        // assign the rowid.
        statement.clearBindings();
        // Example: with id null, time null, trafficCount 2048, connectTime 60 and phone set, slots
        // 3, 4 and 5 get values, while slots 1 and 2 stay NULL.
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        String time = entity.getTime();
        if (time != null) {
            statement.bindString(2, time);
        }
        statement.bindLong(3, entity.getTrafficCount());
        // connectTime is an int widened to long for bindLong.
        statement.bindLong(4, entity.getConnectTime());
        String phone = entity.getPhone();
        if (phone != null) {
            statement.bindString(5, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, DataTraffic entity) {
        // Wraps the raw SQLiteStatement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(statement), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset itself; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DataTraffic readEntity(Cursor cursor, int offset) {
        DataTraffic entity = new DataTraffic();
        // offset shifts every column index: with offset 2, the id is read from column 2 and the
        // phone from column 6.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataTraffic entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getLong and getInt are called without a null check, which relies on these columns being
        // NOT NULL.
        entity.setTrafficCount(cursor.getLong(offset + 2));
        entity.setConnectTime(cursor.getInt(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataTraffic entity, long rowId) {
        // Writes the new rowid back into the entity, so a later update or delete on the same
        // object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataTraffic entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DataTraffic entity) {
        // An entity with a null id has no key, so greenDAO treats it as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }
}
