/*
 * Maps TransferLine objects to rows of an SQLite table through greenDAO's AbstractDao. createTable
 * builds five columns, bindValues writes an entity's fields into a prepared statement, and
 * readEntity fills an entity from a cursor row. The column order in the CREATE statement, the
 * Property ordinals, the bind indexes and the cursor offsets must all agree, so adding or moving a
 * column means changing all four together. After an insert, the new rowid is written back into the
 * entity, so later updates and deletes can find its row.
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
 * DAO for table "transfer_line", keyed by the Long row id.
 */
public class TransferLineDao extends AbstractDao<TransferLine, Long> {
    public static final String TABLENAME = "transfer_line";

    /**
     * Ordinal n is column n: cursor offset n, bind index n + 1.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Infocode = new Property(1, Integer.TYPE, "infocode", false, "INFOCODE");
        public static final Property Infoname = new Property(2, String.class, "infoname", false, "INFONAME");
        public static final Property Ischange = new Property(3, Integer.TYPE, "ischange", false, "ISCHANGE");
        public static final Property Lineinfo = new Property(4, String.class, "lineinfo", false, "LINEINFO");
    }

    public TransferLineDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public TransferLineDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * ifNotExists chooses between failing on an existing table and leaving it as it is. INFOCODE
     * and ISCHANGE are NOT NULL because they come from Java ints that always hold a value; _id and
     * the text columns accept NULL.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        database.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"transfer_line\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"INFOCODE\" INTEGER NOT NULL ,"
                + "\"INFONAME\" TEXT ,"
                + "\"ISCHANGE\" INTEGER NOT NULL ,"
                + "\"LINEINFO\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement statement, TransferLine entity) {
        // A null id or text leaves its slot unbound, which inserts NULL; a NULL id makes SQLite
        // assign the rowid.
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        // The int fields are bound unconditionally, so the NOT NULL columns always get a value
        // even after clearBindings.
        statement.bindLong(2, entity.getInfocode());
        String infoname = entity.getInfoname();
        if (infoname != null) {
            statement.bindString(3, infoname);
        }
        statement.bindLong(4, entity.getIschange());
        String lineinfo = entity.getLineinfo();
        if (lineinfo != null) {
            statement.bindString(5, lineinfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, TransferLine entity) {
        // Wraps the platform statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(statement), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check makes a NULL _id come back as a null key instead of a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TransferLine readEntity(Cursor cursor, int offset) {
        TransferLine entity = new TransferLine();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TransferLine entity, int offset) {
        // offset is where this entity's first column sits in the cursor row, and each field is
        // read at offset plus its ordinal; with offset 5, INFONAME is read at 7 and LINEINFO at 9.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // The int columns skip the null check because the schema declares them NOT NULL.
        entity.setInfocode(cursor.getInt(offset + 1));
        entity.setInfoname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIschange(cursor.getInt(offset + 3));
        entity.setLineinfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TransferLine entity, long rowId) {
        // rowId is the rowid SQLite gave the inserted row; storing it makes hasKey true for this
        // entity from now on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TransferLine entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TransferLine entity) {
        // An entity that has not been inserted yet has no id, so this returns false for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements against this table.
        return true;
    }
}
