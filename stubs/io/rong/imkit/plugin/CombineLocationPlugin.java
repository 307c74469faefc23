// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.plugin;

public class CombineLocationPlugin extends PlainPlugin {
    public CombineLocationPlugin() {
        super("位置");
    }
}
