/*
 * Owns the location tracker and the motion listener and joins their output. Motion samples pile up
 * in two buffers of at most 20 each, acceleration in firstSamples and rotation in secondSamples.
 * Each location fix takes the samples older than the fix, stamps their offset in milliseconds and
 * sends them to the sink as one SensorBatch. dispatch and addSample lock on this, so buffering and
 * draining do not interleave. Errors go to every observer of the trip listener's owner.
 */
package tracking2;

import android.content.Context;
import android.location.Location;

import app.trip.TripListener;
import app.trip.TripObserver;

import motion.SensorBatch;
import motion.SensorSample;

import processing.BatchSink;

import status.TrackingError;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public final class TrackingHub {
    /**
     * Acceleration samples, oldest first, as added by addSample.
     */
    public final LinkedList firstSamples = new LinkedList();
    public final LocationTracker locationTracker;
    public TripListener listener;
    public final MotionSensorListener sensorListener;
    public final BatchSink sink;
    /**
     * Rotation samples, kept in step with firstSamples.
     */
    public final LinkedList secondSamples = new LinkedList();

    public TrackingHub(Context context, BatchSink sink) {
        super();
        this.sink = sink;
        // Passes this before construction ends; both trackers only store the reference here.
        this.locationTracker = new LocationTracker(context, this);
        this.sensorListener = new MotionSensorListener(context, this);
    }

    public final void dispatch(Location location) {
        synchronized (this) {
            // Without a listener, fixes are dropped and the buffers are left as they are.
            if (this.listener != null && location != null) {
                LinkedList linkedList = new LinkedList();
                for (Object obj : this.firstSamples) {
                    // The offset is cut toward zero in milliseconds: a sample 500 ms before the
                    // fix gets -500 and is taken, while one only 0.4 ms before gives 0, so it
                    // stays for the next fix.
                    if (TimeUnit.NANOSECONDS.toMillis(((SensorSample) obj).elapsedRealtimeNanos - location.getElapsedRealtimeNanos()) < 0) {
                        ((SensorSample) obj).offsetMillis = TimeUnit.NANOSECONDS.toMillis(((SensorSample) obj).elapsedRealtimeNanos - location.getElapsedRealtimeNanos());
                        linkedList.add(obj);
                    }
                }
                // Only the taken samples leave the buffer; samples at or after the fix wait for a
                // later fix.
                this.firstSamples.removeAll(linkedList);
                LinkedList linkedList2 = new LinkedList();
                for (Object obj2 : this.secondSamples) {
                    if (TimeUnit.NANOSECONDS.toMillis(((SensorSample) obj2).elapsedRealtimeNanos - location.getElapsedRealtimeNanos()) < 0) {
                        ((SensorSample) obj2).offsetMillis = TimeUnit.NANOSECONDS.toMillis(((SensorSample) obj2).elapsedRealtimeNanos - location.getElapsedRealtimeNanos());
                        linkedList2.add(obj2);
                    }
                }
                this.secondSamples.removeAll(linkedList2);
                final SensorBatch batch = new SensorBatch(location, linkedList, linkedList2);
                // The sink is called while the lock is held, so addSample waits until it returns.
                sink.accept(batch);
            }
        }
    }

    public final void notifyError(TrackingError error) {
        TripListener tripListener = this.listener;
        // Does nothing without a listener or an error.
        if (!(tripListener == null || error == null)) {
            for (TripObserver observer : (HashSet<TripObserver>) tripListener.owner.listeners) {
                observer.onTrackingError(error);
            }
        }
    }

    public final void addSample(SensorSample sensorSample, SensorSample sensorSample2) {
        synchronized (this) {
            // Caps each buffer at 20 by dropping the oldest; at the 250 ms poll rate that is about
            // 5 seconds of samples.
            if (this.firstSamples.size() >= 20) {
                this.firstSamples.remove(0);
            }
            if (this.secondSamples.size() >= 20) {
                this.secondSamples.remove(0);
            }
            this.firstSamples.add(sensorSample);
            this.secondSamples.add(sensorSample2);
        }
    }
}
