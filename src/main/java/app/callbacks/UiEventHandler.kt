/*
 * Dispatches single-argument callbacks from report streams, trip lists, route results, Compose
 * layout and semantics, speech input, settings and HUD code to the branch chosen by kind. Each
 * branch casts target and value to its expected types, so a mismatched pairing throws. Most
 * branches update a view, view model or state holder and return Unit. Kind 9 returns whatever
 * TalririxTwo.onError gives, and every kind outside 0 to 14 returns a cookie-expiry Boolean. Kind
 * 5 hands its work to a coroutine and kind 1 to a text watcher instead of finishing it inside
 * invoke.
 */
package app.callbacks

import android.location.Location
import android.text.method.DigitsKeyListener

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntSize

import app.coroutines.CoroutineLauncher

import app.binding.ButtonPanelBinding
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import app.binding.OdometerScrollBinding

import app.ui.inputfilter.DecimalInputFilter

import app.callbacks5.CountryInputCallback

import java.text.SimpleDateFormat
import java.util.Locale


import nl.talririx.R
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.talvera.main.AddTripDetailsActivity
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingOdometerFragment
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmcore.models.data.SessionCookieJar
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.views.nightmode.NightmodeNumberPicker

import parking.ui.ParkingBottomSheetViewModel

import routeplanner.RouteResultHandler

import app.route2.TalririxRoute as RouteResult

import settings.general.SettingsHomeViewModel

import speech.SpeechToTextManager

import kotlinx.coroutines.Dispatchers

import app.hotspot.TrafficJamTask
import app.hotspot.TrafficJamLocationUpdate

import app.trip.edit.TripDetailFragment

import app.util.isNotEmpty
import app.util.StringUtils
import app.util.setVisibilityState

import app.input.KilometerTextWatcher as DistanceTextWatcher

