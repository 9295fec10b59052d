/*
 * Builds the set of entity DAOs for one database session. For each of the nine DAO classes, the
 * constructor clones the shared DaoConfig from the map and gives the copy an identity scope of the
 * requested type. It then builds the DAO on that copy and registers the DAO under its entity
 * class, so AbstractDaoSession's generic entity methods can find it. Because the copies belong to
 * this session, clear() empties only this session's scopes. The getters return the same DAO
 * instances for the whole life of the session.
 */
package com.fenvemex.peanutwifimodel.db.dao;

import com.fenvemex.peanutwifimodel.db.entity.APPSetting;
import com.fenvemex.peanutwifimodel.db.entity.ClientConfig;
import com.fenvemex.peanutwifimodel.db.entity.User;
import com.fenvemex.peanutwifimodel.db.entity.download.TasksManagerModel;
import com.fenvemex.peanutwifimodel.db.entity.infoflow.HSChannel;
import com.fenvemex.peanutwifimodel.db.entity.infoflow.HSCity;
import com.fenvemex.peanutwifimodel.db.entity.statistics.StatisticsInfo;
import com.fenvemex.peanutwifimodel.db.entity.trip.SearchHistoryBean;
import com.fenvemex.peanutwifimodel.db.entity.trip.SearchPositionBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own copy of a DAO's config and holds that DAO's identity
     * scope, which clear() empties.
     */
    private final DaoConfig aPPSettingDaoConfig;
    private final DaoConfig clientConfigDaoConfig;
    private final DaoConfig tasksManagerModelDaoConfig;
    private final DaoConfig hSChannelDaoConfig;
    private final DaoConfig hSCityDaoConfig;
    private final DaoConfig statisticsInfoDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig searchPositionBeanDaoConfig;
    private final DaoConfig userDaoConfig;

    /**
     * Built once in the constructor and never replaced, so every getter call returns the same
     * instance.
     */
    private final APPSettingDao aPPSettingDao;
    private final ClientConfigDao clientConfigDao;
    private final TasksManagerModelDao tasksManagerModelDao;
    private final HSChannelDao hSChannelDao;
    private final HSCityDao hSCityDao;
    private final StatisticsInfoDao statisticsInfoDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final SearchPositionBeanDao searchPositionBeanDao;
    private final UserDao userDao;

    /**
     * daoConfigMap needs an entry for each of the nine DAO classes; if one is missing, get returns
     * null and the clone call on it throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session a private copy, so initIdentityScope sets up a cache for this
        // session only. The config held in the map, which other sessions also clone, stays as it
        // was.
        aPPSettingDaoConfig = daoConfigMap.get(APPSettingDao.class).clone();
        aPPSettingDaoConfig.initIdentityScope(type);

        clientConfigDaoConfig = daoConfigMap.get(ClientConfigDao.class).clone();
        clientConfigDaoConfig.initIdentityScope(type);

        tasksManagerModelDaoConfig = daoConfigMap.get(TasksManagerModelDao.class).clone();
        tasksManagerModelDaoConfig.initIdentityScope(type);

        hSChannelDaoConfig = daoConfigMap.get(HSChannelDao.class).clone();
        hSChannelDaoConfig.initIdentityScope(type);

        hSCityDaoConfig = daoConfigMap.get(HSCityDao.class).clone();
        hSCityDaoConfig.initIdentityScope(type);

        statisticsInfoDaoConfig = daoConfigMap.get(StatisticsInfoDao.class).clone();
        statisticsInfoDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        searchPositionBeanDaoConfig = daoConfigMap.get(SearchPositionBeanDao.class).clone();
        searchPositionBeanDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every scope is set up, because greenDAO's AbstractDao
        // takes the identity scope from its config when it is constructed.
        aPPSettingDao = new APPSettingDao(aPPSettingDaoConfig, this);
        clientConfigDao = new ClientConfigDao(clientConfigDaoConfig, this);
        tasksManagerModelDao = new TasksManagerModelDao(tasksManagerModelDaoConfig, this);
        hSChannelDao = new HSChannelDao(hSChannelDaoConfig, this);
        hSCityDao = new HSCityDao(hSCityDaoConfig, this);
        statisticsInfoDao = new StatisticsInfoDao(statisticsInfoDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        searchPositionBeanDao = new SearchPositionBeanDao(searchPositionBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // The registration maps each entity class to its DAO. The session's generic insert,
        // update, delete and load calls choose their DAO by the entity's class, so an entity class
        // that is not registered cannot be used through them.
        registerDao(APPSetting.class, aPPSettingDao);
        registerDao(ClientConfig.class, clientConfigDao);
        registerDao(TasksManagerModel.class, tasksManagerModelDao);
        registerDao(HSChannel.class, hSChannelDao);
        registerDao(HSCity.class, hSCityDao);
        registerDao(StatisticsInfo.class, statisticsInfoDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(SearchPositionBean.class, searchPositionBeanDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties the identity scope of each of the nine DAOs, so later loads build new entity
     * instances from the database rather than returning cached ones.
     */
    public void clear() {
        aPPSettingDaoConfig.clearIdentityScope();
        clientConfigDaoConfig.clearIdentityScope();
        tasksManagerModelDaoConfig.clearIdentityScope();
        hSChannelDaoConfig.clearIdentityScope();
        hSCityDaoConfig.clearIdentityScope();
        statisticsInfoDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        searchPositionBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public APPSettingDao getAPPSettingDao() {
        return aPPSettingDao;
    }

    public ClientConfigDao getClientConfigDao() {
        return clientConfigDao;
    }

    public TasksManagerModelDao getTasksManagerModelDao() {
        return tasksManagerModelDao;
    }

    public HSChannelDao getHSChannelDao() {
        return hSChannelDao;
    }

    public HSCityDao getHSCityDao() {
        return hSCityDao;
    }

    public StatisticsInfoDao getStatisticsInfoDao() {
        return statisticsInfoDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public SearchPositionBeanDao getSearchPositionBeanDao() {
        return searchPositionBeanDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
