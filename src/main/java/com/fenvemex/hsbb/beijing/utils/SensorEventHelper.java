package com.fenvemex.hsbb.beijing.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * Turns the location marker to the direction the phone faces, from the orientation sensor.
 */
public class SensorEventHelper implements SensorEventListener {
    /**
     * The marker turns only after the heading changed by this many degrees, at most every 100 ms.
     */
    private static final float MIN_ANGLE = 3f;
    private static final long MIN_INTERVAL = 100;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private WindowManager mWindowManager;
    private Marker mMarker;
    private float mAngle;
    private long lastTime;

    public SensorEventHelper(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void registerSensorListener() {
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (System.currentTimeMillis() - lastTime < MIN_INTERVAL) {
            return;
        }
        // values[0] is the heading of the device's top edge; a turned screen adds its rotation.
        float angle = (event.values[0] + getScreenRotationOnPhone()) % 360;
        if (Math.abs(mAngle - angle) < MIN_ANGLE) {
            return;
        }
        mAngle = angle;
        if (mMarker != null) {
            // The map turns markers counter-clockwise.
            mMarker.setRotateAngle(360 - mAngle);
        }
        lastTime = System.currentTimeMillis();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int getScreenRotationOnPhone() {
        switch (mWindowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
