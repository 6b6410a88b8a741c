/*
 * Wraps one of several unrelated no-argument actions as a Function0. The kind picks the action on
 * each invoke, and the action runs on the target captured at construction. A target of the wrong
 * type for its kind throws ClassCastException.
 */
package app.ui.settings

import org.maplibre.geojson.FeatureCollection
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.binding.BindingHolder
import app.dispatch3.IncidentOverlay
import app.map.incidents.TestMeisterViewModel
import app.state.StateModel.UiState
import mapoverlay.OverlayManager
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.models.data.lba.geometry.LBAPolygon
import org.maplibre.android.style.sources.GeoJsonSource
import overlays.parking.ParkingPinOverlay

/**
 * Parameterless actions selected by [kind], each working on the captured [target].
 */
class ActionAdapter(val target: Any, val kind: Int) : Function0<Any?> {
  /**
   * Kind values outside 0 to 6, negatives included, fall to the last branch, which builds an empty
   * GeoJsonSource under the overlay's source id.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(): Any? = when (kind) {
    // With maxValue 1000 the result is true from value 975 up and false at 974.
    0 -> (target as ScrollState).let { it.value >= it.maxValue - 25 } // within 25 of the scroll end
    // The new MutableState is seeded with the current inner value and does not follow later
    // changes of the source State.
    1 -> mutableStateOf((target as State<UiState>).value.value)
    2 -> (target as Iterable<Any?>).iterator()
    3 -> LBAPolygon.Companion.minLngOf(target as LBAPolygon)
    4 -> IncidentOverlay((target as OverlayManager).appContext)
    5 -> { (target as BindingHolder).actionView.callOnClick(); Unit }
    6 -> {
      // The region setting chooses between two fixed sets of route arguments, and both paths give
      // Unit.
      if (!(target as TestMeisterViewModel).isBelgiumRegionEnabled())
        TestManager.driveTestRoute(target.application.applicationContext, 51.89176, 4.457426, 51.891834, 4.461104)
      else
        TestManager.driveTestRoute(target.application.applicationContext, 50.917909, 3.947435, 50.91846, 3.944242)
      Unit
    }

    else -> GeoJsonSource((target as ParkingPinOverlay).sourceId, FeatureCollection.fromFeatures(ArrayList()))
  }
}
