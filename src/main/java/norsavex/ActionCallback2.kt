/*
 * Dispatches a one-argument callback to one of nine behaviours, chosen by the integer id fixed at
 * construction. The receiver and response values carry whatever objects the chosen branch needs
 * and are cast on every call, so an id paired with the wrong objects fails with a
 * ClassCastException only when invoked. Behaviours range from opening a custom tab and updating
 * payment form fields to inserting truck profiles, moving the map camera, navigating settings and
 * animating a bottom sheet. No state is kept between calls beyond the three constructor values.
 */
package norsavex

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.sqlite.SQLiteConnection
import app.features.shared.PaymentMethod4411ViewModel
import app.map.controller.MapController
import app.navigation4.SettingsDestination
import app.notification.CustomTabsHelper
import app.settings.warnings.DisabledCountriesViewModel
import app.settings.warnings.onToggleDisabledCountry
import app.galvivio.VehicleProfileDao_Impl as TruckVehicleDao
import app.ui2.UiUtils
import app.valmelix.data.BriviNo
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmx.activities.pro.ProPricingActivity
import nl.talririx.fmx.activities.pro.ProType
import calnolor.CALNOLORState as CalnolorState
import app.model.fuel.FuelStation
import parking.ui.BottomSheetValue
import sheet.BottomSheetState
import settings.general.SettingsHomeViewModel
import app.util.navigateToRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

// Handles one of several callbacks, selected by [id].
class ActionCallback2(
    private val id: Int,
    private val receiver: Any?,
    private val response: Any?,
) : (Any?) -> Unit {
    /**
     * The type of item depends on id: it is the per-call argument, while receiver and response are
     * fixed when the callback is created.
     */
    override fun invoke(item: Any?) {
        when (id) {
            0 -> {
                // FragmentActionLambda builds this branch with the context and URL, then hands it
                // to launchOrFallback; the session may arrive as null.
                CustomTabsHelper.openCustomTab(receiver as Context, item as CustomTabsSession?, response as Uri)
            }
            1 -> {
                val newText = item as String
                // The State is read when the callback fires, so the copy starts from the latest
                // form state rather than one captured at construction.
                val currentState = (response as State<*>).value as CalnolorState
                val viewModel = receiver as PaymentMethod4411ViewModel

                // Both flags are recomputed from the new last name on each edit, so they always
                // match the text being stored.
                viewModel.updateFormState(
                    currentState.copy(
                        lastName = newText,
                        lastNameError = PaymentMethod4411ViewModel.hasDigitInLastName(newText),
                        lastNameShowCheck = PaymentMethod4411ViewModel.hasLongLastName(newText)
                    )
                )
            }
            2 -> {
                val connection = item as SQLiteConnection
                val tabSession = receiver as TruckVehicleDao
                // The insert runs on whatever connection the caller supplies as item, writing
                // every profile in the response array.
                tabSession.truckInsertAdapter.insert(connection, response as Array<TruckVehicleProfile>)
            }
            3 -> {
                val station = item as FuelStation
                val mapController = receiver as MapController
                val callback = response as (FuelStation) -> Unit

                mapController.apply {
                    val location = station.location
                    // Centres the camera on the station at zoom 14, with 320 dp (converted to
                    // pixels) of bottom padding so the station sits in the area above that strip.
                    animateCamera(
                        Target(location.latitude, location.longitude),
                        zoom = 14f,
                        paddingBottom = UiUtils.dpToPx(320)
                    )
                }

                // The caller's callback runs right after the camera animation has been started,
                // not after it finishes.
                callback(station)
            }
            4 -> {
                // The view model is told about the destination first, then the nav controller
                // routes using that destination's key.
                val settingsDestination = item as SettingsDestination
                (receiver as SettingsHomeViewModel).navigateTo(settingsDestination)
                (response as NavHostController).navigateToRoute(settingsDestination.key)
            }
            5 -> {
                item as Boolean
                val viewModel = receiver as DisabledCountriesViewModel
                val crossing = response as BriviNo
                // The toggle runs in viewModelScope, so it is cancelled with the view model; the
                // country toggled is the one given at construction, not item.
                viewModel.viewModelScope.launch {
                    onToggleDisabledCountry(viewModel, crossing)
                }
            }
            6 -> {
                val targetState = item as BottomSheetValue
                val scope = receiver as CoroutineScope
                val bottomSheetState = response as BottomSheetState<BottomSheetValue>
                // animateTo suspends, so it is launched in the receiver's scope and invoke returns
                // before the sheet finishes moving.
                scope.launch {
                    bottomSheetState.animateTo(targetState)
                }
            }
            7 -> {
                // item is the nullable integer result that is forwarded together with the activity
                // and the product type.
                ProPricingActivity.handlePurchaseResult(item as Int?, receiver as ProPricingActivity, response as ProType)
            }
            else -> {
                // Any id outside 0 to 7 ends here and passes the stored ProType to the receiver
                // function.
                item as Boolean
                (receiver as (ProType) -> Unit)(response as ProType)
            }
        }
    }
}
