/*
 * Listens for lifecycle start and stop events and for MapLibre location-camera transition and
 * tracking callbacks. The tracking callbacks are where camera mode integers are linked to
 * TrackingMode values.
 */
package nl.talririx.fmcore.controllers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.maplibre.android.location.OnCameraTrackingChangedListener;
import org.maplibre.android.location.OnLocationCameraTransitionListener;

import nl.talririx.fmcore.models.enums.TrackingMode;

public final class FMNavigationCamera implements LifecycleObserver, OnLocationCameraTransitionListener, OnCameraTrackingChangedListener {


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {

    }


    @Override
    public final void onLocationCameraTransitionFinished(int cameraMode) {

    }


    @Override
    public final void onLocationCameraTransitionCanceled(int cameraMode) {
    }

    @Override
    public final void onCameraTrackingDismissed() {
        TrackingMode.NAVIGATION_TRACKING_MODE_NONE.getCameraMode();
        throw null;
    }

    @Override
    public final void onCameraTrackingChanged(final int currentMode) {
        TrackingMode newMode = null;

        TrackingMode[] values = TrackingMode.values();
        // Scans TrackingMode values in declaration order and keeps the first one whose camera mode
        // equals the reported integer, so if two values share a mode the earlier one wins.
        for (int i = 0, valuesLength = values.length; i < valuesLength; i++) {
            TrackingMode tmode = values[i];
            if (tmode.getCameraMode() == currentMode) {
                newMode = tmode;
                break;
            }
        }

        // An integer that matches no TrackingMode leaves newMode null, and the callback then
        // returns without doing anything more.
        if (newMode != null) {
            newMode.getCameraMode();
            throw null;
        }
    }
}
