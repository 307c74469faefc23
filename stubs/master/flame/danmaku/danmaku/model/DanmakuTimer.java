// Stand-in for DanmakuFlameMaster (not served by Maven): only the members PCN calls.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
