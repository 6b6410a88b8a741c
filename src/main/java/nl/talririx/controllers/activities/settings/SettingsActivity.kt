/*
 * Hosts the settings screen as Compose content and reports back to its caller when it closes.
 * Intent extras become the home page's launch parameters, both at creation and when a new intent
 * with extras arrives. The screen's view models are created lazily and exposed so other layers can
 * reach them. Status bar icons follow the dark-theme flow while the activity is started. While
 * isDriving is set, each user interaction restarts a timer that closes the screen, and onDestroy
 * cancels any timer still pending.
 */
package nl.talririx.controllers.activities.settings

import android.app.Activity
import app.compose.effects.ActivityEffects
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import settings.general.SettingsAdsViewModel as AdsViewModel
import app.autostart.AutoStartViewModel
import app.bottomsheet2.AppIconViewModel
import app.bottomsheet2.CustomRouteBottomSheetViewModel
import app.bottomsheet2.CustomRouteViewModel
import app.bottomsheet2.SettingsMapStyleViewModel
import app.bottomsheet2.TrafficSignSettingsViewModel
import app.bottomsheet2.UserPinViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.dialogs5.UnlockExtraDialogViewModel
import app.dialogs5.UserPinConfirmSelectionViewModel
import app.elbenia.ElbeNiaDialogViewModel
import app.ui2.TransitionUtils
import app.ui2.TransitionUtils.overrideTransition
import app.bottomsheet2.AppIconViewModel.ProCheckState
import app.dao.CompositeLambda
import app.settings.warnings.DisabledCountriesViewModel
import app.permissions.PermissionChecker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import app.coroutines.CoroutineLauncher
import lifecycleflow.LifecycleFlowCollector as LifecycleFlowObserver
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import draneza.DisabledSpeedCamsViewModel
import settings.advanced.ExtraSettingsViewModel
import settings.general.SettingsHomeViewModel
import settings.warnings.WarningsSettingsViewModel
import app.compose.wrappers2.FMXTheme

