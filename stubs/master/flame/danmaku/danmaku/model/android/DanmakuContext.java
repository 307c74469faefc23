// Stand-in for DanmakuFlameMaster (not served by Maven): only the members PCN calls.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

/** Display settings; the plain DanmakuView draws nothing, so they are not kept. */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        return this;
    }

    public DanmakuContext setCacheStuffer(ViewCacheStuffer<?> cacheStuffer, Object cacheStufferProxy) {
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPair) {
        return this;
    }
}
