/*
 * Reads the gyroscope and the accelerometer and keeps only their latest values in fields. A shared
 * scheduler polls those fields every 250 ms and hands one acceleration and one rotation
 * SensorSample to TrackingHub.addSample. start registers the sensors and the poll only when
 * started is true and registered is false; stop reverses both under the object's lock. The sensor
 * callbacks and the poll run apart, so a poll sees whatever values were last stored, and it may
 * send the same reading again if no new event came in.
 */
package tracking2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import logging.Logger2;

import motion.SensorSample;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MotionSensorListener implements SensorEventListener {
    /**
     * One static single-thread scheduler serves every instance, so each poll runs on that one
     * thread.
     */
    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    public static final Logger2 log = Logger2.instance;
    public static final String tag = MotionSensorListener.class.getSimpleName();
    public final Sensor accelerometer;
    public float[] acceleration;
    public Handler handler;
    public final TrackingHub hub;
    public final Sensor gyroscope;
    public final Runnable poller;
    public ScheduledFuture pollFuture;
    public boolean registered;
    public HandlerThread sensorThread;
    public final SensorManager sensorManager;
    public boolean started;
    public float[] rotation;

    public MotionSensorListener(Context context, TrackingHub hub) {
        SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
        this.sensorManager = sensorManager;
        // Type 4 is the gyroscope and type 1 the accelerometer; either can be null on devices
        // without it.
        this.gyroscope = sensorManager.getDefaultSensor(4);
        this.accelerometer = sensorManager.getDefaultSensor(1);
        String logTag = tag;
        Logger2 logger = log;
        // A missing sensor only produces a warning; the poller then keeps logging until both
        // readings exist.
        if (this.gyroscope == null) {
            logger.logWarning(logTag, "No gyroscope available on device");
        }
        if (this.accelerometer == null) {
            logger.logWarning(logTag, "No accelerometer available on device");
        }
        this.sensorThread = new HandlerThread("WDW-" + SystemClock.uptimeMillis());
        this.hub = hub;
        // Makes no sample until both arrays have been filled at least once.
        this.poller = new Runnable() {
            public final void run() {
                MotionSensorListener listener = MotionSensorListener.this;
                float[] acceleration = listener.acceleration;
                if (acceleration == null) {
                    log.logWarning(tag, "No acceleration values available");
                } else if (listener.rotation == null) {
                    log.logWarning(tag, "No rotation values available");
                } else {
                    try {
                        SensorSample accelerationSample = new SensorSample(acceleration[0], acceleration[1], acceleration[2]);
                        float[] rotation = listener.rotation;
                        final SensorSample rotationSample = new SensorSample(rotation[0], rotation[1], rotation[2]);
                        // Acceleration goes first and rotation second; TrackingHub stores them in
                        // that order in its two buffers.
                        listener.hub.addSample(accelerationSample, rotationSample);
                    } catch (Exception exception) {
                        // Any exception while building or adding samples is logged, so the
                        // periodic task keeps running; an uncaught exception would cancel its
                        // later runs.
                        log.logError(tag, "Processing motion data not possible");
                    }
                }
            }
        };
    }

    public final void stop() {
        synchronized (this) {
            if (this.started && this.registered) {
                this.registered = false;
                this.sensorManager.unregisterListener(this);
                // cancel(true) may interrupt a poll that is running at that moment.
                this.pollFuture.cancel(true);
            }
        }
    }

    public final void start() {
        if (this.started && !this.registered) {
            this.registered = true;
            // 250 ms becomes 250000 µs, the requested sampling period, with events delivered on
            // handler.
            this.sensorManager.registerListener(this, this.gyroscope, (int) TimeUnit.MILLISECONDS.toMicros(250), this.handler);
            this.sensorManager.registerListener(this, this.accelerometer, (int) TimeUnit.MILLISECONDS.toMicros(250), this.handler);
            // First poll 250 ms after start, then every 250 ms.
            this.pollFuture = executor.scheduleAtFixedRate(this.poller, 250, 250, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        try {
            if (sensorEvent.sensor.getType() == 4) {
                // Gyroscope rates come in rad/s and are scaled by 180/π into deg/s, so 1.0 rad/s
                // is stored as about 57.3.
                this.rotation = new float[]{(float) (sensorEvent.values[0] * 57.29577951308232d),
                        (float) (sensorEvent.values[1] * 57.29577951308232d),
                        (float) (sensorEvent.values[2] * 57.29577951308232d)};
            }
            if (sensorEvent.sensor.getType() == 1) {
                // Keeps the event's own values array rather than a copy.
                this.acceleration = sensorEvent.values;
            }
        } catch (Exception exception) {
            // A failure on one event is logged and the previous values stay in place.
            log.logError(tag, "Sensor changing failed");
        }
    }
}
