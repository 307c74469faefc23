/*
 * Draws grid lines with a Paint whose color comes from a color resource and whose stroke width is
 * the space in dp. Lines are drawn over the attached children in onDraw, and the last row gets a
 * bottom offset in getItemOffsets. The bottom offset is the intrinsic height of the theme's
 * listDivider drawable. onDraw counts only attached children, while getItemOffsets uses the total
 * passed to the constructor and the layout position, so the two agree only when every item is
 * attached. isAllScreen switches the last row's bottom line between the child's width and the full
 * screen width.
 */
package com.fenlalor.pcn.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 网格类型分割线
 */
public class RecyclerGridDecoration extends RecyclerView.ItemDecoration {
    // 图片
    private Drawable divider;
    // 列数
    private int mColumn;
    // 数量
    private int mTotalCount;
    // 是否铺满
    private boolean isAllScreen;
    // 分割线宽度 dp
    private int space;
    // 颜色
    private int color;
    // 上下文
    private Context mContext;
    // 属性
    private int[] attrs = new int[]{android.R.attr.listDivider};

    /**
     *
     * @param context 上下文
     * @param mColumn 列数
     * @param mTotalCount 数量
     * @param space 分割线宽度 dp
     * @param color 颜色
     */
    public RecyclerGridDecoration(Context context, int mColumn, int mTotalCount, int space, int color) {
        mContext = context;
        // Reads android.R.attr.listDivider from the context's theme; recycle releases the
        // TypedArray once the drawable is taken.
        TypedArray a = context.obtainStyledAttributes(attrs);
        divider = a.getDrawable(0);
        a.recycle();
        this.mTotalCount = mTotalCount;
        this.mColumn = mColumn;
        this.space = space;
        this.color = color;
    }

    /**
     * 是否铺满
     * @param isAllScreen 是否铺满屏幕宽度
     */
    public void isAllScreen(boolean isAllScreen){
        // Read on every onDraw, so a change applies at the next redraw.
        this.isAllScreen = isAllScreen;
    }

    /**
     * Description: 画线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawLine(parent, c);
    }

    /**
     * Description: 创建 Paint 画笔
     * 绘制方向，水平、垂直
     */
    private void drawLine(RecyclerView parent, Canvas canvas) {
        Paint paint1 = new Paint();


        // 分割线颜色
        paint1.setColor(mContext.getResources().getColor(color));
        paint1.setStrokeWidth(SizeUtils.dp2px(space));
        int childSize = parent.getChildCount();
        //计算总数
        int mTotalCount = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            float left = child.getX();
            float top = child.getY();
            // Despite the names, right holds the child's width and bottom its height, so left +
            // right and top + bottom are the child's right and bottom edges.
            float right = child.getWidth();
            float bottom = child.getHeight();
            // Child indices 0, mColumn, 2*mColumn and so on draw a top line from the child's left
            // edge to the screen width.
            if (i % mColumn == 0) {
                View nextChild = parent.getChildAt(i);
                float nextLeft = nextChild.getX();
                float nextTop = nextChild.getY();
                canvas.drawLine(nextLeft, nextTop, ScreenUtils.getScreenWidth(), nextTop, paint1);//top
            }

            // Every child except those at index mColumn-1, 2*mColumn-1 and so on gets a line on
            // its right edge.
            if ((i + 1) % mColumn != 0) {
                canvas.drawLine(left + right, top, left + right, top + bottom, paint1);//right
            }

            //判断是否为最后一行
            int leftColumn = mTotalCount % mColumn;
            int leftCount = mTotalCount - i;
            // Full-screen mode runs the last row's bottom line to the screen width instead of
            // stopping at the child's right edge.
            if (isAllScreen) {
                if (leftCount <= leftColumn || leftCount <= mColumn && leftColumn == 0) {
                    canvas.drawLine(left, top + bottom, ScreenUtils.getScreenWidth(), top + bottom, paint1);
                    float rightL = left + right;
                    float topL = top;
                    // The vertical line is extended by half the divider's intrinsic height
                    // (integer division) into the reserved bottom gap.
                    float bottomL = top + bottom + divider.getIntrinsicHeight() / 2;
                    canvas.drawLine(rightL, topL, rightL, bottomL, paint1);
                }
            } else {
                if (leftCount <= leftColumn || leftCount <= mColumn && leftColumn == 0) {
                    canvas.drawLine(left, top + bottom, left + right, top + bottom, paint1);//bottom
                    float rightL = left + right;
                    float topL = top;
                    float bottomL = top + bottom + divider.getIntrinsicHeight() / 2;

                    canvas.drawLine(rightL, topL, rightL, bottomL, paint1);//right
                }
            }


        }
    }

    /**
     * Description: 通过 Rect 边界来绘制分割线的位置
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the constructor's mTotalCount, so adding or removing items without rebuilding this
        // decoration moves which row counts as the last.
        int position = parent.getChildLayoutPosition(view);
        //判断是否为最后一行
        int leftColumn = mTotalCount % mColumn;
        int leftCount = mTotalCount - position;
        if (leftCount <= leftColumn || leftCount <= mColumn && leftColumn == 0) {
            //最后一行底部留出分割线
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());//bottom
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

}