/** Single-argument UI callback whose behaviour is selected by [kind] and applied to [target]. */
class UiEventHandler(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Takes the report of the first active entry in iteration order; when none is
                // active or the collection is empty, lastReport becomes null.
                val it = value as Collection<AlertedReport>
                (target as WdwService).lastReport =
                    it
                        .firstOrNull { report -> report.isActive }
                        ?.report
                return Unit
            }
            1 -> {
                val list = value as List<FMTrip>?
                if (list.isNotEmpty()) {
                    val instance = target as AddTripDetailsActivity
                    // Only the first trip is used; the rest of the list is ignored.
                    val firstTrip = list!!.first() as FMTrip
                    val buttonPanelBinding = instance.binding as ButtonPanelBinding
                    val bodySection = buttonPanelBinding.bodySection
                    bodySection.rootLayout.setVisibility(View.VISIBLE)
                    buttonPanelBinding.headerSection.rootLayout.setVisibility(View.GONE)
                    buttonPanelBinding.footerSection.rootLayout.setVisibility(View.GONE)
                    val primaryButton = buttonPanelBinding.primaryButton
                    primaryButton.startLoadingAnimation()
                    // This is a 24-hour pattern with Locale.ROOT. For example, a trip from 08:05
                    // to 09:30 with distanceKm 12.5 gives "08:05 - 09:30, 12.5" followed directly
                    // by the km unit string, with no space before the unit.
                    val dateFormatter = SimpleDateFormat("HH:mm", Locale.ROOT)
                    val str =
                        dateFormatter.format(firstTrip.startTime) +
                            " - " +
                            dateFormatter.format(firstTrip.endTime) +
                            ", " +
                            firstTrip.distanceKm +
                            instance.getString(R.string.common_km)
                    val string = instance.getString(R.string.action_ok)
                    val upperCase = string.uppercase(Locale.ROOT)
                    primaryButton.setText(upperCase)
                    bodySection.nightmodeTextBottom.setText(str)
                    bodySection.nightmodeTextTop.setText(firstTrip.endAddress)
                    val formInputBinding = (instance.binding as ButtonPanelBinding).bodySection
                    val distanceKmEditField = formInputBinding.inputField
                    // Typing is limited to digits, dot and comma, so either decimal separator can
                    // be entered; DecimalInputFilter further restricts the text.
                    distanceKmEditField.setKeyListener(
                        DigitsKeyListener.getInstance("0123456789.,"),
                    )
                    distanceKmEditField.setFilters(arrayOf(DecimalInputFilter(10, 1)))
                    val initialDistance = firstTrip.distanceKm
                    val onPrimaryClick = CountryInputCallback(1, formInputBinding, instance)
                    // The watcher receives the trip's distance as its starting value together with
                    // the callback built just above.
                    distanceKmEditField.addTextChangedListener(
                        DistanceTextWatcher(onPrimaryClick, initialDistance),
                    )
                }
                return Unit
            }
            2 -> {
                val it = value as List<RouteResult>?
                if (it != null) {
                    val route = it.firstOrNull() as RouteResult?
                    if (route != null) {
                        (target as RouteResultHandler).invoke(route)
                    }
                }
                return Unit
            }
            3 -> {
                val isNightmode = value as Boolean
                (target as NightmodeNumberPicker).applyNightmode(isNightmode)
                return Unit
            }
            4 -> {
                val newDetourValue = value as String
                val instance = target as TripDetailFragment
                val viewModel = instance.tripViewModel
                val alteredTrip = instance.tripViewModel.currentTrip.getValue()
                // editedTrip is set from currentTrip.copy() before the detour is changed, or to
                // null when there is no current trip.
                viewModel.editedTrip =
                    if (alteredTrip != null) {
                        alteredTrip.copy()
                    } else {
                        null
                    }
                try {
                    val tripViewModel = instance.tripViewModel.currentTrip.getValue()
                    if (tripViewModel != null) {
                        // Commas become dots before parsing, so "2,5" becomes 2.5. Text that is
                        // not a number, such as "abc", throws NumberFormatException, which skips
                        // applyEdits and lands in the catch.
                        tripViewModel.privateDetourDistanceKm =
                            newDetourValue.replace(",", ".").toDouble()
                    }
                    // applyEdits runs even when there is no current trip.
                    instance.tripViewModel.applyEdits(true)
                } catch (e: Exception) {
                    // Any exception from the parse or from applyEdits cancels the delete dialog
                    // when one exists, and nothing is rethrown.
                    val tripParent = instance.tripParent.deleteDialog
                    if (tripParent != null) {
                        tripParent.cancel()
                    }
                }
                return Unit
            }
            5 -> {
                val it = value as Location
                val task = target as TrafficJamTask
                // The update runs on Dispatchers.Default after invoke returns or alongside it; the
                // location is captured for that coroutine.
                CoroutineLauncher.launch(Dispatchers.Default) {
                    TrafficJamLocationUpdate(task, it).run()
                }
                return Unit
            }
            6 -> {
                // Any positive Int counts as checked, while 0 and negatives count as unchecked.
                // For example, 0 gives the text-only style, the skip label and skipOdometer true.
                val checkedId = (value as Int) > 0
                val instance2 = target as TalveRaOnboardingOdometerFragment
                val odometerScrollBinding = instance2.getBinding() as OdometerScrollBinding?
                if (odometerScrollBinding != null) {
                    val multiButton = odometerScrollBinding.multiButton
                    if (multiButton != null) {
                        if (checkedId) {
                            multiButton.setTextAppearance(R.style.MultiButtonBlue)
                        } else {
                            multiButton.setTextAppearance(R.style.NightmodeButtonTextOnly)
                        }
                        multiButton.setText(
                            instance2.getString(if (checkedId) R.string.action_continue else R.string.action_skip),
                        )
                    }
                }
                instance2.viewModel.skipOdometer = !checkedId
                return Unit
            }
            7 -> {
                val it = value as LayoutCoordinates
                // positionInRoot gives a Float and toInt truncates toward zero, so a y of 120.7
                // stores 120.
                val y = it.positionInRoot().y
                (target as MutableIntState).intValue = y.toInt()
                return Unit
            }
            8 -> {
                val it = value as IntSize
                (target as MutableState<IntSize>).value = it
                return Unit
            }
            // Apart from the default branch, this is the only branch whose result is not Unit; the
            // error goes to TalririxTwo.onError with the device as first argument.
            9 -> return TalririxTwo.onError(target as TalririxTwo, value as Throwable)
            10 -> {
                val hasConfiguration = value as Boolean
                (target as SettingsHomeViewModel).setBannerVisible(hasConfiguration)
                return Unit
            }
            11 -> {
                val receiver = value as SemanticsPropertyReceiver
                // The cast binds tighter than the plus, so target is cast to String and appended
                // with no separator: a target of "3" yields "default item container3".
                receiver.contentDescription = "default item container" + target as String
                return Unit
            }
            12 -> {
                val it = value as String
                val instance = target as SpeechToTextManager
                var str2 = it
                // Text that StringUtils.hasText rejects is stored as an empty string instead of
                // the raw value.
                if (!StringUtils.hasText(it)) {
                    str2 = ""
                }
                instance.partialText = str2
                return Unit
            }
            13 -> {
                val isBusy = value as Boolean
                (target as ParkingBottomSheetViewModel).setBusy(isBusy)
                return Unit
            }
            14 -> {
                val visible = value as Boolean
                val instance = target as HUDActivity
                val hudBindingHolder = instance.binding as HudBindingHolder
                // All three panels get the same visibility and the same false second argument.
                hudBindingHolder.primaryPanel.setVisibilityState(visible, false)
                hudBindingHolder.secondaryPanel.setVisibilityState(visible, false)
                hudBindingHolder.tertiaryPanel.setVisibilityState(visible, false)
                return Unit
            }
            else -> {
                // Reached for any kind outside 0 to 14, negatives included. isExpired is resolved
                // with the cookie jar as receiver scope, and its Boolean is returned.
                return with(target as SessionCookieJar) { (value as okhttp3.Cookie).isExpired() }
            }
        }
    }
}
