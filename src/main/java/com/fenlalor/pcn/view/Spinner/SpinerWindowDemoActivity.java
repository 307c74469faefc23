/*
 * An Activity subclass with no members, adding no behaviour of its own.
 */
package com.fenlalor.pcn.view.Spinner;

import android.app.Activity;

public class SpinerWindowDemoActivity extends Activity {
}
