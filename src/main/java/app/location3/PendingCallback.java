/*
 * Runnable whose behaviour is chosen by the constructor used, through kind. Both modes reuse the
 * Object fields target and action, and run casts them according to kind, so each field holds a
 * different type per mode.
 */
package app.location3;

import android.location.Location;
import android.view.View;

import kotlin.jvm.functions.Function0;

import org.maplibre.android.location.engine.LocationEngineCallback;
import org.maplibre.android.location.engine.LocationEngineResult;

/**
 * Either hands a location to a {@link LocationEngineCallback}, or runs an action and then resets
 * the translation and scale of a view.
 */
public final class PendingCallback implements Runnable {
  public final Object target;
  public final Object action;

  public final int kind;

  public PendingCallback(SmoothLocationEngine engine, LocationEngineCallback callback, Location value) {
    this.kind = 0;
    this.action = callback;
    this.target = value;
  }

  public PendingCallback(View view, Function0 action) {
    this.kind = 1;
    this.action = action;
    this.target = view;
  }

  @Override
  public void run() {
    switch (this.kind) {
      case 0:
        // In kind 0, target holds the Location and action the callback.
        LocationEngineResult result = LocationEngineResult.create((Location) this.target);
        ((LocationEngineCallback)this.action).onSuccess(result);
        break;
      // Every kind other than 0 lands here; the action runs before the reset, so it still sees the
      // view's current translation and scale.
      default:
        ((Function0)this.action).invoke();
        View view = (View)this.target;
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }
  }
}
