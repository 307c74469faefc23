/*
 * Clips the image to a rounded rectangle whose four corner radii are set independently.
 * setCornerRadiiDP fills the radii array in pixels and invalidates. onDraw rebuilds the clip path
 * from the current size on every draw.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 四个角可分别设置圆角（dp）的图片控件。
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    private final float[] mRadii = new float[8];
    private final Path mPath = new Path();

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadiiDP(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        float d = getResources().getDisplayMetrics().density;
        // addRoundRect reads radii clockwise from the top-left, as x,y pairs, so the two bottom
        // arguments swap places here. Example at density 2: (4,4,0,0) gives {8,8,8,8,0,0,0,0}.
        float[] corners = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < 4; i++) {
            mRadii[2 * i] = mRadii[2 * i + 1] = corners[i] * d;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Before any setCornerRadiiDP call, all radii are 0 and the clip is the plain view
        // rectangle.
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
