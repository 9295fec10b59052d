/*
 * Stores ClientConfig entities in the CLIENT_CONFIG table as text pairs: CONFIG_KEY is the primary
 * key and CONFIG_VALUE may be null. Entities reach the database through bindValues and come back
 * through readEntity or readKey, each indexing columns in the order of Properties. The key is the
 * entity's own configKey, never a generated row id.
 */
package com.fenvemex.peanutwifimodel.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.peanutwifimodel.db.entity.ClientConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLIENT_CONFIG".
 */
public class ClientConfigDao extends AbstractDao<ClientConfig, String> {

    public static final String TABLENAME = "CLIENT_CONFIG";

    /**
     * Properties of entity ClientConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ConfigKey is ordinal 0 with the primary-key flag, so it is bound at parameter 1 and read
         * at cursor offset+0; ConfigValue follows at parameter 2 and offset+1.
         */
        public final static Property ConfigKey = new Property(0, String.class, "configKey", true, "CONFIG_KEY");
        public final static Property ConfigValue = new Property(1, String.class, "configValue", false, "CONFIG_VALUE");
    }

    public ClientConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL primary key means SQLite rejects a plain insert of a null or already
        // present configKey.
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT_CONFIG\" (" + //
                "\"CONFIG_KEY\" TEXT PRIMARY KEY NOT NULL," + // 0: configKey
                "\"CONFIG_VALUE\" TEXT);"); // 1: configValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClientConfig entity) {
        // A null field is skipped, not bound. Without this clearing, a reused statement would
        // carry the previous entity's value into this row.
        stmt.clearBindings();

        String configKey = entity.getConfigKey();
        if (configKey != null) {
            stmt.bindString(1, configKey);
        }

        String configValue = entity.getConfigValue();
        if (configValue != null) {
            stmt.bindString(2, configValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClientConfig entity) {
        // The raw SQLiteStatement is wrapped so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ClientConfig readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, mapping SQL NULL to null in each column.
        ClientConfig entity = new ClientConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // configKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // configValue
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClientConfig entity, int offset) {
        entity.setConfigKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setConfigValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(ClientConfig entity, long rowId) {
        // The row id that SQLite returns is not the key; the configKey set before the insert stays
        // the key.
        return entity.getConfigKey();
    }

    @Override
    public String getKey(ClientConfig entity) {
        if (entity != null) {
            return entity.getConfigKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClientConfig entity) {
        // Only the key's presence is tested, so an empty string still counts as having a key.
        return entity.getConfigKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update and refresh calls on these entities.
        return true;
    }

}
