/*
 * Maps SearchHistoryBean objects to rows of a SQLite table keyed by a text keyword, each with an
 * optional integer time. createTable and dropTable manage the schema. The greenDAO base class
 * calls bindValues to write an entity into a prepared statement, and readKey or readEntity to turn
 * a cursor row back into an object. All these paths share one column order: the property with
 * ordinal N is read from cursor column offset+N and bound to statement parameter N+1. The key is
 * the keyword itself, so an insert never assigns a new key.
 */
package com.fenvemex.peanutwifimodel.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.peanutwifimodel.db.entity.trip.SearchHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY_BEAN".
 */
public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryBean, String> {

    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

    /**
     * Properties of entity SearchHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key: the keyword is the row identity, so two beans with the
         * same keyword cannot exist as separate rows.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", true, "KEYWORD");
        /**
         * Boxed Long so a missing time can be stored as NULL in the INTEGER column.
         */
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
    }

    public SearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement is a plain CREATE TABLE, which fails when the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (" + //
                "\"KEYWORD\" TEXT PRIMARY KEY NOT NULL," + // 0: keyword
                "\"TIME\" INTEGER);"); // 1: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
        // Bindings stay on a statement until cleared. Clearing first makes every null field
        // skipped below go in as NULL rather than as a value bound for an earlier entity.
        stmt.clearBindings();

        String keyword = entity.getKeyword();
        // A null keyword leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        SearchHistoryBean entity = new SearchHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyword
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        entity.setKeyword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        // The key is the keyword the entity already holds; rowId, SQLite's internal row number, is
        // not used.
        return entity.getKeyword();
    }

    @Override
    public String getKey(SearchHistoryBean entity) {
        if (entity != null) {
            return entity.getKeyword();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryBean entity) {
        return entity.getKeyword() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
