/*
 * Runs one of eleven actions, chosen by the integer kind, against a target that is cast to the
 * type that action needs. Kinds 2, 4 and 5 return a newly built object (a line layer, a DAO, an
 * empty GeoJSON source); every other kind runs for its side effect and returns Unit. A target
 * whose type does not match its kind throws ClassCastException at the cast.
 */
package settings.advanced

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.util.openUrl
import layers.MapLineLayer
import mapsources.RouteSourceProvider
import nl.talririx.R
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.controllers.fragments.report.ReportMaxSpeedFragment
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.views.SignalView
import nl.talririx.parking.data.database.location.ParkingLocationDatabase_Impl
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.sources.GeoJsonSource
import app.ble.warnings.DeviceSettingsReportViewModel as ReportSupportViewModel
import reportmenu.ReportMenuViewModel
import settingsactions.SettingsAction
import app.ui2.Dimens.setWidth
import viewutils.show
import org.maplibre.geojson.FeatureCollection

class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val vm = target as OverlaySettingsViewModel
                // The package URI opens the overlay permission screen for this app itself;
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // Application context rather than from an Activity.
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + vm.application.packageName))
                vm.application.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            1 -> (target as PribeTraListFragment).viewModel.clearEvent()

            2 -> {
                val layer = target as MapLineLayer
                // Both ids derive from the layer id, so a layerId of "route" gives layer
                // "route-line-layer" reading source "route-line-source". A source with that id
                // must already be in the style before the layer is added. Width interpolates
                // linearly with zoom between 2 at zoom 10 and 6 at zoom 18, so zoom 14 gives 4.
                return LineLayer((layer.layerId() + "-line-layer"),
                    (layer.layerId() + "-line-source"))
                    .withProperties(
                        PropertyFactory.lineWidth(
                            Expression.interpolate(Expression.linear(), Expression.zoom(),
                                Expression.stop(10, 2f), Expression.stop(18, 6f))
                        ),
                        PropertyFactory.lineCap("round"),
                        PropertyFactory.lineColor(layer.lineColor()),
                        PropertyFactory.lineOpacity(1f)
                    )
            }

            3 -> {
                (target as ReportSupportViewModel).openHowToReportClicked()
            }

            4 -> return ParkingLocationDatabase_Impl.createDao(target as ParkingLocationDatabase_Impl)

            // The source is created under the provider's sourceId and holds an empty feature
            // collection; features have to be set on it afterwards.
            5 -> return GeoJsonSource((target as RouteSourceProvider).sourceId, FeatureCollection.fromFeatures(ArrayList()))

            6 -> {
                val activity = target as MainActivity
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
            }

            7 -> {
                // The cast to a function type is unchecked, so a wrong target only fails when it
                // is called; the listener's result is discarded.
                val listener = target as (SettingsAction.Item.Selected) -> Any?
                listener(SettingsAction.Item.Selected)
            }

            8 -> (target as ReportMaxSpeedFragment).setupPositionMonitor()

            9 -> {
                val viewModel = target as ReportMenuViewModel
                viewModel.report(incidentType = IncidentType.OBSTACLE)
            }

            else -> {
                // Any kind outside 0 to 9, including a negative one, lands here.
                val sv = target as SignalView
                show(sv.binding.headerItem.secondIcon)
                show(sv.binding.headerItem.valueText)
                show(sv.binding.headerItem.titleText)
                show(sv.binding.headerItem.subtitleText)
                sv.binding.iconContainer.alpha = 1f
                // The divider is collapsed to zero width, and the whole header root is then set to
                // GONE.
                setWidth(sv.binding.headerItem.divider, 0)
                sv.binding.headerItem.root.visibility = View.GONE
                // The report provider is optional and is called only when it is set.
                sv.reportProvider?.invoke()
            }
        }
        return Unit
    }
}
