package nl.talririx.controllers.activities.main

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import bindings.MainDrawerBinding
import kotlin.Pair
import nl.talririx.R
import nl.talririx.controllers.activities.about.AboutActivity
import nl.talririx.controllers.activities.account.AccountActivity
import nl.talririx.controllers.activities.achievements.AchievementsActivity
import nl.talririx.controllers.activities.solvotix.SolvotixActivity
import nl.talririx.controllers.activities.pro.ProHomeActivity
import nl.talririx.controllers.activities.register.RegisterActivity
import nl.talririx.controllers.activities.roadassist.AnwbActivity
import nl.talririx.features.bledevices.models.data.BleDfuUpdateEvent
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.managers.ble.BleDeviceType
import nl.talririx.models.enums.MenuItemState
import nl.talririx.models.listitems.empty.EmptyListItem
import nl.talririx.models.listitems.menu.MenuButtonBetaListItem
import nl.talririx.models.listitems.menu.MenuHeaderListItem
import nl.talririx.models.listitems.menu.MenuListItem
import nl.talririx.models.listitems.menu.MenuRewardListItem
import nl.talririx.models.listitems.menu.MenuSimpleTextListItem
import nl.talririx.models.listitems.menu.MenuStatusListItem
import nl.talririx.models.listitems.menu.ParkingMenuListItem
import nl.talririx.models.listitems.menu.ProMenuListItem
import prefs.AppSettings
import prefs.SubscriptionUtils
import helpers.AlertUtils
import helpers.IntentHandler
import logging.Logger2
import appinfo.AppInfo
import adapters.DeviceListAdapter
import anwb.AnwbFlags
import text.Analytics
import dialogs.AlertDialogBuilder
import androidx.activity.l_2
import firmware.BleDeviceInfoUtils
import bleevents.BleEventHolder
import parking.ParkingIntents
import talvera.TalveRaUtils

/**
 * Implements the preference change listener so the drawer can react when settings change.
 */
