/*
 * Gives the app's settings the names the screens use for them and stores each one as a
 * PreferenceValue. Many fields here are aliases: several names point at one PreferenceKeys or
 * AppPrefs entry, so a value written through any of them is what all the others read back.
 * Settings not kept elsewhere are built here from a key and a default. The default's type fixes
 * the setting's type: Boolean, Int, Long, String, a String set, a list of SoundPacks, a
 * DepartureTime or a nullable String. The @JvmStatic helpers at the end read or write a few of
 * these values and can be called from Java as static methods.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.notification.PreferenceKeys
import app.prefs.PreferenceValue
import nl.talririx.models.enums.SoundPacks
import nl.talririx.models.data.DepartureTime

/**
 * The settings under the names the screens read and write them by. A setting the app already keeps
 * in [PreferenceKeys] or [AppPrefs] is that same entry (one value, one key); the others are stored
 * in the default shared preferences under their own key, with the default the screens expect.
 */
object AppSettings {
    // Focus mode (the HUD) and when it starts by itself
    @JvmField val FOCUS_MODE = PreferenceKeys.hudActivated
    /**
     * FOCUS_MODE, FOCUS_MODE_ENABLED, focusMode and focusModeEnabled, and carMode further down,
     * are all the one hudActivated entry. Turning focus mode on through any of these names turns
     * it on for every reader of the others.
     */
    @JvmField val FOCUS_MODE_ENABLED = PreferenceKeys.hudActivated
    @JvmField val focusMode = PreferenceKeys.hudActivated
    @JvmField val focusModeEnabled = PreferenceKeys.hudActivated
    /**
     * Defaults to true, so focus mode counts as available until something stores false under this
     * key.
     */
    @JvmField val focusModeAvailable = PreferenceValue("pref_focus_mode_available", true)
    @JvmField val focusModeOnboardingSeen = PreferenceValue("pref_focus_mode_onboarding_seen", false)
    @JvmField val AUTOSTART_ENABLED = PreferenceKeys.hudAutostart
    @JvmField val AUTOSTART_DRIVING = PreferenceKeys.hudAutostartWhenDriving
    @JvmField val AUTOSTART_OPENING = PreferenceKeys.hudAutostartWhenOpening
    @JvmField val AUTOSTART_FM_ONE = PreferenceKeys.hudAutostartWhenFmOne
    @JvmField val AUTOSTART_ANDROID_AUTO = PreferenceKeys.hudAutostartAndroidAuto
    /**
     * The lower-case autostart names pair up with the upper-case ones above on the same four
     * PreferenceKeys entries. For example, AUTOSTART_DRIVING and autostartOnDriving are one
     * setting.
     */
    @JvmField val autostartOnDriving = PreferenceKeys.hudAutostartWhenDriving
    @JvmField val autostartOnOpening = PreferenceKeys.hudAutostartWhenOpening
    @JvmField val autostartOnFmDevice = PreferenceKeys.hudAutostartWhenFmOne
    @JvmField val autostartOnAndroidAuto = PreferenceKeys.hudAutostartAndroidAuto
    @JvmField val hudHintEnabled = PreferenceValue("pref_hud_hint_enabled", true)
    /**
     * A counter rather than a flag: its default of 0 makes the stored value an Int.
     */
    @JvmField val hudHintShownCount = PreferenceValue("pref_hud_hint_shown_count", 0)
    @JvmField val hudUsed = PreferenceValue("pref_hud_used", false)

