/*
 * Sums and deletes the contents of the app's internal and external cache directories. Both
 * operations walk the tree recursively. Either directory may be null or absent, which counts as
 * zero bytes or nothing to delete.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存(内部与外部 cache 目录)的大小统计与清理
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void cleanAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable directory, which is then counted as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory; the
            // two cache roots themselves are kept.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * 如 0K、12.5KB、3.2MB、1.05GB
     */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // Example: 5,368,709 bytes is 5242.88 KB, which is divided once to 5.12, so the result is
        // 5.12MB. TB is the last unit, so larger sizes stay in TB.
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        // Rounded half-up to two decimals, then trailing zeros are stripped, so 2.00 prints as 2.
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }
}
