/*
 * Maps MetroCity objects to the "city" table and back for greenDAO. The Property ordinals in
 * Properties give each column's position: readEntity reads the cursor at offset plus ordinal, and
 * bindValues binds at ordinal plus one. A null id leaves the key unbound so SQLite assigns the row
 * id, which updateKeyAfterInsert copies back into the entity. Booleans are stored as 0 or 1
 * integers.
 */
package com.fenvemex.connectsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MetroCityDao extends AbstractDao<MetroCity, Long> {
    public static final String TABLENAME = "city";

    /**
     * Declared out of order, but each ordinal must stay equal to the column's position in
     * createTable, since reads and binds use it as an index.
     */
    public static class Properties {
        public static final Property Cityname = new Property(2, String.class, "cityname", false, "CITYNAME");
        public static final Property Citycode = new Property(1, Integer.TYPE, "citycode", false, "CITYCODE");
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Iscity = new Property(3, Boolean.TYPE, "iscity", false, "ISCITY");
        public static final Property Iswifi = new Property(6, Boolean.TYPE, "iswifi", false, "ISWIFI");
        public static final Property Mapcode = new Property(5, String.class, "mapcode", false, "MAPCODE");
        public static final Property Wrank = new Property(4, Integer.TYPE, "wrank", false, "WRANK");
    }

    public MetroCityDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public MetroCityDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // Column order is _id, CITYCODE, CITYNAME, ISCITY, WRANK, MAPCODE, ISWIFI, which matches
        // the ordinals; CITYNAME and MAPCODE are the only nullable data columns.
        database.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"city\" (" + "\"_id\" INTEGER PRIMARY KEY ," + "\"CITYCODE\" INTEGER NOT NULL ," + "\"CITYNAME\" TEXT," + "\"ISCITY\" INTEGER NOT NULL ," + "\"WRANK\" INTEGER NOT NULL ," + "\"MAPCODE\" TEXT," + "\"ISWIFI\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database database, boolean ifExists) {
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"city\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement databaseStatement, MetroCity metroCity) {
        databaseStatement.clearBindings();
        Long id = metroCity.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        databaseStatement.bindLong(2, (long) metroCity.getCitycode());
        String cityname = metroCity.getCityname();
        if (cityname != null) {
            databaseStatement.bindString(3, cityname);
        }
        databaseStatement.bindLong(4, metroCity.getIscity() ? 1 : 0);
        databaseStatement.bindLong(5, (long) metroCity.getWrank());
        String mapcode = metroCity.getMapcode();
        if (mapcode != null) {
            databaseStatement.bindString(6, mapcode);
        }
        databaseStatement.bindLong(7, metroCity.getIswifi() ? 1 : 0);
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, MetroCity metroCity) {
        statement.clearBindings();
        Long id = metroCity.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        statement.bindLong(2, (long) metroCity.getCitycode());
        String cityname = metroCity.getCityname();
        if (cityname != null) {
            statement.bindString(3, cityname);
        }
        statement.bindLong(4, metroCity.getIscity() ? 1 : 0);
        statement.bindLong(5, (long) metroCity.getWrank());
        String mapcode = metroCity.getMapcode();
        if (mapcode != null) {
            statement.bindString(6, mapcode);
        }
        statement.bindLong(7, metroCity.getIswifi() ? 1 : 0);
    }

    @Override
    public Long getKey(MetroCity metroCity) {
        if (metroCity != null) {
            return metroCity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(MetroCity metroCity) {
        // A null id means the entity has not been inserted yet.
        return metroCity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public MetroCity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; any nonzero short in ISCITY or ISWIFI
        // becomes true.
        return new MetroCity(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.getInt(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.getShort(offset + 3) != 0, cursor.getInt(offset + 4), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), cursor.getShort(offset + 6) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, MetroCity metroCity, int offset) {
        metroCity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        metroCity.setCitycode(cursor.getInt(offset + 1));
        metroCity.setCityname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // iswifi starts true and turns false only when the stored value is 0, which gives the same
        // result as the nonzero check used for iscity.
        boolean iswifi = true;
        metroCity.setIscity(cursor.getShort(offset + 3) != 0);
        metroCity.setWrank(cursor.getInt(offset + 4));
        metroCity.setMapcode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        if (cursor.getShort(offset + 6) == 0) {
            iswifi = false;
        }
        metroCity.setIswifi(iswifi);
    }

    @Override
    protected final Long updateKeyAfterInsert(MetroCity metroCity, long rowId) {
        // Writes the generated row id back into the entity so later update or delete calls can
        // find the row by key.
        metroCity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }
}
