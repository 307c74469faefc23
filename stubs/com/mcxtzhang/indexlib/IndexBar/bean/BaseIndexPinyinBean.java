// Stand-in for SuspensionIndexBar (not served by Maven): only the members PCN calls.
// A list item indexed by the pinyin of getTarget(); its tag is the pinyin's first letter, or "#".
package com.mcxtzhang.indexlib.IndexBar.bean;

import android.icu.text.Transliterator;

public abstract class BaseIndexPinyinBean {

    private static Transliterator sToPinyin;
    private String mTarget;
    private String mPinyin;

    /** The text to index by (a name). */
    public abstract String getTarget();

    public String getBaseIndexPinyin() {
        String target = getTarget() == null ? "" : getTarget().trim();
        if (!target.equals(mTarget)) {
            mTarget = target;
            mPinyin = pinyin(target);
        }
        return mPinyin;
    }

    public String getBaseIndexTag() {
        String p = getBaseIndexPinyin();
        char c = p.isEmpty() ? '#' : p.charAt(0);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private static synchronized String pinyin(String text) {
        if (sToPinyin == null) sToPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        return sToPinyin.transliterate(text).replace(" ", "");
    }
}
