/*
 * Turns taps on a view's left or right compound drawable into callbacks. The constructor puts its
 * own touch listener on the view at once, replacing any OnTouchListener the view already had. On
 * each finger lift the listener reads the view's current drawables and checks the touch x position
 * against them. If one is hit, it calls the OnDrawableListener with the view and that drawable.
 */
package com.fenlalor.pcn.utils;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class DrawableUtil {

    /**
     * These index into getCompoundDrawables, which returns the drawables in the order left, top,
     * right, bottom.
     */
    private final int LEFT = 0;
    private final int RIGHT = 2;

    private View mView;

    private OnDrawableListener listener;

    public DrawableUtil(View mView,OnDrawableListener listener){
        this.mView=mView;
        mView.setOnTouchListener(mOnTouchListener);
        this.listener=listener;
    }



    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the lift ends a tap here. Down and move events fall through to false, so the
            // view still handles them itself.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (listener != null) {
                    //知道drawableLeft和drawableRight在哪 left、Right
                    Drawable drawableLeft;
                    Drawable drawableRight;
                    if (mView instanceof TextView){
                        drawableLeft = ((TextView) mView).getCompoundDrawables()[LEFT];
                        drawableRight = ((TextView) mView).getCompoundDrawables()[RIGHT];
                    }else if (mView instanceof EditText){
                        drawableLeft = ((EditText) mView).getCompoundDrawables()[LEFT];
                        drawableRight = ((TextView) mView).getCompoundDrawables()[RIGHT];
                    }else if (mView instanceof Button){
                        drawableLeft = ((Button) mView).getCompoundDrawables()[LEFT];
                        drawableRight = ((TextView) mView).getCompoundDrawables()[RIGHT];
                    }else{
                        drawableLeft = ((TextView) mView).getCompoundDrawables()[LEFT];
                        drawableRight = ((TextView) mView).getCompoundDrawables()[RIGHT];
                    }


                    // The left hit zone is the drawable's bounds width, measured from the view's
                    // left edge; a 48px wide icon catches x from 0 to 48, and padding is not
                    // counted. Returning true consumes the lift, so the view's own click handling
                    // does not also see it.
                    if (drawableLeft != null &&
                            event.getX() <= drawableLeft.getBounds().width()) {
                        // 左
                        listener.onLeft(v, drawableLeft);
                        return true;
                    }
                    // The right zone mirrors the left: on a 300px wide view with a 48px icon, x
                    // from 252 to 300 counts. Left is checked first, so it wins where the two
                    // zones overlap.
                    if (drawableRight != null &&
                            event.getX() >= (mView.getWidth() - drawableRight.getBounds().width())) {
                        listener.onRight(v, drawableRight);
                        return true;
                    }
                }
            }
            return false;
        }
    };


    public interface OnDrawableListener {

        void onLeft(View v, Drawable left);

        void onRight(View v, Drawable right);

    }
}
