/*
 * Runs one of several handlers for a one-argument callback, chosen by the integer kind given at
 * construction. Kinds 0 to 7 each have a branch, and any other value goes to the final branch.
 * Each branch casts the stored target and the argument. It then either updates a text input, view
 * model, fragment or Compose state and returns Unit, or passes both to a static handler and
 * returns that handler's result. A kind paired with the wrong types fails with a
 * ClassCastException.
 */
package app.adapters

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import text.Analytics
import app.binding.ScrollableListBinding
import app.dashboard2.RoadInfoViewModel
import app.dialogs6.ConfirmationDialog
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import parking.ui.ParkingBottomSheetViewModel
import app.statistics.ResetStatisticCallback
import app.util.dpToPx
import app.util.dpToPxInt
import com.parse.ParseCloud
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.controllers.fragments.achievements.AchievementFragment
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.enums.UserStatistic
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.views.nightmode.FMTextInputType as InputMode
import nl.talririx.views.nightmode.NightmodeFMTextInput
import overlays.parking.ParkingPinOverlay
import settings.general.SettingsHomeViewModel

/**
 * Single-argument callback; [kind] selects which handler runs against [target].
 */
class FieldLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val text = p1 as String
                val length = text.length
                val input = target as NightmodeFMTextInput
                val binding = input.viewHolder
                // Both listeners get the raw text before any styling, and either may be null, in
                // which case it is skipped.
                input.textChangedListener?.invoke(text)
                input.onInputListener?.invoke(text)
                // The caption's text size is truncated to whole pixels and compared with 20dp in
                // whole pixels. Non-empty text with a caption at that size calls
                // updateHintLayout(false); a 3-character text with a 30sp caption does not.
                if (length > 0 && binding.captionText.textSize.toInt() == dpToPxInt(20.0f)) {
                    input.updateHintLayout(false)
                }
                // Focus colors and icons are applied only while the edit text has focus; otherwise
                // they are left as they were.
                if (input.editText.hasFocus()) {
                    binding.captionText.setTextColor(input.context.getColor(R.color.fm_blue))
                    binding.nightmodeView.setBackgroundColors(R.color.fm_blue, R.color.fm_blue)
                    // Empty text shows the info icon in NORMAL_WITH_INFO mode and hides it
                    // otherwise. Non-empty text shows the password toggle in PASSWORD mode and the
                    // clear icon in every other mode.
                    if (text.length == 0) {
                        val mode = input.mode
                        val iconImage = binding.iconImage
                        if (mode == InputMode.NORMAL_WITH_INFO) {
                            iconImage.setImageDrawable(ContextCompat.getDrawable(iconImage.context, R.drawable.ic_outline_info))
                            iconImage.setOnClickListener(ClickDispatcher(input, 0))
                            iconImage.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE keeps the icon's space. The no-op listener
                            // replaces any earlier click handler.
                            iconImage.visibility = View.INVISIBLE
                            iconImage.setOnClickListener(NoOpClickListener())
                        }
                    } else if (input.mode == InputMode.PASSWORD) {
                        input.showPasswordToggle()
                    } else {
                        input.showClearIcon()
                    }
                }
                Unit
            }
            1 -> {
                val countryId = p1 as Int
                val viewModel = target as RoadInfoViewModel
                // The new country is stored before the check, so the check reads the value just
                // set.
                viewModel.usersAheadState.value = countryId
                // Cancelling first keeps at most one polling job per view model. For the
                // Netherlands no new job is started, so polling simply stops.
                viewModel.activeJob?.cancel()
                if (!UserCountries.isNetherlands(viewModel.usersAheadState.value)) {
                    // The job runs in viewModelScope and is kept in activeJob so that the next
                    // country change can cancel it.
                    viewModel.activeJob = viewModel.viewModelScope.launch { app.dashboard2.ReportStatsPollingJob(viewModel).poll(this) }
                }
                Unit
            }
            2 -> {
                val dialog = p1 as ConfirmationDialog
                // The dialog is cancelled even when the fragment has no context, and in that case
                // nothing else happens.
                dialog.cancel()
                val fragment = target as AchievementFragment
                val context = fragment.context
                if (context != null) {
                    val statistic = UserStatistic.TOP_SPEED
                    val params = HashMap<String, Any?>()
                    // Only the TOP_SPEED backend field is sent, as a one-item list under the
                    // fields key.
                    params["fields"] = listOf(statistic.backendType)
                    // The cloud call runs in the background and reports to ResetStatisticCallback.
                    // The cast requires the fragment's context to be a Hilt
                    // FragmentContextWrapper.
                    ParseCloud.callFunctionInBackground(
                        "resetStatistic",
                        params,
                        ResetStatisticCallback(context as FragmentContextWrapper, statistic)
                    )
                    val binding = fragment.binding as ScrollableListBinding?
                    if (binding != null) {
                        // The shown value becomes 0 at once, without waiting for the backend
                        // reply.
                        binding.valueText.showValue("0")
                    }
                    val analyticsContext = fragment.context
                    if (analyticsContext != null) {
                        Analytics.logEvent(analyticsContext, "reset_driving_statistics", StringParam("statistic", "top speed"))
                    }
                }
                Unit
            }
            3 -> TalririxOne.handleButtonEvent(target as TalririxOne, p1 as ByteArray)
            4 -> Parking4411Service.handleSession(target as Parking4411Service, p1 as Parking4411Session)
            5 -> {
                val enabled = p1 as Boolean
                (target as SettingsHomeViewModel).setBannerVisible(enabled)
                Unit
            }
            6 -> {
                val coordinates = p1 as LayoutCoordinates
                (target as MutableState<IntSize>).value = coordinates.size
                Unit
            }
            7 -> {
                val visible = p1 as Boolean
                (target as ParkingBottomSheetViewModel).setBusy(visible)
                Unit
            }
            else -> {
                // The throwable is only type-checked. The selected pin is drawn only on the first
                // call, while the pins are reloaded and loading ends every time (the overlay's
                // completion step for its locations download).
                p1 as Throwable
                ParkingPinOverlay.handleError(target as ParkingPinOverlay)
                Unit
            }
        }
    }
}
