/*
 * Serves as one observer callback for many screens. The id fixed at construction picks the
 * target's type, the value's type and the handler. Each handler pushes the observed value into
 * that screen's views, preferences or view model. The trip-result handler switches the
 * trip-details panel to its success or failure state, the pairing handler also plays a sound and
 * logs an analytics event, and the toast handler animates the HUD toast into view. Every call
 * returns Unit except id 6, which returns the result of TripHistoryService.handleError.
 */
package app.drararex.main

import text.Analytics
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewModelScope
import app.binding.AchievementLogInBinding
import app.binding.ButtonPanelBinding
import nl.talririx.databinding.ActivityHudBinding as HudActivityBinding
import app.binding.LicensePlateFormBinding
import app.binding.PairingReviewBinding
import app.ble.SoundCallback
import app.ble.pairing.PairingAnimatorListener
import app.coroutines.CoroutineLauncher
import app.hud.HudToastConfig
import app.hud.toast.HudToastTimer
import app.hud.toast.HudToastRunnable
import app.dispatch3.AlertedReportsMapController
import app.menu.LoadCountryCoroutine
import app.menu.MenuViewModel
import app.drararex.main.SupportClickListener as AddTripDetailsClickListener
import app.notification.PreferenceKeys
import settings.warnings.WarningsSettingsViewModel
import app.cydetra.getOdometerValue
import app.util.getWrappedContext
import app.util.setVisibilityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.controllers.fragments.achievements.AchievementLogInFragment
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingReviewFragment
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.hud.views.custom.HUDToastView
import nl.talririx.features.talvera.main.AddTripDetailsActivity
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingOverviewFragment
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.parking.domain.util.LicensePlateUtil
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.service.TripHistoryService
import nl.talririx.views.nightmode.NightmodeProgressbar
import settings.advanced.ExtraSettingsViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers

