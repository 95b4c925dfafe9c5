package com.dralabex.module.common.other;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Feeds one sensor's readings to a listener between start and stop.
 */
public class SensorProvider {

    private final SensorManager sensorManager;
    private final SensorEventListener listener;
    private final int sensorType;

    public SensorProvider(Context context, SensorEventListener listener, int sensorType) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
        this.sensorType = sensorType;
    }

    /**
     * False when the device has no such sensor.
     */
    public boolean start() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(sensorType);
        return sensor != null && sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }
}