class MainDrawerActivity : Hilt_MainDrawerActivity<MainDrawerBinding>(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    private val menuAdapter: DeviceListAdapter

    companion object

    /**
     * Rebuilds the whole drawer list; items appear in the order they are added, and the previous
     * adapter contents are replaced.
     */
    private fun populateMenuItems() {
        val itemList = mutableListOf<Any>()
        // Used for the header only; later items query pro status again.
        val isUserPro = viewModel.isUserPro(this)

        itemList.add(MenuHeaderListItem(isUserPro) {
            Analytics.logEvent("hamburger - item - tapped",
                StringParam("type", "accountLoggedInHeader"))
            binding.drawerLayout.closeDrawers()
            if (viewModel.isUserSignedIn(this)) {
                startActivity(Intent(this, AccountActivity::class.java))
            } else {
                startActivity(Intent(this, RegisterActivity::class.java))
            }
        })

        // The reward count drives both the visibility check below and the free pro period shown in
        // the subtitle.
        val socratesRewards = AlertUtils.getEarnedRewards(this)
        val totalRewards = socratesRewards.size

        // reward item, shown when earned free pro rewards can be activated
        if (AlertUtils.isRewardAvailable(this) && totalRewards > 0) {

            val title = getString(R.string.activate_free_pro)
            val subtitle = getString(R.string.x_period_free_pro_earned, AlertUtils.formatFreeProPeriod(totalRewards, this))

            val rewardItem =
                MenuRewardListItem(title, subtitle, getString(R.string.wrapped_gift)) { onSocratesRewardMenuItemClicked() }


            itemList.add(rewardItem)
        }

        // Pro home button, or upgrade to pro button
        if (viewModel.isUserPro(this)) {
            itemList.add(ProMenuListItem(StringOrRes(R.string.app_name), R.drawable.ic_pro_star) {
                Analytics.logEvent("pro - home - opened", StringParam("source", "menu"))
                val appContext = applicationContext
                val intent = Intent(applicationContext, ProHomeActivity::class.java)
                // Needed because the start goes through the application context, which is not an
                // Activity; Android refuses such a start without a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                appContext.startActivity(intent)
                binding.drawerLayout.closeDrawers()
            })
        } else {
            itemList.add(
                ProMenuListItem(
                    StringOrRes(R.string.menu_upgrade_pro_new),
                    R.drawable.ic_pro_star,
                    UpgradeProAction(itemList, this)
                )
            )
        }

        itemList.add(MenuListItem(StringOrRes(R.string.menu_achievements), R.drawable.ic_menu_combined_shape) {
            Analytics.logEvent("hamburger - item - tapped", StringParam("type", "achievements"))
            val appContext = applicationContext
            val intent = Intent(applicationContext, AchievementsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            appContext.startActivity(intent)
            binding.drawerLayout.closeDrawers()
        })

        // parking menu item
        val showParkingPaymentWarning = !viewModel.hasPaymentMethod && viewModel.hasParkingAccount
        // The payment overlay shows when a parking account exists without a payment method; the
        // same condition is checked again on tap, from the view model's values at that moment,
        // before logging.
        itemList.add(
            ParkingMenuListItem(StringOrRes(R.string.menu_parking),
                icon = R.drawable.ic_menu_parking,
                isPaymentOverlayVisible = showParkingPaymentWarning,
                onSelect = {
                    Analytics.logEvent("hamburger - item - tapped", StringParam("type", "parking"))
                    if (viewModel.hasParkingAccount && !viewModel.hasPaymentMethod) {
                        Analytics.logEvent("parking - missing payment method - parking menu item",
                            StringParam("state", "tapped"))
                    }
                    startActivity(ParkingIntents.createIntent(this, null, 6))
                    binding.drawerLayout.closeDrawers()
                })
        )

        // FM device item
        run {
            // Precedence matters: no paired device gives an empty status, an active firmware
            // update beats the connection state, and a pending update beats the pro check. Returns
            // the status text and its menu state.
            fun getMenuItemHeaderString(): Pair<String, MenuItemState> {
                val isProUser = viewModel.isUserPro(this)
                val bleManager = BleDeviceManager.getInstance(this)
                val connectedDevice = bleManager.getConnectedDeviceInfo()
                // Evaluated before the branch, so the update lookup runs even when no device is
                // connected.
                val hasUpdateAvailable = BleDeviceInfoUtils.findAvailableUpdate(this, connectedDevice) != null

                when {
                    bleManager.pairedDevices.isEmpty() ->
                        return Pair("", MenuItemState.ENABLED)
                    BleEventHolder.lastEvent is BleDfuUpdateEvent ->
                        return Pair(getString(R.string.updating_text), MenuItemState.UPDATING)
                    bleManager.isFmDeviceConnected() ->
                        return when {
                            hasUpdateAvailable                              -> Pair(getString(R.string.update_available_title),
                                MenuItemState.UPDATE_NEEDED)
                            // A connected device other than FM_ONE needs pro; without it the item
                            // shows an error state.
                            bleManager.deviceType() != BleDeviceType.FM_ONE && !isProUser -> Pair(getString(R.string.warning_action_required),
                                MenuItemState.ERROR)
                            else                                            -> Pair(getString(R.string.fm_one_connected), MenuItemState.ENABLED)
                        }
                    else                      ->
                        return Pair(getString(R.string.fm_one_disconnected), MenuItemState.DISABLED)
                }
            }

            // Read once while building; a change made later only shows after the list is rebuilt.
            val isDeviceButtonHasRedDot = AppSettings.hardwareMenuRedDot.getBoolean(this)

            val menuItemHeaderString = getMenuItemHeaderString()
            itemList.add(MenuStatusListItem(
                StringOrRes(R.string.hardware),
                StringOrRes(menuItemHeaderString.first),
                R.drawable.ic_icon_fm_two, menuItemHeaderString.second, isDeviceButtonHasRedDot
            ) {
                Analytics.logEvent("hamburger - item - tapped", StringParam("type", "Talririx hardware"))
                // Opening the device screen clears both the badge and the red dot, so neither
                // reappears until set elsewhere.
                AppSettings.hardwareMenuBadge.setBoolean(this, false)
                startFMDeviceActivity()
                AppSettings.hardwareMenuRedDot.setBoolean(this, false)
                binding.drawerLayout.closeDrawers()
            })
        }

        //trip logging item
        run {
            if (SubscriptionUtils.isTalveRaAvailable(this)) {
                // Stays empty when there is neither a subscription nor an expired one, so the
                // status line is blank.
                var desc = ""
                if (TalveRaUtils.hasSubscription(this)) {
                    desc = getString(if (TalveRaUtils.isActive(this)) R.string.active else R.string.not_active)
                } else if (TalveRaUtils.isSubscriptionExpired(this)) {
                    desc = getString(R.string.subscription_expired)
                }
                // The enabled state follows the active flag alone, regardless of subscription
                // state.
                val enabled = TalveRaUtils.isActive(this)
                val dotVisible = AppSettings.talveRaMenuRedDot.getBoolean(this)
                itemList.add(MenuStatusListItem(StringOrRes(R.string.trip_logging),
                    StringOrRes(desc),
                    R.drawable.trip_logging_menu_icon, if (enabled) MenuItemState.ENABLED else MenuItemState.DISABLED, dotVisible) {
                    Analytics.logEvent("hamburger - item - tapped", StringParam("type", "talveRa"))
                    // The red dot is cleared on the first tap.
                    AppSettings.talveRaMenuRedDot.setBoolean(this, false)
                    startActivity(IntentHandler.talveRaIntent(this))
                    binding.drawerLayout.closeDrawers()
                })
            }
        }

        // solvotix item
        run {
            itemList.add(MenuListItem(StringOrRes(R.string.menu_solvotix),
                icon = R.drawable.ic_solvotix_menu,
                hasPro = true,
                onSelect = {
                    if (viewModel.isUserPro(this)) {
                        Analytics.logEvent("pro -solvotix - opened", StringParam("source", "menu"))
                        val appContext = applicationContext
                        val intent = Intent(applicationContext, SolvotixActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        appContext.startActivity(intent)
                    } else {
                        val listener = SolvotixDialogListener(this)
                        AlertDialogBuilder(this, listener).show()
                    }
                    binding.drawerLayout.closeDrawers()
                })
            )
        }

        // road assistance item
        if (AnwbFlags.roadAssistanceState == 0) {
            itemList.add(MenuListItem(StringOrRes(R.string.menu_road_assistance),
                icon = R.drawable.ic_menu_pechhulp,
                onSelect = {
                    Analytics.logEvent("hamburger - item - tapped", StringParam("type", "pechhulp"))
                    /*
                    The flag is checked again, it may have changed while the drawer was open.
                    */
                    if (AnwbFlags.roadAssistanceState == 0) {
                        Logger2.log("ANWB - click - summon roadside assistance")
                        val intent = Intent(applicationContext, AnwbActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        applicationContext.startActivity(intent)
                    }
                    binding.drawerLayout.closeDrawers()
                })
            )
        }

        // Spacer between the feature items and the plain text items, using separate day and night
        // colours.
        itemList.add(EmptyListItem(
            heightInPx = l_2.k(14),
            colorDayRes = R.color.nightmodeWhite,
            colorNightRes = R.color.nightmodeBlack
        ))

        // forum item
        if (1002 > AppSettings.initialVersionCode.getInt(this) || SubscriptionUtils.isBetaUser(this))
            // With no braces, only this add depends on the condition; the feedback item below is
            // always added.
            itemList.add(MenuButtonBetaListItem {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_talririx_forum)))
                startActivity(browserIntent)
                binding.drawerLayout.closeDrawers()
            })

        // feedback & support menu item
        itemList.add(MenuSimpleTextListItem(getString(R.string.nav_feedback)) {
            Analytics.logEvent("hamburger - item - tapped", StringParam("type", "feedbackSupport"))

            // The support URL is filled with the app id and "10.31".
            val uri = String.format(getString(R.string.url_customer_support, AppInfo.instance.get(this).id, "10.31"))
            val finalUri = Uri.parse(uri)
            val intent = Intent(Intent.ACTION_VIEW, finalUri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            applicationContext.startActivity(intent)
            binding.drawerLayout.closeDrawers()
        })

        // rate us menu item
        itemList.add(MenuSimpleTextListItem(getString(R.string.nav_rating, getString(R.string.app_name))) {
            Analytics.logEvent("hamburger - item - tapped", StringParam("type", "5Stars"))
            showRatingPopup()
            val params = HashMap<String, String>()
            Analytics.logEventMap("settings - 5 star review - screen", params)
            binding.drawerLayout.closeDrawers()
        })

        // about menu item
        itemList.add(MenuSimpleTextListItem(getString(R.string.nav_about, getString(R.string.app_name))) {
            Analytics.logEvent("hamburger - item - tapped", StringParam("type", "about"))
            val intent = Intent(applicationContext, AboutActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            binding.drawerLayout.closeDrawers()
        })


        // Enabling the items and calling notifyDataSetChanged redraws every row, since the whole
        // list was swapped.
        menuAdapter.setItems(itemList)
        menuAdapter.setItemsEnabled(true)
        menuAdapter.notifyDataSetChanged()
    }

}
