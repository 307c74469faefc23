/*
 * OpenHelper creates the friend, group and user tables when the database file is first made. A
 * DaoMaster built on the opened database registers the three DAO classes, filling the config map
 * that each newSession hands to DaoSession. A no-argument newSession gives a session-scoped
 * identity cache.
 */
package com.fenlalor.pcn.rongyun.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the IM database (greenDAO 2): creates the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both SQLiteOpenHelper and the base master; raising it makes SQLiteOpenHelper call
     * onUpgrade, whose empty body leaves the existing tables as they are.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists is forwarded to each DAO: true skips tables that already exist, false lets
     * creation fail on them.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        FriendDao.createTable(db, ifNotExists);
        GroupDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration creates the DaoConfig entries that DaoSession looks up; a DAO left out here
        // has no config and cannot be built by a session.
        registerDaoClass(FriendDao.class);
        registerDaoClass(GroupDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false is enough here because onCreate runs only on a new, empty database file.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // only schema version 1 exists
        }
    }
}
