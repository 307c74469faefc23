/*
 * Input filter that keeps only ASCII characters from '!' to '~', dropping spaces, control
 * characters and everything beyond ASCII.
 */
package com.fenlalor.pcn.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 密码输入过滤：只保留可见的 ASCII 字符(去掉汉字、空格、表情等)
 */
public class CharactersFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c > 0x20 && c < 0x7f) {
                sb.append(c);
            }
        }
        // Returning null tells the framework to accept the typed text unchanged; otherwise the
        // filtered text replaces it.
        return sb.length() == end - start ? null : sb;
    }
}
