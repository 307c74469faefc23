/*
 * Builds one DAO per table from the master's config map, each with its own copy of the config and
 * an identity scope of the requested type, and exposes them through getters. Entity classes are
 * also mapped to DAOs, so session-level calls that take an entity find the right table.
 */
package com.fenlalor.pcn.rongyun.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * One session on the IM database, holding a DAO per table.
 */
public class DaoSession extends AbstractDaoSession {
    private final FriendDao friendDao;
    private final GroupDao groupDao;
    private final UserDao userDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        friendDao = new FriendDao(config(daoConfigMap, FriendDao.class, type), this);
        groupDao = new GroupDao(config(daoConfigMap, GroupDao.class, type), this);
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        // FriendDao and UserDao both store UserInfoData; entity-based session calls go to USERINFO
        registerDao(UserInfoData.class, userDao);
        // GroupInforData entities passed to session-level calls are handled by GroupDao.
        registerDao(GroupInforData.class, groupDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        // Cloning gives each session its own identity scope instead of sharing state through the
        // master's config; if the DAO class was never registered in DaoMaster, map.get returns
        // null and this line throws.
        DaoConfig config = map.get(dao).clone();
        // With IdentityScopeType.Session, loading the same key twice in one session returns the
        // same cached object.
        config.initIdentityScope(type);
        return config;
    }

    public FriendDao getFriendDao() {
        return friendDao;
    }

    public GroupDao getGroupDao() {
        return groupDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
