// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.plugin;

public class DefaultLocationPlugin extends PlainPlugin {
    public DefaultLocationPlugin() {
        super("位置");
    }
}
