/*
 * Runs one of several actions chosen by the integer kind, each treating target as a different
 * type. Kind 0 builds an empty line source for a map overlay, 1 hands the sound settings
 * destination to a callback, 2 starts a multi-report test, 3 clears the current drive report, and
 * 4 swaps two HUD panels. Any other kind reads a ProType out of a state holder. Side-effect
 * branches return Unit.
 */
package app.dispatch3

import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.MutableState
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import app.drive.report.DriveReportViewModel
import app.map.incidents.TestMeisterViewModel
import app.navigation4.SettingsDestination
import app.reports.factory.ReportFactory
import app.util.getWrappedContext
import com.google.android.gms.maps.model.LatLng
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.fmx.activities.pro.ProType
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection

/**
 * Kind fixes what target must be, so pairing a kind with a target of another type throws
 * ClassCastException at that branch's cast.
 */
class SwitchedAction(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The source id is the layer prefix plus "-line-source", so prefix "abc" gives
                // "abc-line-source", and the source starts with no features.
                return GeoJsonSource(
                    (((target as BaseReportMapOverlay<*>).layerPrefix) + "-line-source"),
                    FeatureCollection.fromFeatures(ArrayList())
                )
            }
            1 -> {
                val destination = SettingsDestination.SoundSettingsDestination.INSTANCE
                (target as Function1<SettingsDestination.SoundSettingsDestination, Any?>).invoke(destination)
                return Unit
            }
            2 -> {
                // Runs a test drive past a speed trap and an animal-on-road incident
                val vm = (target as TestMeisterViewModel)
                val app = vm.application
                // The test gets this wrapped context instead of the raw application.
                val context: ContextWrapper = getWrappedContext(app)

                val cloppenburg = LatLng(51.339114, 6.132843)
                val bremen = LatLng(51.36126, 6.16038)
                val berlin = LatLng(51.349589, 6.146014)

                val galbeZo = ReportFactory.createGalbeZo(
                    berlin.latitude,
                    berlin.longitude,
                    40.0f,
                    220.0f,
                    "Test Road",
                    null,
                    ""
                )

                val incidentType = IncidentType.ANIMAL_ON_ROAD

                val incident = ReportFactory.createIncident(
                    51.351209,
                    6.148400,
                    40.0f,
                    incidentType,
                    UserCountries.defaultCountry(),
                    "",
                    null,
                    true,
                    null,
                    0
                )
                // The speed-trap report comes before the incident in the list passed to the test.
                val list = listOf(galbeZo, incident)
                TestManager.multiReportTest(
                    context,
                    reports = list,
                    from = cloppenburg,
                    to = bremen
                )
                return Unit
            }
            3 -> {
                (target as DriveReportViewModel).setCurrentReport(null)
                return Unit
            }
            4 -> {
                val holder = target as HudBindingHolder
                // Content is shown and the placeholder removed in the same call, so only one panel
                // stays visible.
                holder.contentPanel.root.visibility = View.VISIBLE
                holder.placeholderPanel.root.visibility = View.GONE
                return Unit
            }
            else -> {
                // Every kind other than 0 through 4, negatives included, lands here; a null or
                // non-ProType value throws.
                return ((target as MutableState<*>).value as ProType)
            }
        }
    }
}
