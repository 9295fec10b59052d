/*
 * Stores SearchPositionBean objects as rows of a SQLite table keyed by a text POI id, each with
 * one text column holding a JSON string. The base class drives the methods: bindValues fills
 * insert and update statements from an entity, and readKey and readEntity rebuild keys and
 * entities from a cursor. In every method, property ordinal N is cursor column offset+N and
 * statement parameter N+1. Since the key is the stored poiID, inserts leave it unchanged.
 */
package com.fenvemex.peanutwifimodel.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.peanutwifimodel.db.entity.trip.SearchPositionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_POSITION_BEAN".
 */
public class SearchPositionBeanDao extends AbstractDao<SearchPositionBean, String> {

    public static final String TABLENAME = "SEARCH_POSITION_BEAN";

    /**
     * Properties of entity SearchPositionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PoiID = new Property(0, String.class, "poiID", true, "POI_ID");
        /**
         * The JSON text is stored and returned as an opaque string; nothing here parses it.
         */
        public final static Property JsonStr = new Property(1, String.class, "jsonStr", false, "JSON_STR");
    }

    public SearchPositionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_POSITION_BEAN\" (" + //
                "\"POI_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: poiID
                "\"JSON_STR\" TEXT);"); // 1: jsonStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_POSITION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchPositionBean entity) {
        // Null fields are simply not bound below and must end up NULL. Clearing first stops a
        // parameter from keeping a value bound for a previous entity.
        stmt.clearBindings();

        String poiID = entity.getPoiID();
        // Without a poiID, parameter 1 stays NULL and the NOT NULL primary key makes the write
        // fail.
        if (poiID != null) {
            stmt.bindString(1, poiID);
        }

        String jsonStr = entity.getJsonStr();
        if (jsonStr != null) {
            stmt.bindString(2, jsonStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchPositionBean entity) {
        // Wrapping the raw Android statement lets both overloads share the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SearchPositionBean readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway through a wider row; with offset 2,
        // poiID is read from column 2 and jsonStr from column 3.
        SearchPositionBean entity = new SearchPositionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // poiID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // jsonStr
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchPositionBean entity, int offset) {
        entity.setPoiID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJsonStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchPositionBean entity, long rowId) {
        return entity.getPoiID();
    }

    @Override
    public String getKey(SearchPositionBean entity) {
        if (entity != null) {
            return entity.getPoiID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchPositionBean entity) {
        return entity.getPoiID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
