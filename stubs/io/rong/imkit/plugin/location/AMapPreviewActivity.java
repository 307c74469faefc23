// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.plugin.location;

import android.app.Activity;

/** Map preview of a location message: maps are not rebuilt, so it stays empty. */
public class AMapPreviewActivity extends Activity {
}
