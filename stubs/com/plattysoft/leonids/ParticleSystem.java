// Stand-in for Leonids (not served by Maven): only the members PCN calls.
// oneShot throws particles (the drawable) from the emitter's centre in random directions; they
// turn, fade and are gone after timeToLive ms.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

public class ParticleSystem {

    private final Activity mActivity;
    private final int mMaxParticles;
    private final Drawable mDrawable;
    private final long mTimeToLive;
    private final Random mRandom = new Random();
    private ViewGroup mParent;
    private float mSpeedMin, mSpeedMax, mRotSpeedMin, mRotSpeedMax;
    private int mRotMin, mRotMax;
    private ValueAnimator mAnimator;
    private View mField;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        mActivity = activity;
        mMaxParticles = maxParticles;
        mDrawable = ContextCompat.getDrawable(activity, drawableRedId);
        mTimeToLive = timeToLive;
    }

    public ParticleSystem setParentViewGroup(ViewGroup viewGroup) {
        mParent = viewGroup;
        return this;
    }

    /** Speed in dp per millisecond. */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        mSpeedMin = speedMin;
        mSpeedMax = speedMax;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        mRotSpeedMin = minRotationSpeed;
        mRotSpeedMax = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        mRotMin = minAngle;
        mRotMax = maxAngle;
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        cancel();
        if (mParent == null) mParent = mActivity.findViewById(android.R.id.content);
        int n = Math.min(numParticles, mMaxParticles);
        float density = mActivity.getResources().getDisplayMetrics().density;
        int[] p = new int[2], e = new int[2];
        mParent.getLocationInWindow(p);
        emitter.getLocationInWindow(e);
        float x0 = e[0] - p[0] + emitter.getWidth() / 2f, y0 = e[1] - p[1] + emitter.getHeight() / 2f;
        float[][] parts = new float[n][4]; // vx, vy (px/ms), initial angle, angular speed (deg/ms)
        for (float[] part : parts) {
            double dir = mRandom.nextDouble() * 2 * Math.PI;
            float speed = (mSpeedMin + mRandom.nextFloat() * (mSpeedMax - mSpeedMin)) * density;
            part[0] = (float) Math.cos(dir) * speed;
            part[1] = (float) Math.sin(dir) * speed;
            part[2] = mRotMin + mRandom.nextFloat() * (mRotMax - mRotMin);
            part[3] = (mRotSpeedMin + mRandom.nextFloat() * (mRotSpeedMax - mRotSpeedMin)) / 1000f;
        }
        mAnimator = ValueAnimator.ofFloat(0, mTimeToLive).setDuration(mTimeToLive);
        mField = new Field(mActivity, parts, x0, y0);
        mParent.addView(mField, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAnimator.addUpdateListener(a -> mField.invalidate());
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                removeField();
            }
        });
        mAnimator.start();
    }

    public void cancel() {
        if (mAnimator != null) mAnimator.cancel();
        removeField();
    }

    private void removeField() {
        if (mField != null && mField.getParent() != null) ((ViewGroup) mField.getParent()).removeView(mField);
        mField = null;
    }

    private class Field extends View {
        private final float[][] mParts;
        private final float mX0, mY0;

        Field(Context context, float[][] parts, float x0, float y0) {
            super(context);
            mParts = parts;
            mX0 = x0;
            mY0 = y0;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mAnimator == null || mDrawable == null) return;
            float t = (Float) mAnimator.getAnimatedValue();
            int w = mDrawable.getIntrinsicWidth() / 2, h = mDrawable.getIntrinsicHeight() / 2;
            // Alpha falls linearly with elapsed time for every particle, e.g. 127 at half of
            // timeToLive, so a burst always fades out. Leonids keeps particles opaque unless a
            // fade-out is set with setFadeOut.
            mDrawable.setAlpha((int) (255 * (1 - t / mTimeToLive)));
            for (float[] part : mParts) {
                canvas.save();
                canvas.translate(mX0 + part[0] * t, mY0 + part[1] * t);
                canvas.rotate(part[2] + part[3] * t);
                mDrawable.setBounds(-w, -h, w, h);
                mDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