class ActionObserver(val targetclass: Any, val id: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The casts are unchecked, so a mismatched id, target or value type fails with
        // ClassCastException only when a value arrives; every id above 9 goes to the HUD toast
        // handler.
        when (id) {
            0 -> invoke(targetclass as AddTripDetailsActivity, p1 as Result<FMTrip>?)
            1 -> invoke(targetclass as NightmodeProgressbar, p1 as Boolean)
            2 -> invoke(targetclass as ExtraSettingsViewModel, p1 as Boolean)
            3 -> invoke(targetclass as AchievementLogInFragment, p1 as Boolean)
            4 -> invoke(targetclass as TalveRaOnboardingOverviewFragment, p1 as BaseVehicleProfile)
            5 -> invoke(targetclass as AlertedReportsMapController, p1 as Collection<AlertedReport>)
            // Returned directly, so this branch skips the Unit return below.
            6 -> return TripHistoryService.handleError(targetclass as CoroutineScope, p1 as Throwable?)
            7 -> invoke(targetclass as MenuViewModel, p1 as Int)
            8 -> invoke(targetclass as TalririxDevicePairingReviewFragment, p1 as TalririxDeviceButtonEvent)
            9 -> invoke(targetclass as WarningsSettingsViewModel, p1 as Boolean)
            else -> invoke(targetclass as HUDActivity, p1 as HudToastConfig?)
        }
        return Unit
    }

    /**
     * A null result leaves the panel unchanged. Either outcome hides the input section; success
     * then shows the footer and hides both buttons, while failure turns the primary button into an
     * OK button.
     */
    private fun invoke(receiver: AddTripDetailsActivity, trip: Result<FMTrip>?) {
        if (trip != null) {
            val buttonPanel = receiver.binding as ButtonPanelBinding
            buttonPanel.bodySection.rootLayout.visibility = View.GONE
            val secondaryButton = buttonPanel.secondaryButton
            val primaryButton = buttonPanel.primaryButton
            trip.onSuccess { _ ->
                buttonPanel.footerSection.rootLayout.visibility = View.VISIBLE
                primaryButton.visibility = View.GONE
                secondaryButton.visibility = View.GONE
                // DelayedActivityCoroutine waits 2000 ms and then calls closeApp on the activity.
                CoroutineLauncher.launch(Dispatchers.Default) { DelayedActivityCoroutine(receiver).run() }
            }
            // Locale.ROOT makes the upper-cased label come out the same whatever the device locale
            // is.
            trip.onFailure { _ ->
                primaryButton.setOriginalText(
                    receiver.getString(R.string.action_ok).uppercase(
                        Locale.ROOT
                    )
                )
                primaryButton.launchUpdateJob()
                // The alias refers to SupportClickListener, where id 0 calls closeApp, so tapping
                // OK after a failure closes the activity.
                primaryButton.setOnClickListener(AddTripDetailsClickListener(receiver, 0))
                buttonPanel.headerSection.rootLayout.visibility = View.VISIBLE
                secondaryButton.visibility = View.GONE
            }
        }
    }

    private fun invoke(receiver: NightmodeProgressbar, nightmode: Boolean) {
        receiver.applyNightmode(nightmode)
    }

    private fun invoke(receiver: ExtraSettingsViewModel, isChecked: Boolean) {
        // The preference is written first, and only then is the view model's UI state refreshed.
        PreferenceKeys.TIME_TO_GREEN_EXTRA_ENABLED.set(receiver.application, isChecked)
        receiver.updateUIState()
    }

    private fun invoke(receiver: AchievementLogInFragment, isNightmode: Boolean) {
        // A null binding, as when the fragment has no view, skips the status bar update.
        val binding = receiver.binding as AchievementLogInBinding?
        if (binding != null) {
            val rootLayout = binding.rootLayout
            if (rootLayout != null) {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                val window = receiver.requireActivity().window
                // Dark status bar icons only when night mode is off
                WindowInsetsControllerCompat(window, rootLayout).isAppearanceLightStatusBars = !isNightmode
            }
        }
    }

    private fun invoke(receiver: TalveRaOnboardingOverviewFragment, model: BaseVehicleProfile) {
        // While the binding is null nothing is logged or shown.
        val debounce = receiver.binding as LicensePlateFormBinding?
        if (debounce != null) {
            val message = "[TalveRa] Onboarding vehicle profile completed: $model"
            AppLogger.getLogger()?.info(message)
            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logError("Exception logging to firebase crashlytics", e)
            }
            debounce.run {
                val make = model.make
                // An empty make or model shows a dash instead of blank text.
                countryText.text = if (make.isEmpty()) "-" else make
                val vehicleModel = model.model
                thirdHintText.text = if (vehicleModel.isEmpty()) "-" else vehicleModel
                val viewModel = receiver.viewModel
                // runBlocking holds the calling thread until the odometer value is read, and the
                // value is truncated to a whole number, so 12345.9 shows as "12345".
                firstHintText.text =
                    runBlocking { viewModel.getOdometerValue() }.toDouble().toInt().toString()
            }
            val licensePlateView = debounce.plateView
            // With no plate the label is shown instead, and INVISIBLE keeps the plate view's
            // layout space.
            if (model.licensePlate.isEmpty()) {
                debounce.plateLabelText.visibility = View.VISIBLE
                licensePlateView.visibility = View.INVISIBLE
            } else {
                val licensePlate = model.licensePlate
                val licensePlateCountry = model.licensePlateCountry
                val plateBinding = licensePlateView.binding
                // The plate text is formatted for its country, the prefix comes from the country
                // code, and the view is styled for that country.
                plateBinding.plateText.text =
                    LicensePlateUtil.formatLicensePlateString(licensePlate, licensePlateCountry)
                plateBinding.prefixText.text =
                    UserCountries.getLicensePlatePrefixFromCountryCode(licensePlateCountry)
                licensePlateView.applyCountryStyle(licensePlateCountry)
                debounce.plateLabelText.visibility = View.INVISIBLE
                licensePlateView.visibility = View.VISIBLE
            }
        }
    }

    private fun invoke(receiver: AlertedReportsMapController, alertedReports: Collection<AlertedReport>) {
        // Only wrong-way-driver reports are kept, and each must be an Incident or the cast throws.
        // An empty collection leaves an empty list, and the controller is refreshed either way.
        receiver.wrongWayDrivers = alertedReports
            .filter { it.report.isWrongWayDriver() }
            .map { it.report as Incident }
            .toMutableList()
        receiver.refreshWrongWayDrivers()
    }

    private fun invoke(receiver: MenuViewModel, newPosition: Int) {
        val selectedCountry = receiver.selectedCountry
        // Region, area and zone are cleared only when the position changes, for example from 2 to
        // 5. Reselecting 2 keeps them, but the country is still reloaded below.
        if (selectedCountry.value != newPosition) {
            // postValue takes effect later on the main thread, so selectedCountry.value can still
            // hold the old position right after this call.
            selectedCountry.postValue(newPosition)
            receiver.regionResult.postValue(null)
            receiver.areaResult.postValue(null)
            receiver.zoneResult.postValue(null)
        }
        val countryCode = UserCountries.getCountryCode(newPosition)
        receiver.viewModelScope.launch {
            LoadCountryCoroutine(receiver, countryCode, newPosition).run()
        }
    }

    private fun invoke(receiver: TalririxDevicePairingReviewFragment, event: TalririxDeviceButtonEvent) {
        // Only a push of the blue or red button counts; every other event is ignored.
        if ((event.isBlueButton || event.isRedButton) && event.isPushed) {
            receiver.screenNavigator.showScreen(TalririxTwoScreen.THANKS)
            val binding = receiver.binding as PairingReviewBinding?
            if (binding != null) {
                val deviceIcon = binding.deviceIcon
                // The first push swaps the review texts for the completed text and fades the
                // device icon in. Clearing isFirstPress sends later pushes to the animation
                // branch.
                if (receiver.isFirstPress) {
                    receiver.isFirstPress = false
                    binding.introText.setVisibilityState(false, false)
                    binding.buttonHint.rootLayout.setVisibilityState(false, false)
                    binding.reviewTitle.setVisibilityState(false, false)
                    binding.reviewImage.animate().alpha(0.0f).start()
                    binding.completedText.setVisibilityState(true, false)
                    deviceIcon.alpha = 0.0f
                    deviceIcon.visibility = View.VISIBLE
                    deviceIcon.animate().alpha(1.0f).start()
                } else {
                    // Wiggle and pulse the icon on every further press
                    val animator = ObjectAnimator.ofFloat(
                        deviceIcon, "rotation",
                        0.0f, -45.0f, 45.0f, -45.0f, 45.0f, 0.0f
                    )
                    animator.duration = 1000L
                    animator.start()
                    // The value runs from 1.0 to 1.5 and back within the same second as the
                    // rotation, and PairingAnimatorListener applies it to the binding.
                    val animator2 = ValueAnimator.ofFloat(1.0f, 1.5f, 1.0f)
                    animator2.addUpdateListener(PairingAnimatorListener(binding))
                    animator2.duration = 1000L
                    animator2.start()
                }
            }
            // The sound and the analytics event need a context but not the binding, so they run
            // even when the binding is null.
            val context = receiver.context
            if (context != null) {
                val instance = BleDeviceManager.getInstance(context)
                instance.playSound(AlarmSounds.CLUSTER_H, SoundCallback(7))
                val context1 = receiver.context
                if (context1 != null) {
                    // For example, a blue push while a two is connected logs
                    // "Speedbuddy_two_pairing_test_rating" with buttonPressed "blue"; if both
                    // button flags are set, blue wins.
                    val eventName = String.format(
                        "Speedbuddy_%s_pairing_test_rating",
                        if (instance.isFmTwoConnected) "two" else "one"
                    )
                    val buttonColor = if (event.isBlueButton) "blue" else "red"
                    Analytics.logEvent(context1, eventName, StringParam("buttonPressed", buttonColor))
                }
            }
        }
    }

    private fun invoke(receiver: WarningsSettingsViewModel, isChecked: Boolean) {
        // Same order as the extra-settings toggle: the preference is saved first, then the UI
        // state is refreshed.
        PreferenceKeys.WARNING_SETTING_ENABLED.set(receiver.application, isChecked)
        receiver.refreshUiState()
    }

    private fun invoke(receiver: HUDActivity, config: HudToastConfig?) {
        val toast = (receiver.binding as HudActivityBinding).toastView
        // A null config hides the toast instead of showing one.
        if (config == null) {
            toast.hide()
        } else {
            toast.message = getWrappedContext(receiver).getString(config.text)
            // The icon, the progress bar and the text all take the daytime text color.
            toast.iconColor = ContextCompat.getColor(receiver, config.dayTimeTextColor)
            toast.progressColor = ContextCompat.getColor(receiver, config.dayTimeTextColor)
            toast.textColor = ContextCompat.getColor(receiver, config.dayTimeTextColor)
            toast.backgroundColor = ContextCompat.getColor(receiver, config.dayTimeBackgroundColor)
            val duration = config.duration
            toast.duration = duration
            // 88888 means the toast gets no countdown timer
            if (duration == 88888) {
                // Any previous timer is cancelled before it is dropped or replaced, so only the
                // new toast's timer remains.
                toast.countDownTimer?.cancel()
                toast.countDownTimer = null
            } else {
                toast.countDownTimer?.cancel()
                toast.countDownTimer = HudToastTimer(toast, duration.toLong())
            }
            toast.updateViews()
            // The start state is reset before animating, so each show fades in and slides from
            // HIDDEN_TRANSLATION_Y even if the toast is already visible.
            toast.alpha = 0.0f
            toast.translationY = HUDToastView.HIDDEN_TRANSLATION_Y
            toast.visibility = View.VISIBLE
            val animator = toast.animate()
            animator.duration = 300L
            animator.alpha(1.0f)
            animator.translationY(0.0f)
            // Over 300 ms the toast overshoots its resting place slightly before settling, and
            // HudToastRunnable(toast, 1) runs when the animation ends.
            animator.setInterpolator(OvershootInterpolator())
            animator.withEndAction(HudToastRunnable(toast, 1))
            animator.start()
        }
    }
}
