/*
 * Drives MainActivity under Robolectric with a fake proximity sensor, feeding distance readings
 * and touches and then checking which of flame and smoke is shown and whether the flame animation
 * runs. Each test gets a fresh activity from setUp, and all events go through the shadow sensor
 * manager to whatever listeners the activity registered.
 */
package com.cyrovan.candleprox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private final Sensor mProximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);

    @Before
    public void setUp() {
        mController = Robolectric.buildActivity(MainActivity.class);
        mActivity = mController.get();
        // The sensor is added before setup() takes the activity through its lifecycle, so it is
        // already in the manager when the activity starts.
        sensors().addSensor(mProximity);
        mController.setup();
    }

    private ShadowSensorManager sensors() {
        return shadowOf((SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * Builds a proximity event whose only value is the given distance.
     */
    private void read(float distance) {
        sensors().sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(mProximity, new float[] {distance}).build());
    }

    /**
     * Lit and out are mirror states: flame and smoke swap visibility, the cake stays visible
     * either way, and the animation runs only while lit.
     */
    private void assertLit(boolean lit) {
        assertEquals(lit ? View.VISIBLE : View.INVISIBLE, mActivity.mFlame.getVisibility());
        assertEquals(lit ? View.INVISIBLE : View.VISIBLE, mActivity.mSmoke.getVisibility());
        assertEquals(View.VISIBLE, mActivity.mCake.getVisibility());
        assertEquals(lit, mActivity.mFlameAnimation.isRunning());
    }

    @Test
    public void startsWithTheCandleLit() {
        assertLit(true);
    }

    @Test
    public void coveringTheSensorPutsTheFlameOut() {
        read(0);
        assertLit(false);
        // A later reading of 5 does not relight, so uncovering alone leaves the flame out.
        read(5);
        assertLit(false);
    }

    @Test
    public void touchingTheSmokeRelightsTheCandle() {
        read(0);
        // A single ACTION_DOWN at the origin is enough to relight.
        mActivity.mSmoke.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertLit(true);
    }

    @Test
    public void pausedIgnoresTheSensorAndBackFinishes() {
        mController.pause();
        // While paused a covering reading changes nothing, so the smoke stays hidden.
        read(0);
        assertEquals(View.INVISIBLE, mActivity.mSmoke.getVisibility());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }
}
