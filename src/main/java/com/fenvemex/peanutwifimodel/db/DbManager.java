/*
 * Caches one DaoSession for the current application context. A new session is built when none
 * exists yet or when a different application context is passed.
 */
package com.fenvemex.peanutwifimodel.db;

import android.content.Context;

import com.fenvemex.peanutwifimodel.db.dao.DaoMaster;
import com.fenvemex.peanutwifimodel.db.dao.DaoSession;
import com.fenvemex.peanutwifimodel.db.dao.HSOpenHelper;

/**
 * Opens the app's greenDAO database once per application context and hands out its session.
 */
public class DbManager {
    private static final String DB_NAME = "hsbb-db";

    private static Context appContext;
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession(Context context) {
        // Keeping the application context rather than the caller's avoids holding on to an
        // Activity.
        Context app = context.getApplicationContext();
        // synchronized puts the check and the creation under the class lock, so concurrent first
        // calls open the helper once.
        if (daoSession == null || appContext != app) {
            appContext = app;
            HSOpenHelper helper = new HSOpenHelper(app, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
