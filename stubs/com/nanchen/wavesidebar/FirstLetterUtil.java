// Stand-in for WaveSideBar (not served by Maven): only the members PCN calls.
package com.nanchen.wavesidebar;

import android.icu.text.Transliterator;

public final class FirstLetterUtil {

    private FirstLetterUtil() {
    }

    /** Upper-case first letter of the name's pinyin (Han characters transliterated), "#" if none. */
    public static String getFirstLetter(String name) {
        if (name == null || name.trim().isEmpty()) return "#";
        String first = new String(Character.toChars(name.trim().codePointAt(0)));
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(first);
        char c = latin.isEmpty() ? '#' : Character.toUpperCase(latin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
