package nl.talririx.controllers.activities.main

import a0.DimensionUtils
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.l_2
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aq.FlowObserver
import co.applyPaddingTop
import co.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import dagger.hilt.android.AndroidEntryPoint
import dg.GenderUpdateCallback
import ef.DeviceListAdapter
import gk.BriviNoView
import gr.NightModePrefs
import gw.PopupHideTimer
import gw.RouteInfoTextUpdater
import text.Analytics
import jj.MainDrawerBinding
import kotlinx.coroutines.launch
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.diagnosis.views.activities.DiagnosisMainActivity
import nl.talririx.features.route_suggestion.MelsaVikViewModel
import nl.talririx.features.talvera.activation.TalveRaActivateActivity
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.popups.BaseInformationPopupView
import nv.AppSettings
import nv.PermissionDialogs
import nv.SubscriptionUtils
import p0.ColorResources
import tj.RouteInfoLoader
import uf.ContentDialog
import yi.ViewClickListener
import yv.TopNotificationLayoutListener

@AndroidEntryPoint
class MainDrawerActivity : Hilt_MainDrawerActivity<MainDrawerBinding>(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object

    private var activeInformationPopupView: BaseInformationPopupView<*>? = null

    private lateinit var menuAdapter: DeviceListAdapter

    private fun setupDrawerMenu() {
        // Menu items are filled in before the adapter is attached to the list.
        populateMenuItems()
        binding.drawerMenu.apply {
            layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
            adapter = menuAdapter
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // Adapter changes never change the list's own size, so RecyclerView can skip relayout
            // on item updates.
            setHasFixedSize(true)
        }
    }

    private fun setupEventObserver() {
        FlowObserver(lifecycle, viewModel.eventFlow) { subscriptionState ->
            when (subscriptionState) {
                is MainDrawerViewModel.Event.ShowTalveRaActivatedActivity -> startActivity(
                    Intent(
                        this,
                        TalveRaActivateActivity::class.java
                    ).apply {
                        // TalveRaActivateActivity is opened with its "flow" extra set to
                        // "activatedScreen".
                        putExtra("flow", "activatedScreen")
                    })
                is MainDrawerViewModel.Event.ShowBriviNo -> showBriviNo(subscriptionState.countryId)
                else -> {}
            }
        }
    }

    private fun setupLogView() {
        with(binding.mainDrawer.header.logButton) {
            setOnClickListener { setupLogViewClicked(this@MainDrawerActivity) }
            // The log button is shown only when the diagnosis log is enabled and the user has an
            // FM Pro subscription.
            isVisible(
                NightModePrefs.diagnosisLog.isEnabled(this@MainDrawerActivity) &&
                    SubscriptionUtils.isFmProSubscribed(this@MainDrawerActivity),
                false
            )
        }
    }

    private fun setupLogViewClicked(mainDrawerActivity: MainDrawerActivity) {
        mainDrawerActivity.startActivity(Intent(mainDrawerActivity, DiagnosisMainActivity::class.java))
    }

    private fun setupObservers() {
        FlowObserver(lifecycle, viewModel.alertMenuFlow) {
            // true starts the menu alert animation, false restores the plain hamburger icon.
            if (it) startAnimation()
            else resetHamburgerMenu()
        }

        viewModel.fleetCompany.observe(this) { fleetCompany ->
            populateMenuItems() // done anyway because fleetcompany could be null
            // Nothing changes here unless the view model asks for the fleet error and a fleet
            // company is set.
            if (viewModel.shouldShowFleetConnectionErrorMessage && fleetCompany != null) {
                val defaultAction = com.google.android.play.core.appupdate.d.w(
                    getString(R.string.fm_fleet_connection_with_lost)
                        .format(fleetCompany.name),
                    listOf(StyleSpan(Typeface.BOLD))
                )
                // A revoked company takes precedence over a lost connection.
                if (fleetCompany.revoked) {
                    binding.mainDrawer.errorView.display(
                        StringOrRes(defaultAction),
                        StringOrRes(R.string.action_solve),
                        visible = true,
                        persistent = false
                    ) {
                        startActivity(
                            Intent(
                                this@MainDrawerActivity,
                                FleetManagementHomeActivity::class.java
                            ).apply {
                                // CLEAR_TOP with SINGLE_TOP brings an existing
                                // FleetManagementHomeActivity forward instead of stacking a new
                                // one.
                                flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            }
                        )
                    }
                } else if (!fleetCompany.connected && viewModel.hasInternetConnection) {
                    binding.mainDrawer.errorView.display(
                        StringOrRes(defaultAction),
                        StringOrRes(R.string.common_try_again),
                        visible = true,
                        persistent = true
                    ) {
                        viewModel.checkConnectionToFleetManagement()
                    }
                } else {
                    binding.mainDrawer.errorView.hide(animated = true)
                }
            }
        }

        viewModel.userPinClicked.observe(this) { clicked ->
            if (clicked) {
                Analytics.sendEvent(
                    "pro - app icon - opened",
                    StringParam("source", "map")
                )
                userPinBottomSheet.show()
            }
        }
    }

    private fun setupMelsaVikEventObserver() {
        FlowObserver(lifecycle, melsaVikViewModel.actionFlow) { talveRaActivateAction ->
            when (talveRaActivateAction) {
                is MelsaVikViewModel.MelsaVikAction.LocationChangedAction -> {
                    // In route suggestion feedback mode, location changes start no route
                    // calculation.
                    if (!TalririxApplication.isInMelsaVikFeedbackMode) {
                        val model = melsaVikViewModel
                        val location = talveRaActivateAction.location
                        // The calculation runs in viewModelScope, so it outlives a configuration
                        // change and is cancelled when the view model is cleared.
                        model.viewModelScope.launch {
                            model.calculateRoute(location)
                        }
                    }
                }
                is MelsaVikViewModel.MelsaVikAction.DestinationFoundAction -> {
                    (binding.mainDrawer.melsaVikView.binding.destinationName as NightmodeTextView).text =
                        talveRaActivateAction.destination
                }
                is MelsaVikViewModel.MelsaVikAction.MelsaVikFailedAction -> {
                    binding.mainDrawer.melsaVikView.hide()
                    activeInformationPopupView = null
                }
                is MelsaVikViewModel.MelsaVikAction.RouteFoundAction -> {
                    val route = talveRaActivateAction.route
                    val viaString = talveRaActivateAction.destinationNames
                    Analytics.sendEvent(
                        "popup - route suggestion - Loading",
                        StringParam("value", "false")
                    )
                    // Swap the loading placeholders for the route details
                    val melsaVikBinding = binding.mainDrawer.melsaVikView.binding
                    (melsaVikBinding.routeInfoShimmer as ShimmerFrameLayout).visibility = View.INVISIBLE
                    (melsaVikBinding.iconShimmer as ShimmerFrameLayout).visibility = View.INVISIBLE
                    (melsaVikBinding.routeIcon as ImageView).visibility = View.VISIBLE
                    val routeInfo = melsaVikBinding.routeInfo as TextView
                    routeInfo.visibility = View.VISIBLE
                    // The formatted route text is shown at once, and RouteInfoLoader gets an
                    // updater bound to the same TextView.
                    routeInfo.text = DimensionUtils.formatRoute(routeInfo.context, route)
                    RouteInfoLoader.load(route, routeInfo.context, null, RouteInfoTextUpdater(routeInfo))
                    val viaText = melsaVikBinding.viaText as NightmodeTextView
                    // INVISIBLE rather than GONE keeps the via row's space, so the layout does not
                    // shift when no via names are given.
                    viaText.visibility = if (viaString.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    if (viaString.isNotEmpty()) {
                        viaText.text = viaText.context.getString(R.string.common_via, viaString)
                    }

                    // Restart the popup's auto hide countdown
                    val popup: BaseInformationPopupView<*> = binding.mainDrawer.melsaVikView
                    popup.autoHideTimer?.cancel()
                    // The previous countdown is cancelled before a new one of 15000 ms (15 s)
                    // replaces it, so autoHideTimer holds only the latest timer.
                    popup.autoHideTimer = PopupHideTimer(popup, 15000L).start()

                    val melsaVikView = binding.mainDrawer.melsaVikView
                    melsaVikView.setOnClickListener(
                        ViewClickListener(20, melsaVikView, talveRaActivateAction.route)
                    )
                }
                is MelsaVikViewModel.MelsaVikAction.CalculationStartedAction -> {
                    binding.mainDrawer.melsaVikView.showLoadingMask()
                    // The route suggestion popup counts as the active popup from the start of
                    // calculation until it fails.
                    activeInformationPopupView = binding.mainDrawer.melsaVikView
                }
            }
        }
    }

    private fun setupStatusbar() {
        // isInMultiWindowMode and isInPictureInPictureMode need API 24, so the N check must come
        // first. Status bar offsets are applied only in a full single-window layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInMultiWindowMode && !isInPictureInPictureMode) {
            val root = binding.root
            val onStatusBarHeight: (Int) -> Unit = { statusBarOffset ->
                if (l_2.p(this@MainDrawerActivity)) {
                    binding.mainDrawer.signalContainer.applyPaddingTop(statusBarOffset)
                } else {
                    binding.mainDrawer.statusBarBackground.layoutParams.height = statusBarOffset
                    binding.drawerStatusBar.layoutParams.height = statusBarOffset
                }
                val secondaryItems = binding.mainDrawer.header.secondaryItems
                val secondaryItemsHeight = secondaryItems.measuredHeight
                binding.mainDrawer.topNotificationView.run {
                    val params = layoutParams
                    // The notification view spans the status bar plus the secondary header items,
                    // e.g. 24 + 56 = 80 px, and the top padding keeps its content below the status
                    // bar.
                    params.height = secondaryItemsHeight + statusBarOffset
                    setPadding(0, statusBarOffset, 0, 0)
                    // Reassigning layoutParams requests a new layout; changing params.height alone
                    // would not be picked up.
                    layoutParams = params
                    // An animation already running is not restarted.
                    if (!isAnimatingHeight) startAlternatingAnimation()
                    secondaryItems.addOnLayoutChangeListener(
                        TopNotificationLayoutListener(this, 0, statusBarOffset, 0, 0)
                    )
                }
            }
            // A known status bar height is applied directly, otherwise it is taken from the window insets
            val statusBarHeight = l_2.x0
            // Zero is treated as an unknown height, not a real one, so the offset waits for the
            // window insets instead.
            if (statusBarHeight == 0) {
                ViewCompat.setOnApplyWindowInsetsListener(
                    root,
                    GenderUpdateCallback(11, root, onStatusBarHeight)
                )
            } else {
                onStatusBarHeight(statusBarHeight)
            }
        }
    }

    /**
     * All three must hold, so with no stored BLE devices the dialog is never shown.
     */
    private fun shouldShowBluetoothPermissionDialog(): Boolean {
        return AppSettings.bluetoothPermissionPrompt.isEnabled(this) &&
            !PermissionDialogs.hasBluetoothPermissions(this) &&
            BleDeviceInformation.getDeviceInfosAsList(this).isNotEmpty()
    }

    private fun shouldShowFmPermissionDialog(): Boolean {
        // ACCESS_BACKGROUND_LOCATION exists only from API 29 (Q), so older versions never show
        // this dialog.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            AppSettings.fmPermissionPrompt.isEnabled(this) &&
            AppSettings.fmBackgroundLocationPrompt.isEnabled(this) &&
            viewModel.hasFmDevices &&
            ColorResources.checkSelfPermission(
                this,
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            ) != PackageManager.PERMISSION_GRANTED
    }

    private fun showBriviNo(countryId: Int) {
        val activity = this
        val briviNoView = BriviNoView(this, countryId)
        with(
            ContentDialog(
                this,
                briviNoView,
                3
            )
        ) {
            // The dismiss handler gets the same countryId and view that the dialog was built with.
            setOnDismissListener {
                showBriviNoDismissed(
                    activity,
                    countryId,
                    briviNoView,
                    it
                )
            }
            show()
        }
    }
}
