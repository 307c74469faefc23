/*
 * Walks the text one code point at a time and puts an absolute-size span on each character in the
 * emoji-like ranges, so those glyphs are drawn at the given size.
 */
package com.fenlalor.pcn.rongyun.live.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 聊天文字中的表情字符按文字大小显示
 */
public class EmojiManager {

    public static CharSequence parse(String text, float textSize) {
        // A null text becomes an empty builder, so the result is never null.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        for (int i = 0; i < builder.length(); ) {
            // Stepping by charCount keeps surrogate pairs together: U+1F600 takes two chars, so i
            // moves by 2 and the span covers both.
            int cp = Character.codePointAt(builder, i);
            int len = Character.charCount(cp);
            if (cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF)) {
                // The size is truncated to whole pixels, so 42.7 becomes 42.
                builder.setSpan(new AbsoluteSizeSpan((int) textSize), i, i + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += len;
        }
        return builder;
    }
}
