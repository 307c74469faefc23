/*
 * Holds one DAO for each of the six tables, all bound to the same database and this session. The
 * constructor gives each DAO its own copy of the master's config with an identity scope of the
 * requested type, then registers each DAO under its entity class so the base session's generic
 * calls can find the right DAO for an entity. Callers reach the DAOs through the getters.
 */
package com.fenlalor.pcn.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session on the app's database, holding a DAO per table.
 */
public class DaoSession extends AbstractDaoSession {
    private final BaiduFaceInfoDao baiduFaceInfoDao;
    private final BroadcastInfoDao broadcastInfoDao;
    private final FriendInfoDao friendInfoDao;
    private final GroupInfoDao groupInfoDao;
    private final StartAgreementInfoDao startAgreementInfoDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        baiduFaceInfoDao = new BaiduFaceInfoDao(config(daoConfigMap, BaiduFaceInfoDao.class, type), this);
        broadcastInfoDao = new BroadcastInfoDao(config(daoConfigMap, BroadcastInfoDao.class, type), this);
        friendInfoDao = new FriendInfoDao(config(daoConfigMap, FriendInfoDao.class, type), this);
        groupInfoDao = new GroupInfoDao(config(daoConfigMap, GroupInfoDao.class, type), this);
        startAgreementInfoDao = new StartAgreementInfoDao(config(daoConfigMap, StartAgreementInfoDao.class, type), this);
        userInfoDao = new UserInfoDao(config(daoConfigMap, UserInfoDao.class, type), this);
        // Registration maps entity class to DAO; without it the base session's generic methods
        // could not route an entity of that class.
        registerDao(BaiduFaceInfo.class, baiduFaceInfoDao);
        registerDao(BroadcastInfo.class, broadcastInfoDao);
        registerDao(FriendInfo.class, friendInfoDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(StartAgreementInfo.class, startAgreementInfoDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        // Cloning keeps the identity scope per session, since initialising the master's shared
        // config directly would make sessions share one cache. map.get returns null for a DAO
        // class the master never registered, and the clone call then throws NullPointerException.
        DaoConfig config = map.get(dao).clone();
        config.initIdentityScope(type);
        return config;
    }

    public BaiduFaceInfoDao getBaiduFaceInfoDao() {
        return baiduFaceInfoDao;
    }

    public BroadcastInfoDao getBroadcastInfoDao() {
        return broadcastInfoDao;
    }

    public FriendInfoDao getFriendInfoDao() {
        return friendInfoDao;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public StartAgreementInfoDao getStartAgreementInfoDao() {
        return startAgreementInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }
}
