// Stand-in for DanmakuFlameMaster (not served by Maven): only the members PCN calls.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    protected abstract Danmakus parse();
}