    // Starting the app by motion, Bluetooth or a device
    @JvmField val autoStartKey = PreferenceKeys.motionAutoStart
    /**
     * autoStartKey and autostartMotion share motionAutoStart, and the next two names share
     * motionAutoStartBg. A value stored under either name of a pair is read back under both.
     */
    @JvmField val autostartMotion = PreferenceKeys.motionAutoStart
    @JvmField val backgroundLocationKey = PreferenceKeys.motionAutoStartBg
    @JvmField val backgroundStart = PreferenceKeys.motionAutoStartBg
    @JvmField val sensitivity = PreferenceKeys.sensitivityAutoStart
    @JvmField val autostartWithoutCharging = PreferenceValue("pref_autostart_without_charging", false)
    /**
     * linkedBluetoothDevices and savedDevices are the same bluetoothPairs entry.
     */
    @JvmField val linkedBluetoothDevices = PreferenceKeys.bluetoothPairs
    @JvmField val savedDevices = PreferenceKeys.bluetoothPairs
    @JvmField val FM_DEVICE_AUTO_START = PreferenceKeys.fmOneAutoStart
    @JvmField val fmDeviceAutostart = PreferenceKeys.fmOneAutoStart
    @JvmField val BATTERY_OPTIMIZATION_PROMPT = PreferenceKeys.showBatteryOptimizationDialog
    @JvmField val batteryOptimizationWarning = PreferenceKeys.showBatteryOptimizationDialog
    @JvmField val bluetoothPermissionPrompt = PreferenceKeys.showBtPermissions
    @JvmField val fmPermissionPrompt = PreferenceValue("pref_fm_permission_prompt", true)
    @JvmField val fmBackgroundLocationPrompt = PreferenceValue("pref_fm_background_location_prompt", true)
    @JvmField val SHOW_LOCATION_PERMISSION_DIALOG = PreferenceValue("pref_show_location_permission_dialog", true)
    @JvmField val SHOW_CLOSED_NOTIFICATION = PreferenceValue("pref_show_closed_notification", true)

    // Connected devices
    @JvmField val deviceVersion = PreferenceKeys.lastConnectedDeviceVersion
    /**
     * deviceVersion and FM_PERMISSION_DEVICE_VERSION name one lastConnectedDeviceVersion entry, so
     * both read the same last stored version.
     */
    @JvmField val FM_PERMISSION_DEVICE_VERSION = PreferenceKeys.lastConnectedDeviceVersion
    @JvmField val deviceVolume = PreferenceKeys.fmOneVolume
    @JvmField val FM_ONE_UPDATE = PreferenceKeys.pendingFmOneUpdateNotes
    @JvmField val FM_TWO_UPDATE = PreferenceKeys.pendingFmTwoUpdateNotes
    @JvmField val isDevicePaired = PreferenceValue("pref_is_device_paired", false)
    @JvmField val isDeviceConnected = PreferenceValue("pref_is_device_connected", false)
    /**
     * Starts as an empty string; it holds a name only once one is written.
     */
    @JvmField val pairedDeviceName = PreferenceValue("pref_paired_device_name", "")
    @JvmField val navigationAppMissing = PreferenceValue("pref_navigation_app_missing", false)
    @JvmField val hardwareMenuBadge = PreferenceValue("pref_hardware_menu_badge", true)
    @JvmField val hardwareMenuRedDot = PreferenceValue("pref_hardware_menu_red_dot", true)

