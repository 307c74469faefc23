/*
 * Animates a fill colored #ff970f that rises through a decoded image, drawn only where the image
 * has opaque pixels. init decodes the image and makes an offscreen bitmap of the same size. Each
 * onDraw rebuilds that bitmap in drawTargetBitmap, copies it to the screen and asks for the next
 * frame. onMeasure sizes the view to the image plus padding unless the parent fixes the size.
 */
package cn.com.obtevia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class YgLoadingView extends View{

    private Bitmap bitmap;
    private Bitmap bg;
    private Canvas mCanvas;
    private Paint paint;
    private int width;
    private int height;
    private PorterDuffXfermode porterDuffXfermode;
    private boolean isIncrease=false;
    private float controlX;
    private float controlY;
    private float waveY;
    private Path path;

    public YgLoadingView(Context context) {
        this(context,null);
    }

    public YgLoadingView(Context context, AttributeSet attrs) {
           this(context, attrs,0);
    }

    public YgLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ff970f"));
        bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.youguloading_w);
        width=bitmap.getWidth();
        height=bitmap.getHeight();
        // Both values start near the bottom of the image: for a height of 160, waveY is 140 and
        // controlY is 170.
        waveY=0.875f*height;
        controlY=1.0625f*height;
        porterDuffXfermode=new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        path=new Path();
        mCanvas=new Canvas();
        bg=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas.setBitmap(bg);
    }

        @Override
    protected void onDraw(Canvas canvas) {
            drawTargetBitmap();
            canvas.drawBitmap(bg,getPaddingLeft(),getPaddingTop(),null);
            // Calling invalidate here schedules another frame, so the wave advances every time the
            // view is drawn.
            invalidate();
    }

    private void drawTargetBitmap(){

        path.reset();
        // The frame is cleared to transparent first; otherwise earlier wave shapes would stay in
        // bg.
        bg.eraseColor(Color.parseColor("#00ffffff"));

        // control point swings back and forth horizontally while the wave rises
        if(controlX>=(width+width*0)){
                isIncrease=false;
        }else if(controlX<=(width*0)){
                isIncrease=true;
        }
        // controlX moves 10 pixels per frame and turns back once it passes 0 or width.
        controlX=isIncrease?controlX+10:controlX-10;
        // waveY and controlY drop by one pixel together, so the gap between them stays the same.
        // For a height of 160, controlY runs from 170 to -1 over 171 frames, and the next frame
        // resets both.
        if(controlY>=0){
                controlY--;
                waveY--;
        }else {
                waveY=0.875f*height;
                controlY=1.0625f*height;
        }
        path.moveTo(0,waveY);
        // The curve ends at both edges at height waveY. Its first control point sits above that
        // line and its second below it, so the wave bends up on one side and down on the other.
        path.cubicTo((0+controlX)/2, waveY-(controlY-waveY), (width+controlX)/2, controlY, width, waveY);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();

        // Drawing the image first gives the SRC_IN pass the pixels it keeps.
        mCanvas.drawBitmap(bitmap, 0, 0, paint);
        //SRC_IN keeps only the part of the wave that lies on the bitmap's opaque pixels
        paint.setXfermode(porterDuffXfermode);
        mCanvas.drawPath(path,paint);
        // The paint is used again next frame to draw the image, which must be drawn without the
        // mode.
        paint.setXfermode(null);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth= MeasureSpec.getMode(widthMeasureSpec);
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight=MeasureSpec.getMode(heightMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);
        // For example, with a 100-pixel image and 10 pixels of padding on each side, AT_MOST 80
        // gives 80 and UNSPECIFIED gives 120.
        if(measureWidth!=MeasureSpec.EXACTLY){
                int realWidth=width+getPaddingLeft()+getPaddingRight();
                if(measureWidth==MeasureSpec.AT_MOST){
                        widthSize=Math.min(realWidth,widthSize);
                }else {
                        widthSize=realWidth;
                }
        }
        if(measureHeight!=MeasureSpec.EXACTLY){
                int realHeight=height+getPaddingTop()+getPaddingBottom();
                if(measureHeight==MeasureSpec.AT_MOST){
                        heightSize=Math.min(realHeight,heightSize);
                }else {
                        heightSize=realHeight;
                }
        }
        setMeasuredDimension(widthSize,heightSize);
    }


}
