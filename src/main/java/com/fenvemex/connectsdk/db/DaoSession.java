/*
 * Builds one DAO per table from the master's config map and registers each DAO with the session
 * under its entity class. That registration lets generic session calls such as insert or load find
 * the DAO for an entity type. Each DAO gets its own clone of the master's config with a fresh
 * identity scope of the requested type, so separate sessions do not share cached entities. The
 * getters return the DAOs built here.
 */
package com.fenvemex.connectsdk.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One DAO per table, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * All eight fields are final and assigned once in the constructor, so a session's DAOs never
     * change.
     */
    private final UploadLogDao uploadLogDao;
    private final MetroCityDao metroCityDao;
    private final MetroLineDao metroLineDao;
    private final MetroStatDao metroStatDao;
    private final DataTrafficDao dataTrafficDao;
    private final TransferLineDao transferLineDao;
    private final ExitInfoDao exitInfoDao;
    private final MetroTimeDao metroTimeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        uploadLogDao = new UploadLogDao(config(daoConfigMap, UploadLogDao.class, type), this);
        metroCityDao = new MetroCityDao(config(daoConfigMap, MetroCityDao.class, type), this);
        metroLineDao = new MetroLineDao(config(daoConfigMap, MetroLineDao.class, type), this);
        metroStatDao = new MetroStatDao(config(daoConfigMap, MetroStatDao.class, type), this);
        dataTrafficDao = new DataTrafficDao(config(daoConfigMap, DataTrafficDao.class, type), this);
        transferLineDao = new TransferLineDao(config(daoConfigMap, TransferLineDao.class, type), this);
        exitInfoDao = new ExitInfoDao(config(daoConfigMap, ExitInfoDao.class, type), this);
        metroTimeDao = new MetroTimeDao(config(daoConfigMap, MetroTimeDao.class, type), this);
        // Registration maps each entity class to its DAO; without it, the session's generic entity
        // methods would not know which table an object belongs to.
        registerDao(UploadLog.class, uploadLogDao);
        registerDao(MetroCity.class, metroCityDao);
        registerDao(MetroLine.class, metroLineDao);
        registerDao(MetroStat.class, metroStatDao);
        registerDao(DataTraffic.class, dataTrafficDao);
        registerDao(TransferLine.class, transferLineDao);
        registerDao(ExitInfo.class, exitInfoDao);
        registerDao(MetroTime.class, metroTimeDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning is needed because the master's map is shared by every session, and initialising
        // the scope on the shared config would give all sessions one cache. For a DAO class the
        // master never registered, get returns null and the clone call throws a
        // NullPointerException.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public UploadLogDao getUploadLogDao() {
        return uploadLogDao;
    }

    public MetroCityDao getMetroCityDao() {
        return metroCityDao;
    }

    public MetroLineDao getMetroLineDao() {
        return metroLineDao;
    }

    public MetroStatDao getMetroStatDao() {
        return metroStatDao;
    }

    public DataTrafficDao getDataTrafficDao() {
        return dataTrafficDao;
    }

    public TransferLineDao getTransferLineDao() {
        return transferLineDao;
    }

    public ExitInfoDao getExitInfoDao() {
        return exitInfoDao;
    }

    public MetroTimeDao getMetroTimeDao() {
        return metroTimeDao;
    }
}
