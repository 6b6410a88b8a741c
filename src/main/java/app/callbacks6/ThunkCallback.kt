/*
 * Runs one argument-less action picked by [kind] and returns its result. Most branches act for
 * their side effects and return Unit. Kinds 1 and 2 instead return a newly built object, a map
 * fill layer or a ResourceDimens, so callers of those kinds need the returned value.
 */
package app.callbacks6

import app.ui.components.Banner
import app.main.ui.ResourceDimens
import app.dispatch3.GeoHashTestOverlay
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.views.ModularContentView
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.PropertyFactory
import app.map.incidents.TestMeisterViewModel
import app.parking.notification.TopNotificationManager

/**
 * Argument-less callback whose behaviour is selected by [kind].
 */
class ThunkCallback(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The panel's auto-close: its listener has only onUpdateNow and onClose.
                (target as ModularContentView).listener?.onClose()
                Unit
            }
            1 -> {
                val overlay = target as GeoHashTestOverlay
                // The layer reads from the "negative_geohash_source" source and fills with red at
                // 0.2 opacity. It is only built and returned here, not added to any map style.
                FillLayer(
                    "negative_geohash_layer",
                    "negative_geohash_source"
                ).withProperties(
                    PropertyFactory.fillColor(overlay.appContext.getColor(R.color.vri_red)),
                    PropertyFactory.fillOutlineColor(overlay.appContext.getColor(R.color.vri_red)),
                    PropertyFactory.fillOpacity(0.2f)
                )
            }

            // Each call builds a new ResourceDimens from the view model context's resources.
            2 -> ResourceDimens((target as MainViewModel).context.resources)
            3 -> {
                (target as TestMeisterViewModel).sendIncidentTest(type = IncidentType.ELKS_ON_THE_ROAD)
                Unit
            }
            else -> {
                // Opens the system details page for this app's own package.
                val context = target as android.content.Context
                val uri = android.net.Uri.parse("package:" + context.packageName)
                val intent = android.content.Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    uri
                )
                // FLAG_ACTIVITY_NEW_TASK is needed here because the context is not known to be an
                // Activity.
                intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                // The long banner and the notification handling run right after the settings
                // screen is requested, not after the user returns from it.
                Banner.getInstance(context).show(
                    Banner.Message(
                        context.getString(R.string.bluetooth_permission_toast),
                        Banner.Duration.LONG
                    )
                )
                TopNotificationManager.getInstance(context).handleNotification()
                Unit
            }
        }
    }
}
