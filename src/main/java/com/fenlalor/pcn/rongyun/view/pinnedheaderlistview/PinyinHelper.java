/*
 * Turns text into Latin letters one character at a time, using an ICU transliterator that goes
 * from Han to Latin and then from Latin to plain ASCII. The result for each character is joined
 * with the given separator, and a single shared instance is created on first use.
 */
package com.fenlalor.pcn.rongyun.view.pinnedheaderlistview;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音(ICU 的 Han-Latin 转写, 去声调), 每个字的拼音之间用 separator 连接
 */
public class PinyinHelper {

    private static PinyinHelper instance;
    /**
     * The android.icu package needs Android API level 24 or later.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String getPinyins(String text, String separator) {
        StringBuilder sb = new StringBuilder();
        // Each character is transliterated on its own, so the separator goes between every pair,
        // including non-Han characters. Example: "ab" with "-" gives "a-b".
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(transliterator.transliterate(String.valueOf(text.charAt(i))));
        }
        return sb.toString();
    }
}
