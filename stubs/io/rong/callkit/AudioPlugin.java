// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.callkit;

import io.rong.imkit.plugin.PlainPlugin;

public class AudioPlugin extends PlainPlugin {
    public AudioPlugin() {
        super("语音通话");
    }
}
