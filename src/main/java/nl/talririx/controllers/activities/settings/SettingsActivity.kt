package nl.talririx.controllers.activities.settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import app.dialogs3.AdsViewModel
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
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import app.coroutines.CoroutineLauncher
import lifecycleflow.LifecycleFlowObserver
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import draneza.DisabledSpeedCamsViewModel
import settings.advanced.ExtraSettingsViewModel
import settings.general.SettingsHomeViewModel
import settings.warnings.WarningsSettingsViewModel
import app.compose.wrappers2.FMXTheme

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    var autoCloseEnabled: Boolean = false
    private var autoCloseJob: Job? = null

    /**
     * Every close path (back, auto-close timer, drive state change) goes through here, so the
     * caller always gets RESULT_OK with "settingsFinished" set to true.
     */
    override fun finish() {
        val resultIntent = Intent()
        resultIntent.putExtra("settingsFinished", true)
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
        // Applied after super.finish() so the slide-out-to-bottom animation replaces the default
        // exit transition.
        TransitionUtils.overrideTransition(this, R.anim.do_nothing, R.anim.slide_out_bottom)
    }

    // Closes the settings after 15 seconds; restarted on every user interaction.
    private fun startAutoCloseTimer() {
        // Cancelling first keeps at most one countdown pending, so each call restarts the full 15
        // seconds.
        autoCloseJob?.cancel()
        autoCloseJob = CoroutineLauncher.launch(Dispatchers.Main) {
            delay(15000L)
            finish()
        }
    }

    private val uiStateViewModel by viewModels<ElbeNiaDialogViewModel>()
    private val intentViewModel by viewModels<SettingsHomeViewModel>()
    private val flowViewModel by viewModels<WarningsSettingsViewModel>()
    private val appViewModel by viewModels<AppIconViewModel>()
    private val preferencesViewModel by viewModels<CustomRouteBottomSheetViewModel>()
    private val subscriptionViewModel by viewModels<CustomRouteViewModel>()
    private val navigationViewModel by viewModels<ConfirmationDialogViewModel>()
    private val accountViewModel by viewModels<UnlockExtraDialogViewModel>()
    private val refreshViewModel by viewModels<UserPinViewModel>()
    private val consentViewModel by viewModels<UserPinConfirmSelectionViewModel>()
    private val sessionViewModel by viewModels<AdsViewModel>()
    private val reportViewModel by viewModels<DisabledSpeedCamsViewModel>()
    private val vehicleViewModel by viewModels<TrafficSignSettingsViewModel>()
    private val dialogViewModel by viewModels<SettingsMapStyleViewModel>()
    private val sharingViewModel by viewModels<ExtraSettingsViewModel>()
    private val billingViewModel by viewModels<AutoStartViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TransitionUtils.overrideTransition(this, R.anim.slide_in_bottom, R.anim.do_nothing)

        val extras = intent?.extras
        // Extras are null when the intent carries none. In that case no pending navigation is set.
        intentViewModel.pendingNavigation.value = extras

        extras?.getBoolean("proHomeAfterClose", false)

        // Status bar icons follow the theme only between ON_START and ON_STOP. Dark theme gets
        // light icons.
        LifecycleFlowObserver(
            lifecycle,
            DarkThemeFlow.darkThemeFlow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP
        ) { isDarkTheme ->
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDarkTheme
        }

        setContent {
            ActivityEffects()
            FMXTheme(DarkThemeFlow.darkThemeFlow) {
                SettingsContent()
            }
        }

        val driveStateDisposable = DriveStateBus
            .busDriveStateChanged
            .subscribe {
                // Only a false drive state closes settings. True is ignored.
                if (!it) {
                    finish()
                }
            }
        // Kept in disposables rather than a local so the subscription can be released with the
        // activity.
        disposables.add(driveStateDisposable)

        // This only checks the value at creation. If the flag is enabled later, the first user
        // interaction starts the timer.
        if (autoCloseEnabled) {
            startAutoCloseTimer()
        }
    }

    override fun onDestroy() {
        // Stops a pending timer from calling finish() on a destroyed activity.
        autoCloseJob?.cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // An intent without extras keeps the previous pending navigation.
        if (intent != null && intent.extras != null) {
            val extras = intent.extras
            intentViewModel.pendingNavigation.value = extras
            extras?.getBoolean("proHomeAfterClose", false)
        }
    }

    override fun onResume() {
        super.onResume()

        val application: Application = appViewModel.application
        MutableStateFlow(AppIconViewModel.State(appViewModel.proRepository.isPro(application))).value =
            AppIconViewModel.State(appViewModel.proRepository.isPro(application))

        refreshViewModel.refreshProBanner()
    }

    override fun onUserInteraction() {
        if (autoCloseEnabled) {
            startAutoCloseTimer()
        }
        super.onUserInteraction()
    }
}