    // Main screen
    @JvmField val lastTab = PreferenceValue("pref_last_tab", 0)
    /**
     * Built separately from lastTab, but on the same key pref_last_tab with the same default of 0.
     * Both names therefore read and write one stored tab value.
     */
    @JvmField val selectedMainTab = PreferenceValue("pref_last_tab", 0)
    @JvmField val dashboardTabPromptPending = PreferenceValue("pref_dashboard_tab_prompt_pending", true)
    @JvmField val mapTabPromptPending = PreferenceValue("pref_map_tab_prompt_pending", true)
    @JvmField val firstRunFlag = PreferenceValue("pref_first_run", true)
    @JvmField val firstRunFilterFlag = PreferenceValue("pref_first_run_filter", true)
    @JvmField val initialVersionCode = PreferenceValue("pref_initial_version_code", 0)
    @JvmField val SETTINGS_ORDER = PreferenceValue("pref_settings_order", "")
    @JvmField val OPEN_REPORTS_OVERVIEW = PreferenceValue("pref_open_reports_overview", false)
    @JvmField val SHOW_DIALOG_ON_BACK = PreferenceValue("pref_show_dialog_on_back", true)
    @JvmField val appHasOverlay = PreferenceValue("pref_show_overlay", false)
    @JvmField val improveFmDialogShown = PreferenceKeys.helpImproveFmMaybeLater
    @JvmField val facebookMigrationPeriod = PreferenceKeys.configFacebookMigrationIntervalPeriod
    /**
     * A Long. Before any time is stored, a reader gets the -1L default, not 0.
     */
    @JvmField val lastFacebookMigrationDialog = PreferenceValue("pref_last_facebook_migration_dialog", -1L)
    /**
     * The stored key is pref_disabled_valmelix_countries, which does not follow the field name, so
     * the stored data is found only by that string. Its default is a new empty mutable set.
     */
    @JvmField val disabledBriviNoCountries = PreferenceValue("pref_disabled_valmelix_countries", mutableSetOf<String>())
    @JvmField val staticMode = PreferenceKeys.staticMode
    @JvmField val staticModeEnabled = PreferenceKeys.staticMode
    @JvmField val testManager = PreferenceKeys.testManager
    @JvmField val testManagerEnabled = PreferenceKeys.testManager
    @JvmField val reportsAhead = PreferenceKeys.reportsAheadEnabled
    @JvmField val reportsAheadEnabled = PreferenceKeys.reportsAheadEnabled
    /**
     * These two are AppPrefs entries rather than PreferenceKeys ones; the names here only point at
     * them.
     */
    @JvmField val speechCommands = AppPrefs.speechCommandState
    @JvmField val priorityRequest = AppPrefs.priorityRequest
    @JvmField val alertOnExit = PreferenceValue("pref_alert_on_exit", true)
    @JvmField val incorrectGpsSetting = PreferenceValue("pref_incorrect_gps", false)
    @JvmField val userPinEnabled = PreferenceValue("pref_user_pin_enabled", true)
    @JvmField val signalOnApproachKey = PreferenceKeys.signalOnApproach
    @JvmField val signalOnDrivingWrongWayKey = PreferenceKeys.signalOnDrivingWrongWay
    @JvmField val soundsWhileCalling = PreferenceKeys.muteSoundWhileCalling
    @JvmField val navigateToSetting = PreferenceValue("pref_navigate_to", true)
    @JvmField val routeOverview = PreferenceValue("pref_route_overview", true)
    @JvmField val linkedCalendars = PreferenceKeys.linkedCalendars
    @JvmField val CALENDAR_IDS = PreferenceKeys.linkedCalendars
    @JvmField val hiddenCalendarEventIds = PreferenceValue("pref_hidden_calendar_event_ids", mutableSetOf<String>())
    @JvmField val enabledWidgetsKey = PreferenceValue("pref_enabled_widgets", mutableSetOf<String>())
    /**
     * The default is a DepartureTime, so this setting holds that type. morningDepartureKey is the
     * same object under a second name.
     */
    @JvmField val HOME_DEPARTURE_TIME = PreferenceValue("pref_home_departure_time", DepartureTime(8, 0))
    @JvmField val morningDepartureKey = HOME_DEPARTURE_TIME
    /**
     * WORK_DEPARTURE_TIME and eveningDepartureKey are likewise one object, with its own key and
     * its own DepartureTime default.
     */
    @JvmField val WORK_DEPARTURE_TIME = PreferenceValue("pref_work_departure_time", DepartureTime(16, 30))
    @JvmField val eveningDepartureKey = WORK_DEPARTURE_TIME

    // Layers and features on the map
    @JvmField val carMode = PreferenceKeys.hudActivated // the focus mode switch, as FOCUS_MODE
    /**
     * The map layer switches exist only here, each under its own key. chargingStations and
     * travelTimes start off; the other four start on.
     */
    @JvmField val chargingStations = PreferenceValue("pref_charging_stations", false)
    @JvmField val fuelPrices = PreferenceValue("pref_fuel_prices", true)
    @JvmField val parkingZones = PreferenceValue("pref_parking_zones", true)
    @JvmField val trafficInfo = PreferenceValue("pref_traffic_info", true)
    @JvmField val travelTimes = PreferenceValue("pref_travel_times", false)
    @JvmField val weatherWarnings = PreferenceValue("pref_weather_warnings", true)

