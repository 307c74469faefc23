/*
 * Keeps a per-install random UUID in the "uid" preferences under "uniqueID", creating and saving
 * it on the first request and reading it back afterwards; the single instance is built lazily
 * through a holder class.
 */
package com.fenlalor.pcn.verify;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

public class UniqueUtil {
    private static final String SP_UNIQUE_NAME = "uid";

    private static final String SP_UNIQUE_KEY = "uniqueID";

    private String mUniqueID;

    private UniqueUtil() {
    }

    public static UniqueUtil getInstance() {
        return Inner.instance;
    }

    public String getUniqueID() {

        // Preferences are reread on every call, so the field only caches the value last returned.
        mUniqueID = SPUtils.getInstance(SP_UNIQUE_NAME).getString(SP_UNIQUE_KEY);
        if (ObjectUtils.isEmpty(mUniqueID)) {
            mUniqueID = UUID.randomUUID().toString();
            SPUtils.getInstance(SP_UNIQUE_NAME).put(SP_UNIQUE_KEY, mUniqueID);
        }
        return mUniqueID;
    }

    private static class Inner {
        private static final UniqueUtil instance = new UniqueUtil();
    }
}
