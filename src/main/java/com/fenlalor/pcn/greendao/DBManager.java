/*
 * Lazily creates one DBManager per process with double-checked locking, opening the writable
 * database once and keeping a single DAO session for all callers.
 */
package com.fenlalor.pcn.greendao;

import android.content.Context;

/**
 * Opens the app's database once per process and hands out its session.
 */
public class DBManager {
    private static final String DB_NAME = "pcn.db";
    /**
     * volatile so a thread that skips the lock still sees a fully constructed instance.
     */
    private static volatile DBManager sInstance;
    private final DaoSession mDaoSession;

    private DBManager(Context context) {
        // The application context is kept so that the static instance cannot hold on to an
        // activity.
        mDaoSession = new DaoMaster(new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME).getWritableDb()).newSession();
    }

    public static DBManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DBManager.class) {
                if (sInstance == null) {
                    sInstance = new DBManager(context);
                }
            }
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
