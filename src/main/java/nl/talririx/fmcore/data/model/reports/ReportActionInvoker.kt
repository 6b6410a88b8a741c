/*
 * Returns the result of one deferred action, chosen by an integer selector, after casting the
 * stored target to the type that action needs. Selectors 0 to 9 each map to one fixed action. Any
 * other value, negative ones included, builds an empty GeoJSON source for a parking overlay.
 * Branches that fetch or build something return it, while selectors 3, 7, 8 and 9 return Unit.
 */
package nl.talririx.fmcore.data.model.reports

import android.graphics.Point
import org.maplibre.geojson.FeatureCollection
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import com.google.android.gms.maps.model.LatLng
import report.data.ReportDataManager
import app.datamanager.ReportsSyncWorker
import app.map.incidents.TestMeisterViewModel
import mapoverlay.OverlayManager
import app.navigation4.BumpyRoadItem
import nl.talririx.R
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.managers.ble.BleDeviceManager
import app.notification.SwitchMapHolder
import org.maplibre.android.style.sources.GeoJsonSource
import overlays.parking.ParkingPinOverlay
import app.profile.ProfileViewModel
import app.report.ReportsManager
import trafficsign.overlay.TrafficSignMapOverlay
import app.util.dpToPxInt
import app.util.setTopMargin

/**
 * Runs one of several deferred actions on [target], chosen by [selector].
 */
class ReportActionInvoker(@JvmField val target: Any, @JvmField val selector: Int) : Function0<Any?> {
    /**
     * Each branch casts target without a check. A target of the wrong type for its selector fails
     * with ClassCastException only when invoke runs, not when the invoker is constructed.
     */
    override fun invoke(): Any? =
        when (selector) {
            0 -> (target as SpeedCam).notificationIcon
            1 -> nl.talririx.managers.ble.BleDeviceUpdater.getInstance((target as BleDeviceManager).context)
            2 -> TrafficSignMapOverlay((target as OverlayManager).appContext)
            3 -> {
                val tsm = target as TestMeisterViewModel
                // getTrafficSignRoute is called twice, once for each of its first two elements, so
                // it must return at least two entries.
                tsm.runTrafficControlTest(
                    tsm.getTrafficSignRoute()[0],
                    tsm.getTrafficSignRoute()[1]
                )
                Unit
            }
            4 -> {
                ReportsManager.getInstance((target as ReportBottomSheetActivity))
            }
            5 -> {
                val reportItem = BumpyRoadItem.INSTANCE
                (target as Function1<BumpyRoadItem, Unit>).invoke(reportItem)
            }
            6 -> ReportsSyncWorker.config.getInstance((target as ReportDataManager).context)
            7 -> {
                (target as Function0<*>).invoke()
                Unit
            }
            8 -> {
                (target as ProfileViewModel).loadProfile()
                Unit
            }
            9 -> {
                val size = Point()
                val activity = target as HUDActivity
                activity.windowManager.defaultDisplay.getRealSize(size)
                // The real screen height is converted from pixels to dp, and the larger margin is
                // picked only above 808 dp. For example, 2400 px at density 2.625 is about 914 dp,
                // so the large margin is used. 1600 px at density 2.0 is exactly 800 dp and keeps
                // the normal margin.
                val inputPanelMargin = if (size.y / activity.resources.displayMetrics.density > 808.0f) {
                    R.dimen.hud_block_margin_large
                } else {
                    R.dimen.hud_block_margin
                }
                val marginSize = activity.resources.getDimensionPixelSize(inputPanelMargin)
                val rootView =
                    (activity.binding as HudBindingHolder).content.hudRoot
                // A SwitchMapHolder.version of zero or less is replaced by 24 dp converted to
                // pixels. A positive value is added to the margin unchanged.
                val topPosition =
                    marginSize + (if (SwitchMapHolder.version <= 0) dpToPxInt(24) else SwitchMapHolder.version)
                rootView.setTopMargin(topPosition)
                Unit
            }
            else -> GeoJsonSource((target as ParkingPinOverlay).borderSourceId, FeatureCollection.fromFeatures(ArrayList()))
        }
}
