// Stand-in for the JRMF red-packet SDK (not served by Maven): only the members PCN calls, kept in process.
package com.jrmf360.rylib.rp.extend;

import io.rong.imkit.plugin.PlainPlugin;

public class RedSingleEnvelopePlugin extends PlainPlugin {
    public RedSingleEnvelopePlugin() {
        super("红包");
    }
}
