/*
 * Subclasses the support FileProvider and adds nothing to it.
 */
package com.fenlalor.pcn.rongyun;

import android.support.v4.content.FileProvider;

public class IMKitFileProvider extends FileProvider {
}
