/*
 * Maps MetroStat objects to rows of the station table through greenDAO's AbstractDao. bindValues
 * fills insert and update statements from the entity's getters, updateKeyAfterInsert copies
 * SQLite's rowid into the entity, and readKey and readEntity rebuild a station from a cursor,
 * beginning at the offset of its _id column. Integer columns, including the ISWIFI flag, are NOT
 * NULL and always bound; the names and the text latitude and longitude may be NULL. Properties,
 * createTable, bindValues and readEntity list the twelve columns in one order and must change
 * together.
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
 * DAO for table "station", keyed by the Long row id.
 */
public class MetroStatDao extends AbstractDao<MetroStat, Long> {
    public static final String TABLENAME = "station";

    /**
     * Ordinal n is column n: cursor offset n, bind index n + 1.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Infocode = new Property(1, Integer.TYPE, "infocode", false, "INFOCODE");
        public static final Property Infoname = new Property(2, String.class, "infoname", false, "INFONAME");
        public static final Property Citycode = new Property(3, Integer.TYPE, "citycode", false, "CITYCODE");
        public static final Property Cityname = new Property(4, String.class, "cityname", false, "CITYNAME");
        public static final Property Linecode = new Property(5, Integer.TYPE, "linecode", false, "LINECODE");
        public static final Property Linename = new Property(6, String.class, "linename", false, "LINENAME");
        public static final Property Wrank = new Property(7, Integer.TYPE, "wrank", false, "WRANK");
        /**
         * A boolean property kept in an INTEGER column as 0 or 1.
         */
        public static final Property Iswifi = new Property(8, Boolean.TYPE, "iswifi", false, "ISWIFI");
        public static final Property Latitude = new Property(9, String.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(10, String.class, "longitude", false, "LONGITUDE");
        public static final Property Lasttime = new Property(11, Long.TYPE, "lasttime", false, "LASTTIME");
    }

    public MetroStatDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public MetroStatDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * ifNotExists true skips an existing station table; false lets SQLite raise an error when the
     * table is there.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        database.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"station\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"INFOCODE\" INTEGER NOT NULL ,"
                + "\"INFONAME\" TEXT ,"
                + "\"CITYCODE\" INTEGER NOT NULL ,"
                + "\"CITYNAME\" TEXT ,"
                + "\"LINECODE\" INTEGER NOT NULL ,"
                + "\"LINENAME\" TEXT ,"
                + "\"WRANK\" INTEGER NOT NULL ,"
                + "\"ISWIFI\" INTEGER NOT NULL ,"
                + "\"LATITUDE\" TEXT ,"
                + "\"LONGITUDE\" TEXT ,"
                + "\"LASTTIME\" INTEGER NOT NULL);");
    }

    /**
     * clearBindings runs first: a reused statement would otherwise keep the previous station's
     * text in a slot skipped for null.
     */
    @Override
    protected final void bindValues(DatabaseStatement statement, MetroStat entity) {
        // A null id or text leaves its slot unbound, which inserts NULL; a NULL id makes SQLite
        // assign the rowid.
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        statement.bindLong(2, entity.getInfocode());
        String infoname = entity.getInfoname();
        if (infoname != null) {
            statement.bindString(3, infoname);
        }
        statement.bindLong(4, entity.getCitycode());
        String cityname = entity.getCityname();
        if (cityname != null) {
            statement.bindString(5, cityname);
        }
        statement.bindLong(6, entity.getLinecode());
        String linename = entity.getLinename();
        if (linename != null) {
            statement.bindString(7, linename);
        }
        statement.bindLong(8, entity.getWrank());
        // true is stored as 1 and false as 0, since the column is INTEGER.
        statement.bindLong(9, entity.getIswifi() ? 1 : 0);
        // latitude and longitude are bound as text and come back as the same strings, with no
        // numeric parsing.
        String latitude = entity.getLatitude();
        if (latitude != null) {
            statement.bindString(10, latitude);
        }
        String longitude = entity.getLongitude();
        if (longitude != null) {
            statement.bindString(11, longitude);
        }
        statement.bindLong(12, entity.getLasttime());
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, MetroStat entity) {
        bindValues(new StandardDatabaseStatement(statement), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MetroStat readEntity(Cursor cursor, int offset) {
        MetroStat entity = new MetroStat();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * With offset 0, _id is column 0 and LASTTIME is column 11; with offset 12, as after another
     * entity's twelve columns, they are 12 and 23. Nullable text columns go through isNull so a
     * NULL becomes null.
     */
    @Override
    public void readEntity(Cursor cursor, MetroStat entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setInfocode(cursor.getInt(offset + 1));
        entity.setInfoname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCitycode(cursor.getInt(offset + 3));
        entity.setCityname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinecode(cursor.getInt(offset + 5));
        entity.setLinename(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWrank(cursor.getInt(offset + 7));
        // Any nonzero stored value reads as true: the 1 written by bindValues gives true, and 0
        // gives false.
        entity.setIswifi(cursor.getShort(offset + 8) != 0);
        entity.setLatitude(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLongitude(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLasttime(cursor.getLong(offset + 11));
    }

    /**
     * Records the rowid SQLite assigned, e.g. 7, as the entity's id and returns it as the key, so
     * later updates find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MetroStat entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MetroStat entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * A null id means the station is not yet inserted; the entity itself must be non-null.
     */
    @Override
    public boolean hasKey(MetroStat entity) {
        return entity.getId() != null;
    }

    /**
     * true lets AbstractDao update stations in place by key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
