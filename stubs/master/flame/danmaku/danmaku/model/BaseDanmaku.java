// Stand-in for DanmakuFlameMaster (not served by Maven): only the members PCN calls.
package master.flame.danmaku.danmaku.model;

/** One comment item. */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public Object tag;
    public int textColor;
    public int textShadowColor;
    public float textSize;
    public boolean isLive;
    public byte priority;
    private long time;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
