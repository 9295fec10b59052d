/*
 * Opens the hslog.db SQLite file and defines its two tables, each keyed by an autoincrement _id.
 * tb1 has two integer and three text columns; tb2 has a text column, a long column and three more
 * text columns. One instance serves the whole process, and both DAOs lock on it. Fresh installs
 * create both tables, and version 1 databases get tb2 added on upgrade.
 */
package com.fenvemex.hslog.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvemex.hslog.core.HSLogCore;

public class LogDbHelper extends SQLiteOpenHelper {
    private static volatile LogDbHelper INSTANCE = null;
    private static final String CREATE_TB1_SQL = "CREATE TABLE IF NOT EXISTS " + StorageSchema.TABLE_TB1 + "(" +
            StorageSchema.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            StorageSchema.COLUMN_TB1_DATA1 + " INTEGER," +
            StorageSchema.COLUMN_TB1_DATA2 + " INTEGER," +
            StorageSchema.COLUMN_TB1_DATA3 + " TEXT," +
            StorageSchema.COLUMN_TB1_DATA4 + " TEXT," +
            StorageSchema.COLUMN_TB1_DATA5 + " TEXT)";

    private static final String CREATE_TB2_SQL = "CREATE TABLE IF NOT EXISTS " + StorageSchema.TABLE_TB2 + "(" +
            StorageSchema.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            StorageSchema.COLUMN_TB2_DATA1 + " TEXT," +
            StorageSchema.COLUMN_TB2_DATA2 + " LONG," +
            StorageSchema.COLUMN_TB2_DATA3 + " TEXT," +
            StorageSchema.COLUMN_TB2_DATA4 + " TEXT," +
            StorageSchema.COLUMN_TB2_DATA5 + " TEXT)";

    private LogDbHelper(Context context) {
        super(context, StorageSchema.DB_NAME, null, StorageSchema.DB_VERSION);
    }

    public static LogDbHelper getInstance(Context context) {
        // Double-checked locking: the volatile field lets later callers skip the lock, and only
        // the first call's context is used.
        if (INSTANCE == null) {
            synchronized (LogDbHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LogDbHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TB1_SQL);
        database.execSQL(CREATE_TB2_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only oldVersion 1 is handled; any other old version leaves the schema as it is.
        switch (oldVersion) {
            case 1:
                // Version 1 had no tb2; recreate everything if adding it fails
                try {
                    createTb2Table(database);
                } catch (Exception ex) {
                    // The fallback drops both tables and recreates them, so all stored log rows
                    // are lost; the error is logged through HSLogCore.logger.
                    dropTables(database);
                    onCreate(database);
                    HSLogCore.logger.error(ex);
                }
                break;
        }
    }

    private void dropTables(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + StorageSchema.TABLE_TB1);
        database.execSQL("DROP TABLE IF EXISTS " + StorageSchema.TABLE_TB2);
    }

    private void createTb2Table(SQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op when tb2 is already there.
        database.execSQL(CREATE_TB2_SQL);
    }
}
