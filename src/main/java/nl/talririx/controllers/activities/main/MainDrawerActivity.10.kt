package nl.talririx.controllers.activities.main

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.LoggedOutPopup
import databinding.MainDrawerBinding
import databinding.ProExpiredPopup
import dialogs.AchievementDialog
import dialogs.HypervisorDebugDialog
import gps.ValidateGPSManager
import map.MapFragment
import nl.talririx.R
import nl.talririx.features.route_suggestion.MelsaVikViewModel
import nl.talririx.fmcore.data.model.achievement.Achievement
import nl.talririx.fmcore.models.enums.DriveState
import notifications.TopNotificationManager
import popup.PopupView
import route.RouteDialog
import userpin.UserPinBottomSheet
import wrongway.WrongWayDriverWatcher
import wrongwayalert.WrongWayDriverAlertBottomSheet

@Suppress("SameParameterValue")
@AndroidEntryPoint
class MainDrawerActivity : Hilt_MainDrawerActivity<MainDrawerBinding>(), SharedPreferences.OnSharedPreferenceChangeListener {

    private val viewModel: MainDrawerViewModel by viewModels()
    private val melsaVikViewModel: MelsaVikViewModel by viewModels()

    /**
     * Lazy, so the instance is fetched on first use, not while the activity is being constructed.
     */
    val validateGPSManager: ValidateGPSManager by lazy { ValidateGPSManager.getInstance(this) }
    private val topNotificationManager by lazy { TopNotificationManager.getInstance(this) }

    // A new bottom sheet is built on every access
    private val userPinBottomSheet: UserPinBottomSheet
        get() = UserPinBottomSheet(this, viewModel.isUserPro(this)) {
            viewModel.userPinClicked(false)
        }

    /**
     * Unlike the user pin sheet, this one is built once, on first use, and then reused.
     */
    private val wrongWayDriverAlertBottomSheet by lazy { WrongWayDriverAlertBottomSheet(this) }

    /**
     * Created with the activity, so openMapTab always switches to this same fragment instance.
     */
    private val mapFragment = MapFragment()

    private var loggedOutPopupView: PopupView<LoggedOutPopup>? = null

    // Clicks on the logged-out popup are consumed without any action
    private fun onLogOutViewClicked(view: View) {
    }

    private fun onLogOutDialogDismissed(dialog: DialogInterface) {
        // Drops the reference once the popup is dismissed, so the activity no longer holds the
        // dismissed view.
        loggedOutPopupView = null
    }

    private var proExpiredPopupView: PopupView<ProExpiredPopup>? = null
    private fun onProExpiredDialogDismissed(dialog: DialogInterface) {
        proExpiredPopupView = null
    }

    private fun enableWDWIfNeeded() {
        val instance = WrongWayDriverWatcher.getInstance(this@MainDrawerActivity)
        instance.enable()
    }

    private fun hideCustomSnackBar() {
        binding.mainContent.customSnackBar.hide()
    }

    private fun resetHamburgerMenu() {
        binding.mainContent.actionBar.hamburgerButton.setImageResource(R.drawable.ic_menu)
    }

    private fun onAchievementAchieved(achievement: Achievement) {
        AchievementDialog(this, achievement).show()
    }

    private fun onDriveStateChanged(driveState: DriveState) {
        // Idling during a drive still counts as driving, so the report button keeps its driving
        // size while stopped.
        val isDriving = driveState == DriveState.DRIVING || driveState == DriveState.IDLE_WHILE_DRIVING
        resizeReportButton(isDriving)
    }

    fun openMapTab() = setCurrentTab(mapFragment)

    companion object
}

// region helpers

private fun Context.showHypervisorDebugDialog() {
    HypervisorDebugDialog(this).show()
}

private fun MainDrawerActivity.showRouteDialog() {
    RouteDialog(this).show()
}

// endregion
