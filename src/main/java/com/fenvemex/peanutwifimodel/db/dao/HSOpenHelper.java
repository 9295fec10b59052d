/*
 * Opens the greenDAO database under the given name; when the schema version changes, onUpgrade
 * runs no statements, so existing tables and rows stay as they were.
 */
package com.fenvemex.peanutwifimodel.db.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

public class HSOpenHelper extends DaoMaster.OpenHelper {
    private Context mContext;

    public HSOpenHelper(Context context, String name){
        super(context, name);
        mContext = context;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }

}
