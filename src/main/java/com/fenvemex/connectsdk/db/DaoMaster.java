/*
 * greenDAO master for the SDK's database. It lists the eight DAO classes, creates their tables and
 * hands out DaoSession objects built from the per-DAO configs registered in the constructor.
 * createAllTables and the constructor must name the same DAOs, because DaoSession looks up each
 * DAO's config in the map filled here.
 */
package com.fenvemex.connectsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the SDK's database "sdk-db" (schema version 1): knows its tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same version goes to the master and to OpenHelper. OpenHelper is abstract, so a concrete
     * subclass decides what happens when this number rises.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true, each statement gets IF NOT EXISTS, so running it on an existing
     * database leaves the tables alone. onCreate passes false because the database has just been
     * made.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UploadLogDao.createTable(db, ifNotExists);
        MetroCityDao.createTable(db, ifNotExists);
        MetroLineDao.createTable(db, ifNotExists);
        MetroStatDao.createTable(db, ifNotExists);
        DataTrafficDao.createTable(db, ifNotExists);
        TransferLineDao.createTable(db, ifNotExists);
        ExitInfoDao.createTable(db, ifNotExists);
        MetroTimeDao.createTable(db, ifNotExists);
    }

    /**
     * Wraps a raw SQLiteDatabase in greenDAO's StandardDatabase and defers to the Database
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, which every session clones; a DAO
        // left out here cannot be built by DaoSession.
        registerDaoClass(UploadLogDao.class);
        registerDaoClass(MetroCityDao.class);
        registerDaoClass(MetroLineDao.class);
        registerDaoClass(MetroStatDao.class);
        registerDaoClass(DataTrafficDao.class);
        registerDaoClass(TransferLineDao.class);
        registerDaoClass(ExitInfoDao.class);
        registerDaoClass(MetroTimeDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses session identity scope, so within one session the same key
        // yields the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database is first made.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
