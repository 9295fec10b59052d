/*
 * Maps MetroLine objects to rows of the line table through greenDAO's AbstractDao: bindValues
 * fills the insert or update statement, updateKeyAfterInsert copies the new rowid into the entity,
 * and readKey and readEntity rebuild objects from a cursor starting at a given offset. linecode,
 * citycode and lasttime are NOT NULL integers and are always bound; linename and cityname are
 * nullable text. Properties, createTable, bindValues and readEntity list the columns in the same
 * order and must change together.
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
 * DAO for table "line", keyed by the Long row id.
 */
public class MetroLineDao extends AbstractDao<MetroLine, Long> {
    public static final String TABLENAME = "line";

    /**
     * Ordinal n is column n: cursor offset n, bind index n + 1.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Linecode = new Property(1, Integer.TYPE, "linecode", false, "LINECODE");
        public static final Property Linename = new Property(2, String.class, "linename", false, "LINENAME");
        public static final Property Citycode = new Property(3, Integer.TYPE, "citycode", false, "CITYCODE");
        public static final Property Cityname = new Property(4, String.class, "cityname", false, "CITYNAME");
        public static final Property Lasttime = new Property(5, Long.TYPE, "lasttime", false, "LASTTIME");
    }

    public MetroLineDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public MetroLineDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * ifNotExists true leaves an existing line table untouched; false makes SQLite fail if the
     * table exists.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        database.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"line\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"LINECODE\" INTEGER NOT NULL ,"
                + "\"LINENAME\" TEXT ,"
                + "\"CITYCODE\" INTEGER NOT NULL ,"
                + "\"CITYNAME\" TEXT ,"
                + "\"LASTTIME\" INTEGER NOT NULL);");
    }

    /**
     * clearBindings runs first, since a reused statement would otherwise keep the previous line's
     * name in a slot skipped for null.
     */
    @Override
    protected final void bindValues(DatabaseStatement statement, MetroLine entity) {
        // A null id or text leaves its slot unbound, which inserts NULL; a NULL id makes SQLite
        // assign the rowid.
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        statement.bindLong(2, entity.getLinecode());
        String linename = entity.getLinename();
        if (linename != null) {
            statement.bindString(3, linename);
        }
        statement.bindLong(4, entity.getCitycode());
        String cityname = entity.getCityname();
        if (cityname != null) {
            statement.bindString(5, cityname);
        }
        // lasttime is bound as a full long; the INTEGER column holds up to 64 bits.
        statement.bindLong(6, entity.getLasttime());
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, MetroLine entity) {
        bindValues(new StandardDatabaseStatement(statement), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MetroLine readEntity(Cursor cursor, int offset) {
        MetroLine entity = new MetroLine();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * For offset 0, LASTTIME is column 5; it is read with getLong so values beyond the int range
     * keep all their bits. Names are checked with isNull so a NULL stays null.
     */
    @Override
    public void readEntity(Cursor cursor, MetroLine entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setLinecode(cursor.getInt(offset + 1));
        entity.setLinename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCitycode(cursor.getInt(offset + 3));
        entity.setCityname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLasttime(cursor.getLong(offset + 5));
    }

    /**
     * Gives the inserted entity the rowid SQLite assigned, so later updates by key reach that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MetroLine entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MetroLine entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Without an id the entity has no row yet; a null entity throws when getId is called.
     */
    @Override
    public boolean hasKey(MetroLine entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
