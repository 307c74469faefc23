// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.tools;

import android.app.Activity;

/** The kit's page for links in messages; the kit here opens no links, so it stays empty. */
public class RongWebviewActivity extends Activity {
}
