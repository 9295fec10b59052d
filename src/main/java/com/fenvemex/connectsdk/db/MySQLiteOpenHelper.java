package com.fenvemex.connectsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The SDK's open helper. The schema has one version, so there is nothing to upgrade.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
