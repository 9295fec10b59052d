/*
 * Registers the nine DAO classes with greenDAO under schema version 1, creates their tables, and
 * hands out DaoSessions built from the registered configs. createAllTables and the constructor
 * list the same DAOs in the same order. A DAO added to one must be added to the other, or its
 * table or its config will be absent.
 */
package com.fenvemex.peanutwifimodel.db.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value goes both to AbstractDaoMaster and to the open helper; a changed schema needs it
     * raised so the helper's upgrade path runs.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        APPSettingDao.createTable(db, ifNotExists);
        ClientConfigDao.createTable(db, ifNotExists);
        TasksManagerModelDao.createTable(db, ifNotExists);
        HSChannelDao.createTable(db, ifNotExists);
        HSCityDao.createTable(db, ifNotExists);
        StatisticsInfoDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        SearchPositionBeanDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(APPSettingDao.class);
        registerDaoClass(ClientConfigDao.class);
        registerDaoClass(TasksManagerModelDao.class);
        registerDaoClass(HSChannelDao.class);
        registerDaoClass(HSCityDao.class);
        registerDaoClass(StatisticsInfoDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(SearchPositionBeanDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // The default session uses a session-wide identity scope, so loading the same key twice in
        // one session returns the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Tables are created without IF NOT EXISTS because onCreate runs only when the
            // database file is first made.
            createAllTables(db, false);
        }
    }
}
