// Stand-in for DanmakuFlameMaster (not served by Maven): only the members PCN calls.
package master.flame.danmaku.danmaku.model.android;

import android.text.TextPaint;
import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Draws items through views; the plain DanmakuView never draws, so it is never called. */
public abstract class ViewCacheStuffer<VH extends ViewCacheStuffer.ViewHolder> {
    public abstract VH onCreateViewHolder(int viewType);

    public abstract void onBindViewHolder(int viewType, VH viewHolder, BaseDanmaku danmaku,
                                          AndroidDisplayer.DisplayerConfig displayerConfig, TextPaint paint);

    public void releaseResource(BaseDanmaku danmaku) {
    }

    public void prepare(BaseDanmaku danmaku, boolean fromWorkerThread) {
    }

    public abstract static class ViewHolder {
        protected final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
