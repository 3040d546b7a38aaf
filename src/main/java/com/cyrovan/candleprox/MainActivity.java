/*
 * Shows an animated candle flame that goes out when the proximity sensor reads 0 and relights when
 * the smoke image is touched. The flag mIsCandleFired is the shared state. onSensorChanged acts
 * only while it is true, and turnOnCandle acts only while it is false, so repeated events do
 * nothing. onCreate must run first to find the views, the flame drawable and the sensor. onResume
 * and onPause then pair sensor registration with animation start and stop.
 */
package com.cyrovan.candleprox;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity implements SensorEventListener {

    private SensorManager mSensorManager;
    private Sensor mSensor;

    /**
     * Starts true because the flame is visible and animating when the layout first appears.
     */
    private boolean mIsCandleFired = true;

    ImageView mFlame;
    ImageView mSmoke;
    ImageView mCake;

    AnimationDrawable mFlameAnimation;

    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // admob 광고
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // find ImageView
        mFlame = findViewById(R.id.img_candle_flame);
        mSmoke = findViewById(R.id.img_off_smoke);
        mCake = findViewById(R.id.img_cake);

        // 캔들 애니메이션
        mFlameAnimation =(AnimationDrawable)mFlame.getBackground();
        mFlameAnimation.start();

        // 센서
        mSensorManager = (SensorManager)this.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        mSmoke.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                turnOnCandle();

                // Returning false leaves the touch unconsumed, so the view's other touch handling
                // still runs.
                return false;
            }
        });
    }

    // A proximity reading of 0 means the sensor is covered: put the flame out
    @Override
    public void onSensorChanged(SensorEvent e)
    {
        if(e.values[0] == 0)
        {
            if(mIsCandleFired)
            {
                mSmoke.setVisibility(View.VISIBLE);
                mFlame.setVisibility(View.INVISIBLE);
                // Hiding the drawable as well as the view keeps them in step; turnOnCandle
                // reverses both, and its restart flag starts the frames again from the first.
                mFlameAnimation.setVisible(false,false);
                mIsCandleFired = false;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }

    private void turnOnCandle() {
        if (mIsCandleFired == false) {
            mSmoke.setVisibility(View.INVISIBLE);
            mCake.setVisibility(View.VISIBLE);
            mFlame.setVisibility(View.VISIBLE);
            mFlameAnimation.setVisible(true, true);
            mIsCandleFired = true;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registered here so that each resume pairs with the unregister in onPause.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        mFlameAnimation.start();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mSensorManager.unregisterListener(this);
        mFlameAnimation.stop();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) { mAdView.destroy(); }
    }
}
