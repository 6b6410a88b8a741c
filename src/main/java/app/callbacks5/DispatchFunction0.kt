/*
 * Runs one of several no-argument actions, chosen by the integer kind, against the single captured
 * ref, which each branch casts to the type it needs; if kind and ref don't match, the cast throws
 * ClassCastException. Kinds 0, 1, 6, 7 and 9 perform a side effect and return Unit, while kinds 2
 * to 5, 8 and every other value return an object built or read at call time. Both fields are
 * immutable, so one instance repeats the same action on every call.
 */
package app.callbacks5

import androidx.navigation.NavHostController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.maplibre.android.style.sources.GeoJsonSource
import app.devenv.AppUrlProvider
import app.util.navigateToRoute
import app.services.ServiceLocator
import app.interceptor.ResponseBodyCopyInterceptor
import mapoverlay.OverlayManager
import app.network.CarSessionHolder
import nl.talririx.R
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.models.data.lba.geometry.LBAPolygon
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.views.RoundedProgressbar
import overlays.parking.ParkingPinOverlay
import app.profile.ProfileViewModel
import retrofit2.Retrofit
import app.map.incidents.TestMeisterViewModel
import app.callbacks5.NorsavexDestination.ListDestination
import app.dispatch3.UserPinMapOverlay2
import whatsnew.api.WhatsNewApi
import app.whatsnew2.WhatsNewConfigService
import app.whatsnew.WhatsNewInfoProvider
import org.maplibre.geojson.FeatureCollection

/**
 * No-argument callback that runs one of several actions, selected by [kind].
 *
 * @param ref  captured value
 * @param kind which action to run
 */
class DispatchFunction0(
    val ref: Any?,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (ref as NavHostController).navigateToRoute(ListDestination)
                // Returning Unit explicitly makes the branch's value Unit whatever navigateToRoute
                // returns, so callers of the side-effect kinds always receive Unit.
                Unit
            }
            1 -> {
                (ref as RoundedProgressbar).animateToProgress()
                Unit
            }
            // Kinds 2 to 4 return the lazily made value of the captured instance.
            2 -> LBAPolygon.minLatOf(ref as LBAPolygon)
            3 -> (ref as SpeedCam).icon
            // RxBleClient.create is called on every invoke, built from the manager's context.
            4 -> com.polidea.rxandroidble2.RxBleClient.create((ref as BleDeviceManager).context)
            5 -> UserPinMapOverlay2(((ref as OverlayManager).appContext))
            6 -> {
                // The enum value and both integer literals are passed unchanged; nothing in this
                // branch varies them.
                TestManager.testEarlyWarningReport(
                    ((ref as TestMeisterViewModel).application).applicationContext,
                    EarlyWarningTypeEnum.ACTION_CAR,
                    -16711936,
                    -1
                )
                Unit
            }
            7 -> {
                // The behavior is nullable; when it is null the safe call skips the state change
                // and the branch still returns Unit.
                val bs = (ref as ReportBottomSheetActivity).bottomSheetBehavior
                bs?.state = BottomSheetBehavior.STATE_EXPANDED
                Unit
            }
            // Builds the API client for the what's-new service
            8 -> {
                val infoProvider = (ref as WhatsNewConfigService).configStore as WhatsNewInfoProvider
                ServiceLocator.getFeatureFlags()
                // The base URL comes from a string resource: the dev URL when
                // AppUrlProvider.isDebug reports true for the provider's context, otherwise the
                // regular one.
                val baseUrl = infoProvider.context.getString(
                    if (AppUrlProvider.isDebug(infoProvider.context))
                        R.string.url_whatsnew_dev
                    else
                        R.string.url_whatsnew
                )
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                // newBuilder copies the shared client's settings, so the added interceptor applies
                // only to the client built here and the shared httpClient is left unchanged.
                val clientBuilder = CarSessionHolder.httpClient.newBuilder()
                clientBuilder.addInterceptor(ResponseBodyCopyInterceptor())
                retrofitBuilder.client(clientBuilder.build())
                // Retrofit requires a base URL before build and rejects one that does not end in
                // "/", so the string resources must keep that form.
                retrofitBuilder.baseUrl(baseUrl)
                retrofitBuilder.build().create(WhatsNewApi::class.java)
            }
            9 -> {
                (ref as ProfileViewModel).loadProfile()
                Unit
            }
            else -> {
                // Any kind other than 0 to 9 lands here and returns a new source under the
                // overlay's sourceId, starting with an empty feature collection.
                GeoJsonSource(
                    (ref as ParkingPinOverlay).sourceId,
                    FeatureCollection.fromFeatures(ArrayList())
                )
            }
        }
    }
}
