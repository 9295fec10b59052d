/*
 * Maps ExitInfo objects to rows of the exit_info table and back, on top of greenDAO's AbstractDao.
 * Each row holds an infocode and five pairs of a NOT NULL integer flag and a nullable text: exit,
 * wc, barrier-free, atm and vc. On insert or update, AbstractDao calls bindValues to fill its
 * prepared statement; after an insert it passes the new rowid to updateKeyAfterInsert; on load it
 * calls readKey and readEntity with the cursor offset where this entity's columns begin. A new
 * column must be added to Properties, createTable, bindValues and readEntity together.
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
 * DAO for table "exit_info", keyed by the Long row id.
 */
public class ExitInfoDao extends AbstractDao<ExitInfo, Long> {
    public static final String TABLENAME = "exit_info";

    /**
     * Ordinal n is column n: cursor offset n, bind index n + 1.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key; its Long type lets it stay null until SQLite
         * assigns a rowid.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Infocode = new Property(1, Integer.TYPE, "infocode", false, "INFOCODE");
        public static final Property Exitflag = new Property(2, Integer.TYPE, "exitflag", false, "EXITFLAG");
        public static final Property Exitinfo = new Property(3, String.class, "exitinfo", false, "EXITINFO");
        public static final Property Wcflag = new Property(4, Integer.TYPE, "wcflag", false, "WCFLAG");
        public static final Property Wcinfo = new Property(5, String.class, "wcinfo", false, "WCINFO");
        public static final Property Barrierfreeflag = new Property(6, Integer.TYPE, "barrierfreeflag", false, "BARRIERFREEFLAG");
        public static final Property Barrierfreeinfo = new Property(7, String.class, "barrierfreeinfo", false, "BARRIERFREEINFO");
        public static final Property Atmflag = new Property(8, Integer.TYPE, "atmflag", false, "ATMFLAG");
        public static final Property Atminfo = new Property(9, String.class, "atminfo", false, "ATMINFO");
        public static final Property Vcflag = new Property(10, Integer.TYPE, "vcflag", false, "VCFLAG");
        public static final Property Vcinfo = new Property(11, String.class, "vcinfo", false, "VCINFO");
    }

    public ExitInfoDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public ExitInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * With ifNotExists false, SQLite raises an error if exit_info already exists; with true, an
     * existing table is left as it is, even if its columns differ.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        database.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"exit_info\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"INFOCODE\" INTEGER NOT NULL ,"
                + "\"EXITFLAG\" INTEGER NOT NULL ,"
                + "\"EXITINFO\" TEXT ,"
                + "\"WCFLAG\" INTEGER NOT NULL ,"
                + "\"WCINFO\" TEXT ,"
                + "\"BARRIERFREEFLAG\" INTEGER NOT NULL ,"
                + "\"BARRIERFREEINFO\" TEXT ,"
                + "\"ATMFLAG\" INTEGER NOT NULL ,"
                + "\"ATMINFO\" TEXT ,"
                + "\"VCFLAG\" INTEGER NOT NULL ,"
                + "\"VCINFO\" TEXT);");
    }

    /**
     * clearBindings runs first because the statement may be reused: without it, a text slot
     * skipped for null would keep the previous entity's value instead of becoming NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement statement, ExitInfo entity) {
        // A null id or text leaves its slot unbound, which inserts NULL; a NULL id makes SQLite
        // assign the rowid.
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        // Flags are ints and are always bound, matching their NOT NULL columns; bindLong widens
        // them to long.
        statement.bindLong(2, entity.getInfocode());
        statement.bindLong(3, entity.getExitflag());
        String exitinfo = entity.getExitinfo();
        if (exitinfo != null) {
            statement.bindString(4, exitinfo);
        }
        statement.bindLong(5, entity.getWcflag());
        String wcinfo = entity.getWcinfo();
        if (wcinfo != null) {
            statement.bindString(6, wcinfo);
        }
        statement.bindLong(7, entity.getBarrierfreeflag());
        String barrierfreeinfo = entity.getBarrierfreeinfo();
        if (barrierfreeinfo != null) {
            statement.bindString(8, barrierfreeinfo);
        }
        statement.bindLong(9, entity.getAtmflag());
        String atminfo = entity.getAtminfo();
        if (atminfo != null) {
            statement.bindString(10, atminfo);
        }
        statement.bindLong(11, entity.getVcflag());
        String vcinfo = entity.getVcinfo();
        if (vcinfo != null) {
            statement.bindString(12, vcinfo);
        }
    }

    /**
     * Wraps the raw Android statement so both statement types share one binding routine.
     */
    @Override
    protected final void bindValues(SQLiteStatement statement, ExitInfo entity) {
        bindValues(new StandardDatabaseStatement(statement), entity);
    }

    /**
     * Reads only the _id column at offset; a NULL there gives null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Builds a fresh ExitInfo and fills it through the three-argument readEntity, so both share
     * one column mapping.
     */
    @Override
    public ExitInfo readEntity(Cursor cursor, int offset) {
        ExitInfo entity = new ExitInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is the cursor index of this entity's _id, and the other columns follow it in Property
     * order: for offset 0, VCINFO is column 11; for offset 5 it is column 16. Text columns are
     * checked with isNull so a NULL stays null; int columns are read directly because they are NOT
     * NULL.
     */
    @Override
    public void readEntity(Cursor cursor, ExitInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setInfocode(cursor.getInt(offset + 1));
        entity.setExitflag(cursor.getInt(offset + 2));
        entity.setExitinfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWcflag(cursor.getInt(offset + 4));
        entity.setWcinfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBarrierfreeflag(cursor.getInt(offset + 6));
        entity.setBarrierfreeinfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAtmflag(cursor.getInt(offset + 8));
        entity.setAtminfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVcflag(cursor.getInt(offset + 10));
        entity.setVcinfo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * After an insert, stores the rowid SQLite assigned, e.g. 42, in the entity so later updates
     * and deletes by key find the row, and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ExitInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExitInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * A null id means the entity has no row yet; the entity itself must not be null, since getId
     * is called on it.
     */
    @Override
    public boolean hasKey(ExitInfo entity) {
        return entity.getId() != null;
    }

    /**
     * true lets AbstractDao's update methods write these entities back by key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
