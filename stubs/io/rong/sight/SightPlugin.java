// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.sight;

import io.rong.imkit.plugin.PlainPlugin;

public class SightPlugin extends PlainPlugin {
    public SightPlugin() {
        super("小视频");
    }
}
