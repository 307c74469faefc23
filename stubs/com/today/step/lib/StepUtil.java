// Stand-in for TodayStepCounter (not served by Maven): only the members PCN calls.
package com.today.step.lib;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class StepUtil {
    public static boolean isSupportStepCountSensor(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }
}
