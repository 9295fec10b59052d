/*
 * Maps HSCity objects to rows of the HSCITY table, keyed by the text column CITY_CODE. That key is
 * the third column, not the first, so readKey reads cursor offset+2 and bindValues binds cityCode
 * at parameter 3. createTable, the Properties ordinals, the bind indexes and the readEntity
 * offsets all use the order cityName, channelKey, cityCode, channelName, and must change together.
 * updateKeyAfterInsert returns the caller-supplied cityCode, not SQLite's row id.
 */
package com.fenvemex.peanutwifimodel.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.peanutwifimodel.db.entity.infoflow.HSCity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSCITY".
*/
public class HSCityDao extends AbstractDao<HSCity, String> {

    public static final String TABLENAME = "HSCITY";

    /**
     * Properties of entity HSCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CityName = new Property(0, String.class, "cityName", false, "CITY_NAME");
        public final static Property ChannelKey = new Property(1, String.class, "channelKey", false, "CHANNEL_KEY");
        /**
         * The key flag is true here, not on ordinal 0; ordinal 2 matches the third column in
         * createTable and the offset+2 reads.
         */
        public final static Property CityCode = new Property(2, String.class, "cityCode", true, "CITY_CODE");
        public final static Property ChannelName = new Property(3, String.class, "channelName", false, "CHANNEL_NAME");
    }


    public HSCityDao(DaoConfig config) {
        super(config);
    }
    
    public HSCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The PRIMARY KEY sits on the third column; with ifNotExists true the statement begins
        // CREATE TABLE IF NOT EXISTS "HSCITY".
        db.execSQL("CREATE TABLE " + constraint + "\"HSCITY\" (" + //
                "\"CITY_NAME\" TEXT," + // 0: cityName
                "\"CHANNEL_KEY\" TEXT," + // 1: channelKey
                "\"CITY_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 2: cityCode
                "\"CHANNEL_NAME\" TEXT);"); // 3: channelName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSCITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSCity entity) {
        // Clearing leaves any skipped null field as NULL, so a reused statement never keeps a
        // value bound for an earlier entity.
        stmt.clearBindings();
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(1, cityName);
        }
 
        String channelKey = entity.getChannelKey();
        if (channelKey != null) {
            stmt.bindString(2, channelKey);
        }
 
        // Bound at parameter 3 (column 2 plus one, since SQL parameters start at 1). If cityCode
        // is null, the NOT NULL primary key makes SQLite reject the row.
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(3, cityCode);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(4, channelName);
        }
    }

    /**
     * Must bind the same indexes as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HSCity entity) {
        stmt.clearBindings();
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(1, cityName);
        }
 
        String channelKey = entity.getChannelKey();
        if (channelKey != null) {
            stmt.bindString(2, channelKey);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(3, cityCode);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(4, channelName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // For a cursor whose HSCITY columns start at 0, the key is read from column 2.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    @Override
    public HSCity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; a NULL column becomes null, not an empty string.
        HSCity entity = new HSCity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cityName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // channelName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HSCity entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setCityName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChannelKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(HSCity entity, long rowId) {
        // rowId is ignored; the key is the cityCode already on the entity.
        return entity.getCityCode();
    }
    
    @Override
    public String getKey(HSCity entity) {
        if(entity != null) {
            return entity.getCityCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HSCity entity) {
        // True only when cityCode is set.
        return entity.getCityCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
