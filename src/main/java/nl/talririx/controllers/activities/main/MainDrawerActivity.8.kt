package nl.talririx.controllers.activities.main

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Handler
import android.text.SpannableString
import android.widget.TextView
import applog.AppLogger
import baseservice.BaseServiceState
import bledialog.BleDeviceDialog
import bluetooth.BluetoothPermissionDialog
import calendar.NavigateToCalendarProDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.os.PowerManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import consent.ImproveFMChoice
import databinding.MainDrawerBinding
import databinding.PopupMessageBinding
import deviceupdate.FmDeviceUpdateBottomSheet
import dialogs.ConfirmDialog
import facebook.FacebookMigrationDialog
import improvefm.ImproveFMDialog
import java.lang.ref.WeakReference
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.LoggerHolder
import nl.talririx.R.string
import nl.talririx.controllers.activities.pro.ProOnboardingActivity
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.features.pro.purchase.ProPurchaseActivity
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.eventbuses.InBackgroundBus
import nl.talririx.fmcore.views.snackbars.CustomTitleSnackBar
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.managers.ble.BleDeviceType
import nl.talririx.services.autostart.AutoStartDetectionService
import nl.talririx.services.base.TalririxBaseService
import popup.PopupView
import popupcontent.TextPopupViewController
import preferences.AppPreferences
import preferences.AppSettings
import preferences.PermissionDialogs
import privacy.PrivacyUpdatedBottomSheet
import purchase.PurchaseRepository
import reports.ReportDependencies
import routing.RouteManager
import util.Delays
import whatsnew.WhatsNew
import whatsnew.WhatsNewRegistry
import wrongwaydriver.WrongWayDriverBottomSheet

