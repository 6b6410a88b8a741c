/*
 * Groups several unrelated actions into one callable type. Each instance holds an untyped target
 * and an integer kind. On invoke, the kind picks a branch, the branch casts the target to the type
 * it expects, and it either returns a newly built object or runs a side effect and returns Unit.
 * If the kind does not match the target's real type, invoke throws ClassCastException. Any kind
 * other than 0 to 9 falls to the last branch, which treats the target as a Context.
 */
package app.debugmenu

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.maplibre.geojson.FeatureCollection
import androidx.navigation.NavHostController
import app.account.AccountManager
import app.binding.SubmitFormBinding
import app.dispatch3.MapOverlayManager
import app.dispatch3.PoliceHotspotOverlay
import app.map.incidents.TestMeisterViewModel
import app.notification.CustomTabsHelper
import app.util.dpToPxInt
import app.ble.service.BleDeviceService
import mapoverlay.OverlayManager
import nl.talririx.models.data.elbenia.ElbeNia
import nl.talririx.models.enums.SoundPacks
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.services.autostart.AutoStartDetectionService
import org.maplibre.android.style.sources.GeoJsonSource
import parking.topnotification.ParkingStopViewModel
import elbenia.ElbeNiaManager

/**
 * Implementing () -> Any? lets an instance stand wherever a no-argument lambda is expected;
 * nothing is cached, so every invoke redoes the branch's work.
 */
class AccountActions(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> BleDeviceService.Companion.getInstance(target as AutoStartDetectionService)
        1 -> {
            (target as ParkingStopViewModel).parkingService.resetStoppedSession()
            Unit
        }
        2 -> ElbeNia(
            (target as ElbeNiaManager).context,
            SoundPacks.OLAV_MOL,
        )
        3 -> {
            val binding = target as SubmitFormBinding
            // Pad the hint when the scroll area is shorter than the form
            if (binding.innerScroll.measuredHeight < binding.formLayout.measuredHeight) {
                val smallTopMargin = dpToPxInt(32)
                val smallBottomMargin = dpToPxInt(16)
                // Left and right padding are set to 0 here, so any horizontal padding the hint had
                // is replaced.
                binding.hintText.setPadding(0, smallTopMargin, 0, smallBottomMargin)
            }
            Unit
        }
        4 -> GeoJsonSource(
            (target as MapOverlayManager).thirdSourceId,
            FeatureCollection.fromFeatures(ArrayList()),
        )
        5 -> PoliceHotspotOverlay((target as OverlayManager).appContext)
        6 -> {
            val vi = target as TestMeisterViewModel
            // The route list must hold at least two points, or indexing [1] throws; it is fetched
            // twice, once per endpoint.
            val origin = vi.getTrafficRoute()[0]
            val destination = vi.getTrafficRoute()[1]
            val inBelgium = vi.isBelgiumRegionEnabled()
            // The speed passed on is 170 when the Belgium region is enabled and 75 otherwise.
            val speed = if (inBelgium) 170F else 75F

            vi.sendGalbeZoTest(
                origin,
                destination,
                vi.getGalbeZoLocation(),
                speed,
            )
            Unit
        }
        7 -> {
            (target as () -> Any?).invoke()
            Unit
        }
        8 -> {
            (target as Function0<*>).invoke()
            Unit
        }
        9 -> {
            (target as NavHostController).navigate(ParkingDestinations.LicensePlateManagement)
            Unit
        }
        else -> {
            val context = target as Context
            // The user's access token is placed in the reset path when there is one; a null user
            // or a null token falls back to the general reset address without a token.
            val uri = Uri.parse(
                AccountManager.Companion.getInstance(context).user
                    ?.accessToken
                    ?.let { "https://account.example/token/$it/reset-password" }
                    ?: "https://account.example/reset-password",
            )
            // The third argument opens the same uri with a plain ACTION_VIEW intent, so whichever
            // route runs, it targets the same address.
            CustomTabsHelper.launchOrFallback(
                context,
                uri,
                { context.startActivity(Intent(Intent.ACTION_VIEW, uri)) },
                null,
            )
            Unit
        }
    }
}
