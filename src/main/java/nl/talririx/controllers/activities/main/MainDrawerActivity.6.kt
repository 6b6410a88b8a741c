package nl.talririx.controllers.activities.main

import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.PreferenceManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2
import aw.BusAlertViewTranslateY
import co.ViewAnimationUtils
import hf.MainPagerAdapter
import hg.MainTab
import jj.MainDrawerBinding
import jq.CountryBus
import mg.DashboardFragment
import mg.ReportsOverviewFragment
import nl.talririx.R
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.features.bledevices.models.data.BleDfuAbortedEvent
import nl.talririx.features.bledevices.models.data.BleDfuErrorEvent
import nl.talririx.features.bledevices.models.data.BleDfuFinishedEvent
import nl.talririx.features.bledevices.models.data.BleDfuEvent
import nl.talririx.features.bledevices.models.data.BleDfuUpdateEvent
import nl.talririx.features.bledevices.models.enums.UpdateReason
import nl.talririx.fmcore.models.eventbuses.AccountBus
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.AvoidReportBus
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import nl.talririx.fmcore.models.eventbuses.RouteBus
import nl.talririx.fmcore.models.eventbuses.busShowProOnboarding
import nl.talririx.fmcore.models.transitions.TextResize
import nl.talririx.models.enums.Indicator
import nl.talririx.models.eventbuses.AchievementBus
import nl.talririx.models.eventbuses.InformationStateBus
import nl.talririx.models.eventbuses.ParkingGuidanceOnTripBus
import nl.talririx.models.eventbuses.busDeviceBatteryStatus
import nl.talririx.models.eventbuses.busDeviceEvents
import nl.talririx.models.eventbuses.busDfuEvents
import nv.AppSettings
import nv.SubscriptionUtils
import qg.MapFragment
import sf.StaticModeDialog
import so.HoverTouchListener
import xr.TestManagerPopup
import yj.FmDeviceUpdateBottomSheet