    // Extra functions
    @JvmField val closedLanesEnabled = AppPrefs.citsLaneClosedEnabled
    /**
     * For each extra function, the on/off switch is an existing PreferenceKeys or AppPrefs entry.
     * Its Collapsed flag, and any Logging flag, is stored here and starts false.
     */
    @JvmField val closedLanesCollapsed = PreferenceValue("pref_closed_lanes_collapsed", false)
    @JvmField val citsAbroadCollapsed = PreferenceValue("pref_cits_abroad_collapsed", false)
    @JvmField val impactAttenuatorsEnabled = PreferenceKeys.impactAttenuatorVehicleWarningsEnabled
    @JvmField val impactAttenuatorsCollapsed = PreferenceValue("pref_impact_attenuators_collapsed", false)
    @JvmField val m3Enabled = PreferenceKeys.extraM3
    @JvmField val m3Collapsed = PreferenceValue("pref_m3_collapsed", false)
    @JvmField val parkingGuidanceEnabled = PreferenceKeys.socratesParkingGuidanceEnabled
    @JvmField val parkingGuidanceCollapsed = PreferenceValue("pref_parking_guidance_collapsed", false)
    @JvmField val parkingGuidanceLogging = PreferenceValue("pref_parking_guidance_logging", false)
    @JvmField val smartTrafficLightsEnabled = PreferenceKeys.extraSmartTrafficLights
    /**
     * smartTrafficLightsHidden points at the extraLockedSmartTrafficLights entry, a different
     * setting from smartTrafficLightsEnabled.
     */
    @JvmField val smartTrafficLightsHidden = PreferenceKeys.extraLockedSmartTrafficLights
    @JvmField val smartTrafficLightsCollapsed = PreferenceValue("pref_smart_traffic_lights_collapsed", false)
    @JvmField val socratesAmsterdamEnabled = PreferenceKeys.socratesRerouteEnabled
    @JvmField val socratesAmsterdamCollapsed = PreferenceValue("pref_socrates_amsterdam_collapsed", false)
    @JvmField val socratesAmsterdamLogging = PreferenceValue("pref_socrates_amsterdam_logging", false)
    /**
     * The rewards code is the existing socratesProRewards entry. The rewards switch on the next
     * line is a separate Boolean stored here that starts false.
     */
    @JvmField val socratesAmsterdamRewardsCode = PreferenceKeys.socratesProRewards
    @JvmField val socratesAmsterdamRewardsEnabled = PreferenceValue("pref_socrates_amsterdam_rewards_enabled", false)
    @JvmField val socratesProEnabled = PreferenceValue("pref_socrates_pro_enabled", false)
    @JvmField val socratesProToken = PreferenceValue("pref_socrates_pro_token", "")
    /**
     * AVOIDED_REPORTS and avoidedReports are one object: a single string that starts empty.
     */
    @JvmField val AVOIDED_REPORTS = PreferenceValue("pref_avoided_reports", "")
    @JvmField val avoidedReports = AVOIDED_REPORTS
    @JvmField val speedAdviceEnabled = PreferenceKeys.vriSpeedAdviceEnabled
    @JvmField val speedAdviceCollapsed = PreferenceValue("pref_speed_advice_collapsed", false)
    @JvmField val trafficJamCollapsed = PreferenceValue("pref_traffic_jam_collapsed", false)
    @JvmField val vmRulesEnabled = PreferenceKeys.vmrulesRerouteEnabled
    @JvmField val vmRulesCollapsed = PreferenceValue("pref_vm_rules_collapsed", false)
    @JvmField val vmRulesLogging = PreferenceValue("pref_vm_rules_logging", false)

