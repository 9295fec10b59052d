/*
 * Persists StatisticsInfo records, each an event id and a label, in a SQLite table whose integer
 * primary key doubles as the row number. bindValues writes an entity into the statements the
 * greenDAO base class prepares, and readKey and readEntity map cursor rows back.
 * updateKeyAfterInsert copies the row number SQLite assigns into the entity. Each method uses the
 * same column order, with property ordinal N at cursor column offset+N and statement parameter
 * N+1.
 */
package com.fenvemex.peanutwifimodel.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.peanutwifimodel.db.entity.statistics.StatisticsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STATISTICS_INFO".
 */
public class StatisticsInfoDao extends AbstractDao<StatisticsInfo, Long> {

    public static final String TABLENAME = "STATISTICS_INFO";

    /**
     * Properties of entity StatisticsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The property name id maps to column _id, so raw SQL must use _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
    }

    public StatisticsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so it is unique and filled in
        // automatically when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTICS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"EVENT_ID\" TEXT," + // 1: eventId
                "\"LABEL\" TEXT);"); // 2: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTICS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatisticsInfo entity) {
        // Null fields below are skipped rather than bound, so clearing first keeps a parameter
        // from holding a value left by an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then picks the row id itself, usually one
        // more than the largest in use, e.g. 8 when the highest is 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatisticsInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StatisticsInfo readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read as id 0, eventId 1 and label 2. A larger offset
        // shifts all three when the entity sits after other columns in a row.
        StatisticsInfo entity = new StatisticsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // label
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatisticsInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(StatisticsInfo entity, long rowId) {
        // Because _id aliases the rowid, the insert's rowId is the key. Writing it back lets
        // getKey and hasKey report it from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatisticsInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StatisticsInfo entity) {
        // Requires a non-null entity; returns false while the id is null, as before a first
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
