/*
 * Annotation type whose nested int constants name horizontal placements; its uses are kept only in
 * source.
 */
package com.fenlalor.pcn.view.popwindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalGravity {
    int CENTER = 0x00;
    int LEFT = 0x01;
    int RIGHT = 0x02;
    int ALIGN_LEFT = 0x03;
    int ALIGN_RIGHT = 0x04;
}
