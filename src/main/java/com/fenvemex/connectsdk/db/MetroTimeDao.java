/*
 * Maps MetroTime objects to rows of the metro_time table through greenDAO's AbstractDao:
 * bindValues fills insert and update statements, updateKeyAfterInsert writes the new rowid back
 * into the entity, and readKey and readEntity rebuild an entity from a cursor row at a given
 * offset. INFOCODE, TIMEFLAG and LASTTIME are NOT NULL integers bound on every write; TIMETRAIN is
 * text that may be NULL. The column order in Properties, bindValues and readEntity must stay the
 * same.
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
 * DAO for table "metro_time", keyed by the Long row id.
 */
public class MetroTimeDao extends AbstractDao<MetroTime, Long> {
    public static final String TABLENAME = "metro_time";

    /**
     * Ordinal n is column n: cursor offset n, bind index n + 1.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Infocode = new Property(1, Integer.TYPE, "infocode", false, "INFOCODE");
        public static final Property Timeflag = new Property(2, Integer.TYPE, "timeflag", false, "TIMEFLAG");
        public static final Property Lasttime = new Property(3, Long.TYPE, "lasttime", false, "LASTTIME");
        public static final Property Timetrain = new Property(4, String.class, "timetrain", false, "TIMETRAIN");
    }

    public MetroTimeDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public MetroTimeDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * ifNotExists true leaves an existing metro_time table as it is; false makes SQLite fail if
     * the table exists.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        database.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"metro_time\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"INFOCODE\" INTEGER NOT NULL ,"
                + "\"TIMEFLAG\" INTEGER NOT NULL ,"
                + "\"LASTTIME\" INTEGER NOT NULL ,"
                + "\"TIMETRAIN\" TEXT);");
    }

    /**
     * clearBindings runs first: with a reused statement, a null timetrain would otherwise keep the
     * previous row's text instead of NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement statement, MetroTime entity) {
        // A null id or text leaves its slot unbound, which inserts NULL; a NULL id makes SQLite
        // assign the rowid.
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        statement.bindLong(2, entity.getInfocode());
        statement.bindLong(3, entity.getTimeflag());
        // lasttime is a long and is bound whole; readEntity reads it back with getLong.
        statement.bindLong(4, entity.getLasttime());
        String timetrain = entity.getTimetrain();
        if (timetrain != null) {
            statement.bindString(5, timetrain);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, MetroTime entity) {
        bindValues(new StandardDatabaseStatement(statement), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MetroTime readEntity(Cursor cursor, int offset) {
        MetroTime entity = new MetroTime();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * With offset 0, TIMETRAIN is column 4; with offset 3 it is column 7. A NULL TIMETRAIN becomes
     * null, not an empty string.
     */
    @Override
    public void readEntity(Cursor cursor, MetroTime entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setInfocode(cursor.getInt(offset + 1));
        entity.setTimeflag(cursor.getInt(offset + 2));
        entity.setLasttime(cursor.getLong(offset + 3));
        entity.setTimetrain(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * Copies the rowid SQLite assigned into the entity and returns it, so a later update reaches
     * the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MetroTime entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MetroTime entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * A null id means the entity has no row yet; a null entity throws on getId.
     */
    @Override
    public boolean hasKey(MetroTime entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