    // Pro
    @JvmField val PRO_ACCESS_ACTIVE = PreferenceKeys.fmProActive
    /**
     * proActivatedManually is bound to fmProActiveDebug, a different entry from PRO_ACCESS_ACTIVE,
     * so the two values can differ.
     */
    @JvmField val proActivatedManually = PreferenceKeys.fmProActiveDebug
    @JvmField val PRO_EXPIRED_SHOWN = PreferenceKeys.proSubscriptionExpiredShown
    @JvmField val PRO_ONBOARDING_SHOWN = PreferenceKeys.proOnboardingShown
    @JvmField val PRO_PURCHASE_SOURCE = PreferenceValue("pref_pro_purchase_source", "")
    @JvmField val subscriptionType = PreferenceKeys.proSubscriptionTier
    @JvmField val proFeaturesVisible = PreferenceValue("pref_pro_features_visible", false)
    @JvmField val advertisementPreference = PreferenceKeys.fmProUserShowAds
    /**
     * The name subscription is bound to pitStopActive, not to proSubscriptionTier, which
     * subscriptionType above uses.
     */
    @JvmField val subscription = PreferenceKeys.pitStopActive
    @JvmField val pitStopHighlight = PreferenceValue("pref_pit_stop_highlight", true)
    /**
     * appIcon and appIconKey are the same currentAppIcon entry.
     */
    @JvmField val appIcon = PreferenceKeys.currentAppIcon
    @JvmField val appIconKey = PreferenceKeys.currentAppIcon
    @JvmField val appIconTitleVisible = PreferenceValue("pref_app_icon_title_visible", true)
    @JvmField val HIDE_INVITES = PreferenceKeys.configInvitesystemDisabled
    /**
     * The cast on null makes this a String? setting whose default is null. getOriginFlow and
     * setOriginFlow below read and write it.
     */
    @JvmField val originFlow = PreferenceValue("pref_pro_purchase_origin_flow", null as String?)

    // Sound packs
    @JvmField val spokenWarningsEnabledSetting = PreferenceKeys.enableCustomSpokenWarnings
    @JvmField val navInstructionsEnabledSetting = PreferenceKeys.enableCustomSpokenNavigationInstructions
    /**
     * Each sound-pack choice has two names: spokenWarningsPackKey and selectedElbeNia share one
     * entry, and navInstructionsPackKey and activeElbeNia share the other.
     */
    @JvmField val spokenWarningsPackKey = PreferenceKeys.spokenWarningsElbeNia
    @JvmField val selectedElbeNia = PreferenceKeys.spokenWarningsElbeNia
    @JvmField val navInstructionsPackKey = PreferenceKeys.navigationInstructionElbeNia
    @JvmField val activeElbeNia = PreferenceKeys.navigationInstructionElbeNia
    @JvmField val purchasedKey = PreferenceKeys.soundPacksPurchased
    @JvmField val soundPacks = PreferenceKeys.soundPacksAvailable
    /**
     * The packs downloaded (JSON), as the what's-new download dialog records them
     * (AppConfig.downloadedSoundPacks); the default pack ships with the app (SoundPacksUtil.isDownloaded).
     */
    @JvmField val downloadedKey = PreferenceValue("pref_downloaded_sound_packs", arrayListOf(SoundPacks.DEFAULT))
    /**
     * Same object as downloadedKey, so its default list already holds SoundPacks.DEFAULT.
     */
    @JvmField val downloadedSoundPacks = downloadedKey
    @JvmField val elbeNiaModifiedSince = PreferenceKeys.elbeNiaLastCheckedIfModified

    // The smiley
    @JvmField val emojiKey = PreferenceKeys.smileyEmoji
    @JvmField val speedKey = PreferenceKeys.smileySpeed
    /**
     * smileyWidget and smileyWidgetKey are one smileyModifier entry. smileyWidgetVariant is a
     * separate setting that starts as an empty string.
     */
    @JvmField val smileyWidget = PreferenceKeys.smileyModifier
    @JvmField val smileyWidgetKey = PreferenceKeys.smileyModifier
    @JvmField val smileyWidgetVariant = PreferenceValue("pref_smiley_widget_variant", "")
    @JvmField val onboardingCampaign = PreferenceKeys.referrerCampaign
    @JvmField val showOnboardingCompleted = PreferenceValue("pref_show_onboarding_completed", false)

