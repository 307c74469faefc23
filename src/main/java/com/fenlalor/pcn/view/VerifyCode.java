/*
 * Custom view that makes a random 4-character code and draws it as a captcha. refresh() picks new
 * characters and requests a redraw, onDraw renders them, and isEquals checks typed input against
 * the code held in mCode. The constructor calls refresh(), so mCode is set before the first draw
 * or comparison. Each call to onDraw picks new tilts, colours and noise lines, so only refresh()
 * changes the characters.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 图形验证码：随机生成 4 位字母数字并画出来（带干扰线），refresh() 换一组，isEquals 不区分大小写比对。
 */
public class VerifyCode extends View {

    /**
     * Holds the digits 2-9 and the letters without I, O, i, l and o.
     */
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int LENGTH = 4;
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mCode;

    public VerifyCode(Context context) {
        this(context, null);
    }

    public VerifyCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    /**
     * Each of the LENGTH characters is picked with replacement, so the same character can come up
     * more than once.
     */
    public void refresh() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(mRandom.nextInt(CHARS.length())));
        }
        mCode = sb.toString();
        invalidate();
    }

    public boolean isEquals(String input) {
        // Ignores case, so a code "aB3k" accepts "AB3K". A null input gives false.
        return mCode.equalsIgnoreCase(input);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.parseColor("#F0F0F0"));
        // The width is split into LENGTH equal cells. With w = 200 each cell is 50 px, and glyph i
        // starts at 50*i + 10, on a baseline at 70% of the height.
        float cell = (float) w / LENGTH;
        mPaint.setTextSize(h * 0.6f);
        mPaint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            mPaint.setColor(randomColor());
            canvas.save();
            float x = cell * i + cell * 0.2f;
            float y = h * 0.7f;
            // Tilts each glyph by -15 to 14 degrees around its own start point. save/restore keep
            // the tilt from carrying over to the next glyph.
            canvas.rotate(mRandom.nextInt(30) - 15, x, y);
            canvas.drawText(String.valueOf(mCode.charAt(i)), x, y, mPaint);
            canvas.restore();
        }
        mPaint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            mPaint.setColor(randomColor());
            // nextInt(w + 1) gives 0..w, so line ends can fall anywhere in the view, edges
            // included.
            canvas.drawLine(mRandom.nextInt(w + 1), mRandom.nextInt(h + 1), mRandom.nextInt(w + 1), mRandom.nextInt(h + 1), mPaint);
        }
    }

    /**
     * Each channel is 0-149, so every colour stays darker than the #F0F0F0 background.
     */
    private int randomColor() {
        return Color.rgb(mRandom.nextInt(150), mRandom.nextInt(150), mRandom.nextInt(150));
    }
}
