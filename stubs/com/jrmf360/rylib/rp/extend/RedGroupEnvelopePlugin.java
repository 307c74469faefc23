// Stand-in for the JRMF red-packet SDK (not served by Maven): only the members PCN calls, kept in process.
package com.jrmf360.rylib.rp.extend;

import io.rong.imkit.plugin.PlainPlugin;

public class RedGroupEnvelopePlugin extends PlainPlugin {
    public RedGroupEnvelopePlugin() {
        super("群红包");
    }
}
