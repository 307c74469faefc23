// Stand-in for DanmakuFlameMaster (not served by Maven): only the members PCN calls.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/** Plain view: keeps the play state and clock but draws no comments. */
public class DanmakuView extends View {
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean paused;
    private long startTime;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Marks the view prepared and calls Callback.prepared() on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        paused = false;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        prepared = false;
        callback = null;
    }

    public void showFPS(boolean show) {
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /** Milliseconds since start(). */
    public long getCurrentTime() {
        return startTime == 0 ? 0 : SystemClock.uptimeMillis() - startTime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
    }
}
