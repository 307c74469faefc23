/*
 * Clips every child drawing to a circle: the measured width is used as both the diameter source
 * and the height spec, and the top padding shrinks the radius.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

//圆形 RelativeLayout
public class CircleRelativeLayout extends RelativeLayout {

    private int width;

    public CircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for the height as well makes the height follow the same
        // constraints as the width, so the clip circle fits.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        width = getMeasuredWidth();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        int paddingTop = getPaddingTop();
        // Integer math, e.g. width 200 and paddingTop 10 give centre (100,100) and radius
        // (200-20)/2 = 90.
        path.addCircle(width/2, width / 2, (width-paddingTop*2)/2, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