class MainDrawerActivity : Hilt_MainDrawerActivity<MainDrawerBinding>(), SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var viewPagerAdapter: MainPagerAdapter
    private lateinit var reportsOverviewFragment: ReportsOverviewFragment
    internal lateinit var dashboardFragment: DashboardFragment
    internal lateinit var mapFragment: MapFragment
    private lateinit var hamburgerHandler: Handler
    private lateinit var tabsOrder: List<MainTab>
    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

    private var bottomToolbar = 0

    private fun resizeReportButton(expand: Boolean) {
        val reportHeight = resources.getDimension(R.dimen.report_button_height)
        val reportHeightExpanded = resources.getDimension(R.dimen.report_button_height_enlarged)
        // Text size in dip: 22 when enlarged, 16 otherwise.
        val reportTextSize = if (expand) 22f else 16f
        val height = if (expand) reportHeightExpanded else reportHeight
        val actionBar = binding.content.toolbar
        // When this check fails, the button snaps to the collapsed size and 16 dip text with no
        // animation, whatever expand asks for.
        if (androidx.activity.l_2.q(this)) {
            val set = TransitionSet()
            val interpolator = DecelerateInterpolator()
            set.setInterpolator(interpolator)
            set.e(250)
            set.c(ChangeBounds().addTarget(actionBar.reportButton).addTarget(binding.content.toolbar.rootView).addTarget(binding.content.viewPager))
            set.c(TextResize().addTarget(actionBar.reportButton))
            // The delayed transition must start before the text size and height change below, or
            // those changes apply without animation.
            TransitionManager.beginDelayedTransition(binding.content.contentLayout, set)
            actionBar.reportButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, reportTextSize)
            val layoutParams = actionBar.reportButton.layoutParams
            layoutParams.height = height.toInt()
            actionBar.reportButton.layoutParams = layoutParams
            ViewAnimationUtils.doOnNextLayout(actionBar.appBarLayout) {
                // The first laid-out bottom of the app bar is stored as the baseline; later
                // offsets are measured from it. With a baseline of 200 and an enlarged bottom of
                // 224, the alert view is offset by 24; shrinking back gives 0 or less, which is
                // set as 0.
                if (bottomToolbar == 0) bottomToolbar = actionBar.appBarLayout.bottom
                val dif = actionBar.appBarLayout.bottom - bottomToolbar
                if (dif <= 0) {
                    BusAlertViewTranslateY.alertViewTranslateY.value.setOffset(0)
                } else {
                    BusAlertViewTranslateY.alertViewTranslateY.value.setOffset(dif)
                }
                actionBar.reportButton.setText(R.string.action_report)
            }
        } else {
            actionBar.reportButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            val layoutParams = actionBar.reportButton.layoutParams
            layoutParams.height = reportHeight.toInt()
            actionBar.reportButton.layoutParams = layoutParams
        }
    }

    internal fun setCurrentTab(tab: MainTab) {
        // indexOf gives -1 when the tab is not in tabsOrder.
        binding.content.viewPager.d(tabsOrder.indexOf(tab), false)
        highlightCurrentTab()
    }

    private fun setUpActionBar() {
        supportActionBar?.n(false)

        val actionBar = binding.content.toolbar
        actionBar.hamburgerButton.setOnClickListener {
            // Open the start drawer, failing loudly if the layout has none
            val drawerLayout = binding.drawerLayout
            // Throws if the layout has no drawer at the start edge instead of failing silently.
            val drawerView = drawerLayout.e(Gravity.START)
                ?: throw IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(Gravity.START))
            drawerLayout.o(drawerView)
        }
        actionBar.reportIcon.setOnClickListener {
            startActivity(Intent(this, ReportBottomSheetActivity::class.java))
        }
        actionBar.reportButton.setOnClickListener {
            startActivity(Intent(this, ReportBottomSheetActivity::class.java))
        }
        actionBar.settingsButton.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Easter egg

        val hoverTouchListener = HoverTouchListener(actionBar.hamburgerButton)
        actionBar.hamburgerButton.setOnTouchListener { view, event ->
            when (event.action) {
                // Holding the hamburger button for 10 000 ms swaps its icon; releasing or
                // cancelling earlier removes the pending swap.
                MotionEvent.ACTION_DOWN -> hamburgerHandler.postDelayed({
                    val indicator = Indicator.HAMBURGER_EASTER_EGG
                    actionBar.hamburgerButton.setImageResource(
                        when (indicator) {
                            Indicator.BACK -> R.drawable.ic_arrow_back
                            Indicator.CLOSE -> R.drawable.ic_action_close
                            Indicator.HOME -> R.drawable.animated_menu_alert
                            Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
                            Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
                            Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
                        }
                    )
                }, 10000)
                // Passing null clears every pending callback and message on hamburgerHandler, not
                // only the icon swap.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> hamburgerHandler.removeCallbacksAndMessages(null)
            }

            hoverTouchListener.onTouch(view, event)
            // Returning false leaves the event unconsumed, so the click listener still opens the
            // drawer on release.
            false
        }

        val drawerLayout = binding.drawerLayout
        val drawerToggle = DrawerStateListener(actionBar, this)
        // The drawer's listener list may be null before the first listener, so it is created here
        // before adding.
        if (drawerLayout.s == null) {
            drawerLayout.s = ArrayList()
        }
        drawerLayout.s.add(drawerToggle)
    }

    private fun setUpMainTabs() {
        // Setup adapter
        viewPagerAdapter.tabs.clear()
        viewPagerAdapter.tabIds.clear()

        for (tab in tabsOrder) {
            viewPagerAdapter.addTab(tab)
        }

        // Setup viewpager
        binding.content.viewPager.p = 3
        binding.content.viewPager.j.requestLayout()
        binding.content.viewPager.setAdapter(viewPagerAdapter)
        binding.content.viewPager.o = false
        binding.content.viewPager.q.b()
        binding.content.viewPager.c.a.add(onPageChangeCallback)

        // Setup listeners
        binding.content.tabBar.reportsTab.setOnClickListener {
            // Scroll all report lists back to the top
            reportsOverviewFragment.firstPage.recyclerView?.k0(0)
            reportsOverviewFragment.secondPage.recyclerView?.k0(0)
            reportsOverviewFragment.fourthPage.recyclerView?.k0(0)
            reportsOverviewFragment.thirdPage.recyclerView?.k0(0)
            setCurrentTab(reportsOverviewFragment)
        }
        binding.content.tabBar.dashboardTab.setOnClickListener {
            // In static mode the switch waits for confirmation in the dialog; only the positive
            // action changes tab.
            if (AppSettings.staticMode.isEnabled(this)) {
                StaticModeDialog(
                    this,
                    getString(R.string.settings_static_mode),
                    getString(R.string.static_mode_dashboard_dialog_text),
                    false,
                    getString(R.string.action_yes),
                    getString(R.string.action_no),
                    { setCurrentTab(dashboardFragment) }
                ).show()
            } else {
                setCurrentTab(dashboardFragment)
            }
        }
        binding.content.tabBar.mapTab.setOnClickListener {
            if (AppSettings.staticMode.isEnabled(this)) {
                StaticModeDialog(
                    this,
                    getString(R.string.settings_static_mode),
                    getString(R.string.static_mode_map_dialog_text),
                    false,
                    getString(R.string.action_yes),
                    getString(R.string.action_no),
                    { setCurrentTab(mapFragment) }
                ).show()
            } else {
                setCurrentTab(mapFragment)
            }
        }

        // Get Current tab from preferences and set it
        var currentIndex = AppSettings.selectedMainTab.getValue(this@MainDrawerActivity)
        // -1 means no tab has been stored yet; the default then comes from the
        // use_map_as_default_tab resource.
        if (currentIndex == -1) {
            currentIndex = if (resources.getBoolean(R.bool.use_map_as_default_tab)) {
                tabsOrder.indexOf(mapFragment)
            } else {
                tabsOrder.indexOf(dashboardFragment)
            }
        }
        binding.content.viewPager.d(currentIndex, false)
        // The callback is invoked directly so the start page gets the same handling as a later
        // page change, whether or not setting the item dispatched it.
        onPageChangeCallback.onPageSelected(binding.content.viewPager.d_4)
    }

    private fun setUpSharedPrefListener() {
        PreferenceManager.getDefaultSharedPreferences(this@MainDrawerActivity).registerOnSharedPreferenceChangeListener(this@MainDrawerActivity)
    }

    private fun setUpSubscriptions() {
        addSubscription(AppNotificationBus.BusNotificationEvent.b(::onNotificationEvent))

        addSubscription(RouteBus.busUpdated.b(::onRouteEvent))

        addSubscription(AchievementBus.busAchievementAchieved.b(::onAchievementAchieved))

        // A country change and any device event both rebuild the menu items.
        addSubscription(CountryBus.busCountryChanged.b { populateMenuItems() })

        addSubscription(InformationStateBus.BusShowInformationPopup.b(::onInformationPopupReceived))

        addSubscription(AvoidReportBus.busAvoidReport.b(::onAvoidanceInfoRecieved))

        addSubscription(busDeviceBatteryStatus.b(::onBatteryStatusEvent))

        addSubscription(ParkingGuidanceOnTripBus.busParkingGuidanceOnTrip.b(::onParkingGuidanceEvent))

        addSubscription(AccountBus.busUserLoggedOut.b(::onLogOutEvent))

        addSubscription(RouteBus.busAlternativeRoutes.b(::onAlternativeRouteFound))

        addSubscription(DriveStateBus.busDriveStateChanged.b(::onDriveStateChanged))

        addSubscription(busDeviceEvents.b { populateMenuItems() })

        addSubscription(busShowProOnboarding.b { showProOnboardingIfNeeded() })

        addSubscription(busDfuEvents.b { event ->
            if (latestDfuEvent !is BleDfuUpdateEvent || event !is BleDfuUpdateEvent) {
                // Consecutive update events do not repopulate the menu
                latestDfuEvent = event
                populateMenuItems()
            }

            // Finished, aborted, error or null ends the current update, so the next automatic
            // update may show the sheet again.
            when (event) {
                is BleDfuFinishedEvent, is BleDfuAbortedEvent, is BleDfuErrorEvent, null -> {
                    alreadyShownUpdateBottomSheet = false
                } // Finished, aborted, failed or cleared, so the sheet may be shown again
                else -> when {
                    // The sheet is shown only for automatic updates, and once per update until one
                    // of the ending events above resets the flag.
                    event.updateReason == UpdateReason.AUTOMATIC && !alreadyShownUpdateBottomSheet -> {
                        alreadyShownUpdateBottomSheet = true
                        // Dismiss old device update sheet if still showing
                        fmDeviceUpdateBottomSheet?.dismiss()
                        val sheet : FmDeviceUpdateBottomSheet? = FmDeviceUpdateBottomSheet(this@MainDrawerActivity) {
                        }
                            sheet?.setAutomatic(true)
                            sheet?.setDeviceType(viewModel.getBleDeviceType())
                            val updateData = event.update
                            sheet?.setUpdate(updateData)
                            sheet?.f()
                                ?.I(3)
                            sheet?.f()
                                ?.E(true)
                            sheet?.show()
                            // The reference is kept so a later automatic update can dismiss this
                            // sheet.
                            fmDeviceUpdateBottomSheet = sheet
                    }
                }
            }
        })
    }

    private var popup: TestManagerPopup? = null

    private fun setUpTestManager() {
        val testManagerButton = binding.content.toolbar.testManagerButton
                testManagerButton.setOnClickListener {
                    // The popup is created on first tap and reused; each tap toggles it shown or
                    // dismissed.
                    if (popup == null) {
                        popup = TestManagerPopup(this)
                    }
                    popup?.let {
                        if (it.isShowing) it.dismiss() else it.showAsDropDown(testManagerButton, 0, 0)
                    }
                }
                // The button shows only when the test manager setting is on and the account has
                // test access.
                testManagerButton.visibility =
                    if (AppSettings.testManager.isEnabled(this@MainDrawerActivity) && SubscriptionUtils.hasTestAccess(this@MainDrawerActivity)) View.VISIBLE else View.GONE
    }

    /**
     * Last sheet shown, used to dismiss it before showing a new one.
     */
    private var fmDeviceUpdateBottomSheet: FmDeviceUpdateBottomSheet? = null
    /**
     * Last event kind that repopulated the menu, compared against incoming DFU events.
     */
    private var latestDfuEvent: BleDfuEvent? = null
    /**
     * True while an automatic update sheet has been shown and the update has not ended.
     */
    private var alreadyShownUpdateBottomSheet = false
}
