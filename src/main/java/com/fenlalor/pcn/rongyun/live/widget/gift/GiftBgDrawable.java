/*
 * Draws a rounded, pill-shaped background for a gift entry, with its fill colour picked once from
 * the gift count. The constructor fixes the paint colour. Each draw insets a copy of the bounds,
 * then rebuilds one reused path as a rounded rectangle whose corner radius is half its height.
 */
package com.fenlalor.pcn.rongyun.live.widget.gift;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.utils.ScreenUtils;

public class GiftBgDrawable extends Drawable {
    private final Paint paint;
    private final Path path;

    public GiftBgDrawable(int num) {

        int color;

        // Counts above 100 get the first colour, 52 to 100 the second, and 51 or less (including
        // zero or negative) the third.
        if (num>100){
            color = Color.parseColor("#50aa83ee");
        }else if (num>51){
            color = Color.parseColor("#504cc3e8");
        }else {
            color = Color.parseColor("#50edb60d");
        }


        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        path = new Path();

    }


    /**
     * Reused across draws so drawing allocates no new rectangle.
     */
    private RectF boundF = new RectF();

    @Override
    public void draw(Canvas canvas) {
        // Work on a copy so repeated draws don't keep shrinking the drawable's own bounds
        Rect bounds = copyBounds();


        // Insets in dp. The top and bottom insets start at 18 each, and there is always a 50dp cut
        // from the right.
        int dp31=18;
        int dp37=18;

        // On Lollipop and newer the shape moves up: the top inset becomes 9dp and the bottom 26dp.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            dp31 =  dp31-9;
            dp37 = dp37+8;
        }
        bounds.set(bounds.left, bounds.top + ScreenUtils.dp2px(MyApplication.getInstance(),dp31), bounds.right - ScreenUtils.dp2px(MyApplication.getInstance(),50.0F), bounds.bottom - ScreenUtils.dp2px(MyApplication.getInstance(),dp37));

        boundF.set(bounds);

        // Half the height makes the ends fully round. For example, an 80px-high bound at density 1
        // on Lollipop loses 9+26 to become 45px high, with radius 22.5.
        float radius = boundF.height() / 2.0F;

        path.reset();
        path.addRoundRect(boundF, radius, radius, Path.Direction.CCW);
        path.close();

        canvas.drawPath(path, paint);

    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

}
