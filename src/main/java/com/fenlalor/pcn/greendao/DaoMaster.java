/*
 * greenDAO master for schema version 1: it registers the six DAO classes, creates their tables and
 * opens sessions on the database it was built with. OpenHelper creates every table when the
 * database file is first created.
 */
package com.fenlalor.pcn.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO 3 database: creates the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the base master and OpenHelper, so the two agree on one schema version.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists adds IF NOT EXISTS to each CREATE TABLE, letting the call run on a database that
     * already has some of the tables.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BaiduFaceInfoDao.createTable(db, ifNotExists);
        BroadcastInfoDao.createTable(db, ifNotExists);
        FriendInfoDao.createTable(db, ifNotExists);
        GroupInfoDao.createTable(db, ifNotExists);
        StartAgreementInfoDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BaiduFaceInfoDao.class);
        registerDaoClass(BroadcastInfoDao.class);
        registerDaoClass(FriendInfoDao.class);
        registerDaoClass(GroupInfoDao.class);
        registerDaoClass(StartAgreementInfoDao.class);
        registerDaoClass(UserInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to session-scoped identity, so the same row loaded twice in one session yields
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false because a freshly created file has no tables yet.
            createAllTables(db, false);
        }
    }
}
