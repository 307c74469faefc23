/*
 * Image span that draws its drawable centred vertically between the font's ascent and descent,
 * instead of sitting on the baseline.
 */
package com.fenlalor.pcn.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * 让span居中 做图文混排时使用
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenterAlignImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Takes the midpoint of ascent and descent and subtracts half the drawable's height. For
        // example, baseline 100, ascent -40 and descent 10 give a midpoint of 85, and a drawable
        // with a bounds bottom of 30 is drawn from 70 to 100.
        int transY = ((y + fm.descent + y + fm.ascent) / 2
            - drawable.getBounds().bottom / 2);//算出居中的TransY
        // Saving and restoring the canvas keeps this translation from shifting later drawing on
        // it.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
