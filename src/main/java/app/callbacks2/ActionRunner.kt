/*
 * Selects, by kind, a no-argument callback bound to one untyped target, in the same pattern as
 * ActionDispatcher: the target is cast only when the callback runs, so a mismatched target throws
 * at that point. Kinds outside 0 to 8 go to the last branch.
 */
package app.callbacks2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dialogs5.ConfirmationDialogViewModel
import app.db.incidents.IncidentDaoImpl
import app.dispatch3.BaseMapController
import app.dispatch3.NorsavexMapOverlay
import app.main.ui.BottomSheetViews
import app.map.incidents.TestMeisterViewModel
import app.navigation4.BriviNoWarning
import app.util.openUrl
import car.maprenderer.CarMapLibreMapContainer
import nl.talririx.R
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase_Impl
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.tol.Blankenburg
import nl.talririx.fmx.activities.main.MainActivity
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection

/** Returns the callback selected by [kind], acting on [_target]. */
fun ActionRunner(_target: Any?, kind: Int): () -> Any? = when (kind) {
    0 -> ({ @Suppress("UNCHECKED_CAST") (_target as () -> Unit)(); Unit })
    1 -> ({ (_target as MutableState<*>).value as Boolean })
    2 -> ({ (_target as ConfirmationDialogViewModel).hideDialog(); Unit })
    // Builds a new IncidentDaoImpl on the given database each time the callback runs.
    3 -> ({ IncidentDaoImpl(_target as DbReportsDatabase_Impl) })
    4 -> ({
        val container = _target as CarMapLibreMapContainer
        val ctx = container.carContext
        // Each pin location becomes a LatLng, and the list is copied into an ArrayList for the
        // overlay; both are rebuilt on every call.
        val list = Blankenburg.pinLocations.map { LatLng(it.latitude, it.longitude) }
        NorsavexMapOverlay(ctx, ArrayList(list))
    })
    5 -> ({
        val controller = _target as BaseMapController
        // Follows the same naming rule as the bottom source: layerPrefix plus
        // "-symbol-center-source", with no features at the start.
        GeoJsonSource(controller.layerPrefix + "-symbol-center-source", FeatureCollection.fromFeatures(ArrayList()))
    })
    6 -> ({
        val activity = _target as MainActivity
        BottomSheetViews.restoreMainViews(activity)
        Unit
    })
    7 -> ({
        val tmViewModel = _target as TestMeisterViewModel
        // Sends one test incident whose type is fixed to SNOW_ON_THE_ROAD.
        tmViewModel.sendIncidentTest(
            type = IncidentType.SNOW_ON_THE_ROAD,
        )
        Unit
    })
    8 -> ({ val ctx = _target as Context; ctx.openUrl(ctx.getString(R.string.url_licenses)); Unit })
    else -> ({
        // Calls the target with the DisabledCountriesWarning instance as its only argument and
        // discards the result.
        @Suppress("UNCHECKED_CAST")
        (_target as (Any?) -> Any?)(BriviNoWarning.DisabledCountriesWarning.INSTANCE)
        Unit
    })
}