/**
 * Hilt's entry-point annotation requires the class to extend its generated Hilt_SettingsActivity
 * base, which performs the injection.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    /** The values the view-based settings pages share while this activity lives (BaseSettingsFragment.getSettings). */
    val settingsMap: MutableMap<String, String> = HashMap()

    companion object {
        /** The marker of a start without extras (the pro-pricing shortcut reads it before starting). */
        const val NO_PARAMS: Int = 0
    }

    /**
     * Gates the auto close: while it is false, neither onCreate nor onUserInteraction starts the
     * timer, so the screen stays open indefinitely.
     */
    var isDriving: Boolean = false
    /**
     * At most one pending close timer is tracked here; it is null until the first start and is
     * replaced on each restart.
     */
    var autoCloseJob: Job? = null

    /**
     * Every close, including the one from the timer, returns RESULT_OK with settingsFinished set
     * to true, so the caller can tell the settings were left.
     */
    override fun finish() {
        val resultIntent = Intent()
        resultIntent.putExtra("settingsFinished", true)
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
        // The exit animations are applied right after super.finish so they replace the default
        // closing transition.
        overrideTransition(R.anim.do_nothing, R.anim.slide_out_bottom)
    }

    // Closes the settings after 15 seconds; restarted on every user interaction.
    fun startAutoClose() {
        // Cancelling the previous timer first means only the latest 15-second countdown can call
        // finish; otherwise an earlier countdown would still close the screen.
        autoCloseJob?.cancel()
        // Launched on the main dispatcher because finish has to run on the UI thread.
        autoCloseJob = CoroutineLauncher.launch(Dispatchers.Main) {
            delay(15000L)
            finish()
        }
    }

    // Held as the lazies themselves: the content layers (Java) read them with getValue().
    @JvmField val elbeNiaDialogViewModel = viewModels<ElbeNiaDialogViewModel>()
    @JvmField val settingsHomeViewModel = viewModels<SettingsHomeViewModel>()
    @JvmField val warningsSettingsViewModel = viewModels<WarningsSettingsViewModel>()
    @JvmField val appIconViewModel = viewModels<AppIconViewModel>()
    @JvmField val preferencesViewModel = viewModels<CustomRouteBottomSheetViewModel>()
    @JvmField val subscriptionViewModel = viewModels<CustomRouteViewModel>()
    @JvmField val confirmationDialogViewModel = viewModels<ConfirmationDialogViewModel>()
    @JvmField val unlockExtraDialogViewModel = viewModels<UnlockExtraDialogViewModel>()
    @JvmField val userPinViewModel = viewModels<UserPinViewModel>()
    @JvmField val userPinConfirmSelectionViewModel = viewModels<UserPinConfirmSelectionViewModel>()
    @JvmField val sessionViewModel = viewModels<AdsViewModel>()
    @JvmField val disabledSpeedCamsViewModel = viewModels<DisabledSpeedCamsViewModel>()
    @JvmField val vehicleViewModel = viewModels<TrafficSignSettingsViewModel>()
    @JvmField val dialogViewModel = viewModels<SettingsMapStyleViewModel>()
    @JvmField val sharingViewModel = viewModels<ExtraSettingsViewModel>()
    @JvmField val autoStartViewModel = viewModels<AutoStartViewModel>()
    @JvmField val disabledCountriesViewModel = viewModels<DisabledCountriesViewModel>()

    /**
     * The enter transition follows super.onCreate, and the launch parameters are stored before
     * setContent, so they are already in place for the first composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overrideTransition(R.anim.slide_in_bottom, R.anim.do_nothing)

        val extras = intent?.extras
        // Extras are null when the intent carries none. In that case no launch parameters are set.
        settingsHomeViewModel.value.settingsScreenLaunchParameters.value = extras

        extras?.getBoolean("proHomeAfterClose", false)

        // Collected only between ON_START and ON_STOP. For example, when the dark theme is on,
        // isAppearanceLightStatusBars becomes false, so the status bar icons are drawn light over
        // the dark background.
        LifecycleFlowObserver(
            lifecycle,
            DarkThemeFlow.darkThemeFlow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP
        ) { isDarkTheme ->
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDarkTheme
        }

        // SettingsContent2 is built with this activity and then invoked to emit the screen inside
        // the theme, which follows the same dark-theme flow.
        setContent {
            ActivityEffects()
            FMXTheme(DarkThemeFlow.darkThemeFlow) {
                SettingsContent2(this@SettingsActivity)()
            }
        }

        val driveStateDisposable = DriveStateBus
            .busDriveStateChanged
            .subscribe {
                // Driving starts the auto close; any other state cancels it.
                CompositeLambda(this, 7).invoke(it)
            }
        // The subscription is kept in eventSubscriptions rather than dropped, so its disposable is
        // not lost.
        eventSubscriptions.add(driveStateDisposable)

        // If driving is already known when the activity is created, the countdown starts without
        // waiting for a first touch.
        if (isDriving) {
            startAutoClose()
        }
    }

    override fun onDestroy() {
        // Cancelling here keeps a pending countdown from calling finish on an activity that is
        // already destroyed.
        autoCloseJob?.cancel()
        super.onDestroy()
    }

    /** The calendar page asks through PermissionChecker (request 1337): its answers are handed on to it. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs when an existing instance receives a new intent, updating the parameters that the
     * content already shows.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // An intent without extras keeps the previous launch parameters.
        if (intent != null && intent.extras != null) {
            val extras = intent.extras
            settingsHomeViewModel.value.settingsScreenLaunchParameters.value = extras
            extras?.getBoolean("proHomeAfterClose", false)
        }
    }

    override fun onResume() {
        super.onResume()

        // The premium check is repeated on every resume, so a change in access made while the
        // screen was hidden is picked up on return.
        val application: Application = appIconViewModel.value.application
        MutableStateFlow(ProCheckState(appIconViewModel.value.proRepository.hasPremiumAccess(application))).value =
            ProCheckState(appIconViewModel.value.proRepository.hasPremiumAccess(application))

        userPinViewModel.value.refreshProBanner()
    }

    /**
     * Each touch or key event restarts the countdown before the default handling, so a driver
     * actively using the screen keeps it open.
     */
    override fun onUserInteraction() {
        if (isDriving) {
            startAutoClose()
        }
        super.onUserInteraction()
    }
}
