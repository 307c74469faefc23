/*
 * Draws a white, shadowed bubble behind the children. onDraw builds a rounded rectangle inset by
 * the leg size on every side and unions a triangle onto the chosen edge, then lets RelativeLayout
 * draw as usual. setBubbleParams stores the edge and the offset and then invalidates. The
 * constructor sets padding so that content sits inside the inset box.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 气泡背景布局：圆角矩形加一个三角尖角。setBubbleParams 指定尖角所在的边，以及尖角离该边起点的距离（dp）。
 */
public class BubbleRelativeLayout extends RelativeLayout {

    public enum BubbleLegOrientation {
        TOP, LEFT, RIGHT, BOTTOM, NONE
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;
    /**
     * The leg's height and the half-width of its base, 8dp. It also serves as the inset on all
     * four sides, so the triangle and the shadow fit inside the view bounds.
     */
    private final float mLegSize;
    private final float mCorner;
    private BubbleLegOrientation mOrientation = BubbleLegOrientation.NONE;
    private float mLegOffset;

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLegSize = 8 * mDensity;
        mCorner = 6 * mDensity;
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(2 * mDensity, 0, 0, Color.parseColor("#33000000"));
        // A software layer is used because setShadowLayer on shapes is not drawn under hardware
        // acceleration on older Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default; this turns it back on so the bubble is painted.
        setWillNotDraw(false);
        int pad = (int) mLegSize;
        setPadding(pad, pad, pad, pad);
    }

    public void setBubbleParams(BubbleLegOrientation orientation, int legOffsetDp) {
        mOrientation = orientation;
        mLegOffset = legOffsetDp * mDensity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float inset = mLegSize;
        RectF box = new RectF(inset, inset, w - inset, h - inset);
        mPath.reset();
        mPath.addRoundRect(box, mCorner, mCorner, Path.Direction.CW);
        // 尖角中心至少离开圆角
        float min = inset + mCorner + mLegSize;
        switch (mOrientation) {
            case BOTTOM: {
                // The offset is clamped into [min, w - min]. On a view narrower than 2*min, the
                // upper bound wins.
                float c = Math.min(Math.max(mLegOffset, min), w - min);
                addLeg(c - mLegSize, box.bottom, c, h, c + mLegSize, box.bottom);
                break;
            }
            case TOP: {
                float c = Math.min(Math.max(mLegOffset, min), w - min);
                addLeg(c - mLegSize, box.top, c, 0, c + mLegSize, box.top);
                break;
            }
            case LEFT: {
                float c = Math.min(Math.max(mLegOffset, min), h - min);
                addLeg(box.left, c - mLegSize, 0, c, box.left, c + mLegSize);
                break;
            }
            case RIGHT: {
                float c = Math.min(Math.max(mLegOffset, min), h - min);
                addLeg(box.right, c - mLegSize, w, c, box.right, c + mLegSize);
                break;
            }
            default:
                break;
        }
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }

    private void addLeg(float x1, float y1, float x2, float y2, float x3, float y3) {
        Path leg = new Path();
        leg.moveTo(x1, y1);
        leg.lineTo(x2, y2);
        leg.lineTo(x3, y3);
        leg.close();
        // UNION merges the triangle into the rounded box, so the fill and the shadow follow one
        // outline with no seam.
        mPath.op(leg, Path.Op.UNION);
    }
}