    // Account, privacy, trip logging
    @JvmField val LAST_EMAIL = PreferenceKeys.accountSavedLogin
    @JvmField val diagnosisEmail = PreferenceKeys.fmDiagnosisEmail
    @JvmField val gdprConsent = PreferenceKeys.gdpr
    /** Whether extra trip information is shared: the setting the Compose privacy page and the improve dialog store. */
    @JvmField val shareTripInformation = PreferenceKeys.sentExtraInformation
    /**
     * The trip-logging switch is the AppPrefs talveRaEnabled entry. Its red dot and both export
     * choices are PreferenceKeys entries.
     */
    @JvmField val TRIP_LOGGING_ENABLED = AppPrefs.talveRaEnabled
    @JvmField val talveRaMenuRedDot = PreferenceKeys.talveRaNew
    @JvmField val EXPORT_FILE_TYPE = PreferenceKeys.talveRaFileType
    @JvmField val EXPORT_TRIP_TYPE = PreferenceKeys.talveRaTripType
    @JvmField val fleetMenuItemNew = PreferenceValue("pref_fleet_menu_item_new", true)

    // Parking
    @JvmField val GENERAL_KEY = PreferenceKeys.parkingEnabled
    @JvmField val DISABLED_MESSAGE = PreferenceKeys.parkingDisabledDescription
    @JvmField val transactionCost = PreferenceKeys.parkingTransactionCost
    @JvmField val transactionCostChanged = PreferenceKeys.parkingTransactionCostChanged
    @JvmField val PAYMENT_METHOD = PreferenceKeys.customerPaymentMethod
    /**
     * From here to the end of the parking group, each setting is stored here with a default of
     * false, 0 or an empty string. The one exception is parkingReminderEnabled, which starts true.
     */
    @JvmField val REFRESH_PAYMENT_METHOD = PreferenceValue("pref_refresh_payment_method", false)
    @JvmField val CREDITCARD_ID = PreferenceValue("customer_creditcard_number_4411", "")
    @JvmField val sepaPreference = PreferenceValue("pref_sepa_visible", false)
    @JvmField val LICENSE_PLATE_INPUT_TYPE = PreferenceValue("pref_license_plate_input_type", 0)
    @JvmField val skipParkingOnboarding = PreferenceValue("pref_skip_parking_onboarding", false)
    @JvmField val parkingHintShown = PreferenceValue("pref_parking_hint_shown", false)
    /**
     * Like CREDITCARD_ID, its key lacks the pref_ prefix that most keys here carry, so searches by
     * that prefix miss it.
     */
    @JvmField val parkingReminderEnabled = PreferenceValue("parking_active_session_notification_enabled", true)
    @JvmField val parkingRegisterState = PreferenceValue("pref_parking_register_state", "")
    @JvmField val hasStartedVerification = PreferenceValue("pref_parking_has_started_verification", false)
    @JvmField val paymentVerificationCompleted = PreferenceValue("pref_parking_payment_verification_completed", false)
    @JvmField val pendingPaymentVerification = PreferenceValue("pref_parking_pending_payment_verification", "")

    /** The default shared preferences, where every setting here is kept. */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The calendar events the user chose not to see in the car. */
    @JvmStatic
    fun getHiddenCalendarEventIds(context: Context): Set<String> = hiddenCalendarEventIds.get(context)

    /** Where the pro purchase screen was opened from, for its analytics; null when not known. */
    @JvmStatic
    fun getOriginFlow(context: Context): String? = originFlow.get(context)

    /**
     * Accepts null because originFlow is typed String?. What is stored here is what getOriginFlow
     * reads back.
     */
    @JvmStatic
    fun setOriginFlow(context: Context, flow: String?) = originFlow.set(context, flow)

    /** Marks the pro onboarding as shown. */
    @JvmStatic
    fun setFlag(context: Context, shown: Boolean) = PRO_ONBOARDING_SHOWN.set(context, shown)
}