class MainDrawerActivity : Hilt_MainDrawerActivity<MainDrawerBinding>(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    private var proExpiredPopupView: PopupView<PopupMessageBinding>? = null
    private var fmDeviceUpdateBottomSheet: FmDeviceUpdateBottomSheet? = null
    private var whatsNew: WhatsNew? = null

    private var wrongWayDriverBottomSheet: WrongWayDriverBottomSheet? = null

    // Handler used for delaying showing dialogs for a bit extra
    private val delayHandler = Handler()

    private var backgroundStatusChangedSubscription: qy.h_2? = null

    private fun showColdStartNotificationsIfNeeded() {
        whatsNew = WhatsNewRegistry.list.firstOrNull { it.shouldShow(this) }

        // Check if battery optimization is active AND autoStart is enabled
        if (VERSION.SDK_INT >= VERSION_CODES.S && !(this.getSystemService("power") as PowerManager).isIgnoringBatteryOptimizations(packageName)) {
            if (AutoStartDetectionService.isAutoStartEnabled(this) && AppSettings.BATTERY_OPTIMIZATION_PROMPT.isEnabled(this)) {
                PermissionDialogs.showBatteryOptimizationDialog(this, true)
                // The battery prompt preempts everything below, including the Pro expired notice,
                // for this call.
                return
            }
        }

        // Pro counts as expired only if the notice was never shown, none of the three Pro flags is
        // on, and purchases have been checked at least once. A user with no Pro flags whose
        // purchases were never checked (lastCheckedPurchases is null) gets no notice.
        val proExpired = !AppSettings.PRO_EXPIRED_SHOWN.isEnabled(this) && (AppPreferences.getBoolean(this, AppPreferences.PRO_IS_ACTIVE) || AppPreferences.getBoolean(this, AppPreferences.SUPERHERO_IS_ACTIVE) || AppSettings.PRO_ACCESS_ACTIVE.isEnabled(this)).not() && PurchaseRepository.getInstance(this).lastCheckedPurchases != null

        // When pro expired set the flag for it
        if (proExpired) AppSettings.PRO_EXPIRED_SHOWN.setEnabled(this, true)

        // Only the first matching branch runs, so at most one notice is shown per call. The branch
        // order is the priority order.
        when {
            proExpired -> showProExpiredDialog() // Always highest prio
            // The 500 ms post lets the dialog appear after the screen has settled. delayHandler
            // runs it on the thread that created the activity.
            viewModel.shouldShowImproveFMDialog() -> delayHandler.postDelayed({ showImproveFMDialog() }, 500)
            viewModel.shouldShowPrivacyUpdatedBottomSheet() -> delayHandler.postDelayed({ showPrivacyUpdatedBottomsheet() }, 500)
            whatsNew != null -> delayHandler.postDelayed({ whatsNew?.show(this, supportFragmentManager) }, 500)
            // The background-status subscription is stored so it can be tied to this activity. It
            // is made only when no What's New entry matched.
            whatsNew == null -> {
                backgroundStatusChangedSubscription = addSubscription(InBackgroundBus.busInBackgroundChanged().b(::onBackgroundChanged))
            }
            shouldShowBluetoothPermissionDialog() -> BluetoothPermissionDialog().show(
                supportFragmentManager,
                BluetoothPermissionDialog::class.simpleName
            )
            shouldShowFmPermissionDialog() -> {
                val version = Gson().fromJson(
                    androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(
                            AppSettings.FM_PERMISSION_DEVICE_VERSION.key,
                            Gson().toJson(AppSettings.FM_PERMISSION_DEVICE_VERSION.defaultValue)
                        ),
                    FMDeviceVersion::class.java
                )
                // When this check holds, orientation is locked to portrait first and the dialog is
                // built 500 ms later. Otherwise it is shown at once.
                if (androidx.activity.l_2.p(this)) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    Delays.runDelayed(500) {
                        BleDeviceDialog(this, version).apply {
                            // A WeakReference lets the dialog reach the activity without keeping
                            // it from being collected.
                            weakContext = WeakReference(this@MainDrawerActivity)
                        }.show()
                    }
                } else {
                    BleDeviceDialog(this, version).apply {
                        weakContext = WeakReference(this@MainDrawerActivity)
                    }.show()
                }
            }
            AppSettings.FM_TWO_UPDATE.isSet(this) -> {
                val releaseUpdate = Gson().fromJson(
                    androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(
                            AppSettings.FM_TWO_UPDATE.key,
                            Gson().toJson(AppSettings.FM_TWO_UPDATE.defaultValue)
                        ),
                    BleDeviceUpdate::class.java
                )
                // Release notes are required before the sheet is shown. A sheet already held in
                // fmDeviceUpdateBottomSheet blocks a second one.
                if (releaseUpdate.getReleasenotes() != null && fmDeviceUpdateBottomSheet == null) {
                    val bottomSheet = FmDeviceUpdateBottomSheet(this) { }
                    bottomSheet.setManualCheck(false)
                    bottomSheet.setDeviceType(BleDeviceType.FM_TWO)
                    bottomSheet.setUpdate(releaseUpdate)
                    bottomSheet.f().I(BottomSheetBehavior.STATE_EXPANDED)
                    bottomSheet.f().E(true)
                    bottomSheet.show()
                    fmDeviceUpdateBottomSheet = bottomSheet
                }
                // The stored update is cleared whether or not the sheet was shown, so it is
                // offered at most once.
                AppSettings.FM_TWO_UPDATE.clear(this)
            }
            AppSettings.FM_ONE_UPDATE.isSet(this) -> {
                val releaseUpdate = Gson().fromJson(
                    androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(
                            AppSettings.FM_ONE_UPDATE.key,
                            Gson().toJson(AppSettings.FM_ONE_UPDATE.defaultValue)
                        ),
                    BleDeviceUpdate::class.java
                )
                if (releaseUpdate.getReleasenotes() != null && fmDeviceUpdateBottomSheet == null) {
                    val bottomSheet = FmDeviceUpdateBottomSheet(this) { }
                    bottomSheet.setManualCheck(false)
                    bottomSheet.setDeviceType(BleDeviceType.FM_ONE)
                    bottomSheet.setUpdate(releaseUpdate)
                    bottomSheet.f().I(BottomSheetBehavior.STATE_EXPANDED)
                    bottomSheet.f().E(true)
                    bottomSheet.show()
                    fmDeviceUpdateBottomSheet = bottomSheet
                }
                // Same as the FM_TWO branch: the pending update is cleared even when nothing was
                // shown.
                AppSettings.FM_ONE_UPDATE.clear(this)
            }
            else -> validateGPSManager.validate(false)
        }
    }

    /**
     * By default the body is empty and the snackbar stays for 3 seconds.
     */
    private fun showCustomSnackBar(title: String, text: String = "", duration: Duration = 3.toDuration(DurationUnit.SECONDS)) {
        val snackBar: CustomTitleSnackBar = binding.content.snackBar
        (snackBar.binding.title as TextView).text = title
        snackBar.setBody(text)
        snackBar.setDuration(duration)
        snackBar.show()
    }

    private fun showExtraInformationToast(isPositive: Boolean) {
        // This can be reached from a dialog callback after the activity is gone, and the snackbar
        // lives in the activity's binding.
        if (isDestroyed) return
        showCustomSnackBar(
            title = getString(if (isPositive) string.on_a_roll else string.all_good),
            text = getString(if (isPositive) string.together_we_improve_app else string.still_wanna_help_check_privacy)
        )
    }

    private fun showFacebookMigrationIfNeeded() {
        if (viewModel.shouldShowFacebookMigrationDialog()) {
            val facebookRemovalDialog = FacebookMigrationDialog(this)
            facebookRemovalDialog.show()
        }
    }

    private fun showImproveFMDialog() {
        LoggerHolder.logger.info("Improve FM dialog show")
        val dialog = ImproveFMDialog()

        dialog.improveFMDialogResultListener = {
            when (it) {
                ImproveFMChoice.ACCEPTED -> showExtraInformationToast(true)
                ImproveFMChoice.DECLINED -> showExtraInformationToast(false)
                else -> {
                    // Do nothing
                }
            }
        }
        dialog.show(supportFragmentManager, "ImproveFMDialog")
    }

    private fun showNavigateToCalendarProDialogIfNeeded() {
        if (viewModel.shouldShowNavigateToCalendarProDialog()) {
            val infoDialog = NavigateToCalendarProDialog(this) {
                startActivity(Intent(this, ProPurchaseActivity::class.java))
            }
            infoDialog.show()
            // The flag is set right after showing, so a later call skips the dialog even if it was
            // dismissed without action.
            viewModel.setNavigateToCalendarDialogShown()
        }
        // The check timestamp is updated on every call, including when the dialog is not shown.
        viewModel.setNavigateToCalendarProCheckTimestamp()
    }

    private fun showPrivacyUpdatedBottomsheet() {
        PrivacyUpdatedBottomSheet(this).apply {
            f().I(BottomSheetBehavior.STATE_EXPANDED)
            f().E(true)
            show()
        }
    }

    private fun showProExpiredDialog() {
        val fmDeviceManager: BleDeviceManager = BleDeviceManager.getInstance(this)
        // Users with a paired TWO device get separate title and body strings.
        val wasFmTwo = fmDeviceManager.pairedTypes.contains(FMDeviceVersion.TWO)
        val expiredTitle = if (wasFmTwo) string.your_pro_subscription_is_expired_two else string.your_pro_subscription_is_expired
        val expiredText = if (wasFmTwo) string.pro_expired_with_two else string.thanks_for_the_support

        val popupViewController = TextPopupViewController(
            this,
            getString(expiredTitle),
            SpannableString.valueOf(getString(expiredText))
        )

        val popupView = PopupView<PopupMessageBinding>(this, popupViewController, 3)
        // The reference is cleared on dismiss, so a non-null proExpiredPopupView means the popup
        // is still on screen.
        popupView.setOnDismissListener {
            proExpiredPopupView = null
        }
        popupView.show()

        proExpiredPopupView = popupView
    }

    private fun showProOnboardingIfNeeded() {
        // Onboarding opens only for Pro users who have not yet had it marked as shown. This method
        // does not set that flag.
        if (viewModel.isUserPro(this).not() || AppSettings.PRO_ONBOARDING_SHOWN.isEnabled(this)) return
        startActivity(Intent(this, ProOnboardingActivity::class.java))
    }

    private fun showRateWrongWayDriverBottomsheet(report: BaseReport) {
        if (isDestroyed) return
        wrongWayDriverBottomSheet = WrongWayDriverBottomSheet(this, ReportDependencies.from(this), report).apply {
            f().I(BottomSheetBehavior.STATE_EXPANDED)
            f().E(true)
            show()
        }
    }

    private fun showRatingPopup() {
        // The application context is used when available, so the review manager does not hold on
        // to the activity.
        val context: Context = this.applicationContext ?: this

        // create ReviewManager
        val manager: ReviewManager = ReviewManagerFactory.create(context)
        // launch Review flow
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // A successful request with a null result ends the flow silently.
                val reviewInfo: ReviewInfo = request.result ?: return@addOnCompleteListener
                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener { flow ->
                    if (flow.isSuccessful) {
                        val logger = AppLogger.getLogger()
                        logger?.info("Review succeeded")
                        // If the remote log call throws IllegalStateException, a local print is
                        // made instead and the review result is unaffected.
                        try {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Review succeeded")
                        } catch (e: IllegalStateException) {
                            AppLogger.print("Exception logging to firebase crashlytics")
                        }
                    } else {
                        with("Failed to launchReviewFlow with exception: ${flow.exception}") {
                            val logger = AppLogger.getLogger()
                            // A StackOverflowError while logging is swallowed so that the failure
                            // report cannot crash the app.
                            try {
                                logger?.error(this)
                                AppLogger.print(this)
                            } catch (e: StackOverflowError) {
                                // Logging failures are ignored
                            }
                            try {
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(this)
                            } catch (e: IllegalStateException) {
                                AppLogger.print("Exception logging to firebase crashlytics")
                            }
                        }
                    }
                }
            } else {
                with("Failed to launchReviewFlow with exception: ${request.exception}") {
                    val logger = AppLogger.getLogger()
                    try {
                        logger?.error(this)
                        AppLogger.print(this)
                    } catch (e: StackOverflowError) {
                        // Logging failures are ignored
                    }
                    try {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(this)
                    } catch (e: IllegalStateException) {
                        AppLogger.print("Exception logging to firebase crashlytics")
                    }
                }
            }
        }
    }

    private fun showRouteCancelationDialog() {
        ConfirmDialog(
            this,
            getString(string.stop_route_question),
            null,
            true,
            getString(string.stop_route_confirmation),
            getString(string.cancel),
            { confirmDialog ->
                RouteManager.getInstance(this).setRouteActive(false)
                // The route is deactivated before the dialog is dismissed. Cancel only closes the
                // dialog.
                confirmDialog.dismiss()
            }).show()
    }

    private fun showWrongWayDriverAlertBottomsheet() {
        if (isDestroyed) return
        wrongWayDriverAlertBottomSheet.f().I(BottomSheetBehavior.STATE_EXPANDED)
        wrongWayDriverAlertBottomSheet.f().E(false)
        wrongWayDriverAlertBottomSheet.show()
    }

    private fun startAnimation() {
        // Only these two drawable types are started. Any other drawable is left as is.
        when (val drawable = binding.content.animationContainer.animationImage.drawable) {
            is o2.d -> drawable.start()
            is AnimatedVectorDrawable -> drawable.start()
        }
    }

    private fun startBaseServiceIfNeeded() {
        // BaseServiceState.isRunning prevents a second start request while the service is up.
        if (BaseServiceState.isRunning.not()) {
            // From Android O, a service started from here must go through startForegroundService.
            // The service then has to call startForeground promptly or the system stops it.
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                startForegroundService(Intent(this, TalririxBaseService::class.java))
            } else {
                startService(Intent(this, TalririxBaseService::class.java))
            }
        }
    }
}
