/*
 * Holds two MapLibre MapView references: rootView, which getRoot returns, and secondMap.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.maplibre.android.maps.MapView;

public final class DualMapBinding implements ViewBinding {
  @NonNull
  public final MapView rootView;

  @NonNull
  public final MapView secondMap;

  /**
   * Each MapView needs its own lifecycle calls (onCreate, onStart, onResume and the rest) from its
   * owner. This class forwards none of them.
   */
  public DualMapBinding(@NonNull MapView rootView, @NonNull MapView secondMap) {
    this.rootView = rootView;
    this.secondMap = secondMap;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
