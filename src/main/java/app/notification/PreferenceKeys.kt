/*
 * Collects the app's settings as PreferenceValue entries, each built from a preference key string
 * and a default whose type also sets the entry's value type. Every entry is created once, when
 * PreferenceKeys is first touched, with property initializers and init blocks running in the order
 * written. Many later names are aliases that point at the same PreferenceValue object as an
 * earlier entry, and a few entries repeat an earlier key string, so more than one name can lead to
 * one key. Members marked @JvmField are read from Java as static fields; the others go through the
 * INSTANCE getter. putStringPreference writes a raw string straight into the default
 * SharedPreferences, outside the PreferenceValue entries.
 */
package app.notification

import android.content.Context
import androidx.preference.PreferenceManager
import app.prefs.PreferenceValue
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.models.data.DepartureTime
import nl.talririx.models.data.config.Ext
import nl.talririx.models.enums.AppIcon
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.models.enums.ExportFileType
import nl.talririx.models.enums.TalririxDeviceVolume
import nl.talririx.models.enums.ParkingScreenType
import nl.talririx.models.enums.SoundPacks
import nl.talririx.triphistory.domain.model.ExportTripType

/**
 * As a Kotlin object this is a singleton built on first access: the JVM runs every initializer and
 * init block below exactly once, under its class-initialization lock, before any member can be
 * read.
 */
object PreferenceKeys {

    // App
    @JvmField val logPrivacyData = PreferenceValue("pref_log_privacy_data", false)
    val enableCustomSpokenNavigationInstructions = PreferenceValue("pref_enable_custom_spoken_navigation_instructions", true)
    /**
     * The SoundPacks.DEFAULT default types this entry by the SoundPacks enum; the next entry has
     * the same default but its own key, so the navigation and warning pack choices are stored
     * apart.
     */
    val navigationInstructionElbeNia = PreferenceValue("pref_navigation_instruction_sound_pack", SoundPacks.DEFAULT)
    val spokenWarningsElbeNia = PreferenceValue("pref_spoken_warnings_sound_pack", SoundPacks.DEFAULT)
    /**
     * The default is a MutableList holding only SoundPacks.DEFAULT, built once during
     * initialization; soundPacksPurchased builds a separate list of its own, and
     * purchasedSoundPacks aliases that second entry.
     */
    val soundPacksAvailable = PreferenceValue("pref_sound_packs_available", mutableListOf(SoundPacks.DEFAULT))
    val soundPacksPurchased = PreferenceValue("pref_sound_packs_purchased", mutableListOf(SoundPacks.DEFAULT))
    val enableCustomSpokenWarnings = PreferenceValue("pref_enable_custom_spoken_warnings", true)
    /**
     * These three smiley settings hold plain strings rather than enum values, so their entries are
     * typed String whatever set of names their readers accept.
     */
    val smileyModifier = PreferenceValue("pref_smiley_modifier", "CLASSIC")
    val smileyEmoji = PreferenceValue("pref_smiley_emoji", "SMILING")
    val smileySpeed = PreferenceValue("pref_smiley_speed", "STATIC")
    /** The partner that offers the app to the user, named in the photo permission texts; none by default. */
    val providerName = PreferenceValue<String?>("pref_provider_name", null)
    val uniqueUserIdentifier = PreferenceValue("pref_unique_user_identifier", "")
    val muteSoundWhileCalling = PreferenceValue("pref_mute_sound_while_calling", false)
    val forceLocale = PreferenceValue("pref_force_locale", "")
    val forceLocaleCountry = PreferenceValue("pref_force_locale_country", "")
    val configAutomaticRatingsDisabled = PreferenceValue("pref_config_automatic_ratings_disabled", false)
    /**
     * The explicit type argument on emptyArray is needed because an empty array gives the compiler
     * nothing to infer Ext from; the entry is typed Array<Ext>.
     */
    val configExt = PreferenceValue("pref_config_ext", emptyArray<Ext>())
    val parkingSessionsCount = PreferenceValue("pref_parking_sessions_count", 0)
    /**
     * Starts at 1 rather than 0, unlike parkingSessionsCount just above.
     */
    val startupCount = PreferenceValue("pref_startup_count", 1)
    /**
     * The 0L literal makes this a Long entry; a bare 0 would type it as Int.
     */
    val appUsedBackground = PreferenceValue("pref_app_used_background", 0L)
    /**
     * The cast types the entry by String?; a bare null would infer Nothing? for the value type,
     * which no string could be stored under.
     */
    val advertisingIdNew = PreferenceValue("pref_advertising_id_new", null as String?)
    val validatedSignalSettingsForDeviatingSeconds = PreferenceValue("pref_validated_signal_settings_for_deviating_seconds", false)
    val validatedAudiostreamSettingsNew = PreferenceValue("pref_validated_audiostream_settings_new", false)
    val signalRoadWorksSeconds = PreferenceValue("pref_signal_road_works_seconds", 10)
    val vriSpeedAdviceEnabled = PreferenceValue("pref_vri_speed_advice_enabled", true)
    val openParkingOnboarding = PreferenceValue("pref_open_parking_onboarding", false)
    val citsEnabled = PreferenceValue("pref_cits_enabled", false)
    val citsMatrixEnabled = PreferenceValue("pref_cits_matrix_enabled", false)
    val citsVriEnabled = PreferenceValue("pref_cits_vri_enabled", false)
    /**
     * Long because of the 0L default, so callers must pass a Long, not an Int, when they write it.
     */
    val citsPingPongInterval = PreferenceValue("pref_cits_ping_pong_interval", 0L)
    val socratesRerouteEnabled = PreferenceValue("pref_socrates_reroute_enabled", false)
    val socratesParkingGuidanceEnabled = PreferenceValue("pref_socrates_parking_guidance_enabled", false)
    val vmrulesRerouteEnabled = PreferenceValue("pref_vmrules_reroute_enabled", false)
    val socratesProRewards = PreferenceValue("pref_socrates_pro_rewards", "")
    val configRoutePopupEnabled = PreferenceValue(
        "pref_config_route_popup_enabled",
        true,
    )
    val configRouteButtonCollapsible = PreferenceValue(
        "pref_config_route_button_collapsible",
        true,
    )
    val configRouteFasterRouteEnabled = PreferenceValue(
        "pref_config_route_faster_route_enabled",
        true,
    )
    /**
     * arrayListOf<String>() types the entry as ArrayList<String>, a concrete mutable list rather
     * than the List interface.
     */
    val translations = PreferenceValue("pref_translations", arrayListOf<String>())
    val configInvitesystemDisabled = PreferenceValue("pref_config_invitesystem_disabled", false)
    val reportOnTwoWhatsNewShown = PreferenceValue("pref_report_on_two_whats_new_shown", false)
    val enzoKnolWhatsNewShown = PreferenceValue("pref_enzo_knol_whats_new_shown", false)
    /**
     * An Int entry, while userUpdatedToVersion next is a Long with -1L; Kotlin does not compare
     * Int and Long with == without a conversion.
     */
    val liveBuildVersion = PreferenceValue("pref_live_build_version", 1187)
    val userUpdatedToVersion = PreferenceValue("pref_user_updated_to_version", -1L)
    val showVehicleProfileBottomSheet = PreferenceValue("pref_show_vehicle_profile_bottom_sheet", true)
    val truckVehicleSubType = PreferenceValue("pref_truck_vehicle_sub_type", "")
    /**
     * Typed HashSet<String> by its default; ignoreCountriesPopup below has the same type, and
     * SELECTED_CALENDARS aliases this entry.
     */
    val linkedCalendars = PreferenceValue("pref_linked_calendars", hashSetOf<String>())
    val openedAppAfterMau = PreferenceValue("pref_opened_app_after_mau", false)
    val firstTimeOpenedAfterMau = PreferenceValue("pref_first_time_opened_after_mau", 0L)
    val openedAfterMau = PreferenceValue("pref_opened_after_mau", 0)

    /**
     * Runs after every property declared above and before motionAutoStartBg, since a Kotlin object
     * runs its initializers and init blocks in textual order.
     */
    init {
        // Created during initialization only; the instance is not kept.
        HashSet<String>()
    }

    val motionAutoStartBg = PreferenceValue("pref_motion_auto_start_bg", false)
    /**
     * The annotation on its own line still applies to sensitivityAutoStart, so Java reads it as a
     * static field of PreferenceKeys.
     */
    @JvmField
    val sensitivityAutoStart = PreferenceValue("pref_sensitivity_auto_start", 55)
    val motionAutoStart = PreferenceValue("pref_motion_auto_start", false)
    val defaultMainTab = PreferenceValue("pref_default_main_tab", -1)
    val accountSavedLogin = PreferenceValue("pref_account_saved_login", "")
    val ignoreCountriesPopup = PreferenceValue("pref_ignore_countries_popup", hashSetOf<String>())
    val bluetoothPairs = PreferenceValue("pref_bluetooth_pairs", "")
    val secondFcd = PreferenceValue("pref_second_fcd", "")
    @JvmField val testManager = PreferenceValue("pref_test_manager", false)
    val staticMode = PreferenceValue("pref_static_mode", false)
    val uitschakelenText = PreferenceValue("pref_uitschakelen_text", null as String?)
    val uitschakelenTextBe = PreferenceValue("pref_uitschakelen_text_be", null as String?)
    val filesFooterText = PreferenceValue("pref_files_footer_text", null as String?)
    /**
     * Its key has no pref_ prefix, like the parking and payment keys further down, so a search for
     * keys by that prefix will not find it.
     */
    val parkingDisabledDescription = PreferenceValue("parking_disabled_description", "")

    /**
     * Typed String by its default, not by an enum, so any state name can be stored here.
     */
    val fmOneState = PreferenceValue("pref_fm_one_state", "RELEASED")
    @JvmField val fmProUserShowAds = PreferenceValue("pref_fm_pro_user_show_ads", false)
    val fmProTrialAvailable = PreferenceValue("pref_fm_pro_trial_available", true)
    /**
     * Both this and fmProExpireDate are Long entries defaulting to -1L; proExpireDate aliases the
     * expire date.
     */
    val fmProLastValidate = PreferenceValue("pref_fm_pro_last_validate", -1L)
    val fmProExpireDate = PreferenceValue("pref_fm_pro_expire_date", -1L)

    /**
     * Sits between fmProExpireDate and configLastCheckedIfModified; it reads the price and version
     * defaults of four packs, eight reads in all, once, when PreferenceKeys initializes.
     */
    init {
        // Sound pack defaults are evaluated during initialization; the results are not kept.
        SoundPacks.JE_BROER.priceDefaultValue
        SoundPacks.OLAV_MOL.priceDefaultValue
        SoundPacks.ENZO_KNOL.priceDefaultValue
        SoundPacks.OLAV_MOL.versionDefaultValue
        SoundPacks.ENZO_KNOL.versionDefaultValue
        SoundPacks.BRABO.versionDefaultValue
        SoundPacks.BRABO.priceDefaultValue
        SoundPacks.JE_BROER.versionDefaultValue
    }

    val configLastCheckedIfModified = PreferenceValue("pref_config_last_checked_if_modified", 0L)
    /**
     * Typed HashMap<String, String> by its default; elbeNiaModifiedSince is the same object under
     * another name.
     */
    val elbeNiaLastCheckedIfModified = PreferenceValue("pref_sound_pack_last_checked_if_modified", HashMap<String, String>())
    val configLastVersionDownloadNew = PreferenceValue("pref_config_last_version_download_new", 0)
    val parkingTransactionCost = PreferenceValue("parking_transaction_cost", 35)
    val parkingEnabled = PreferenceValue("parking_enabled", false)
    val parkingTransactionCostChanged = PreferenceValue("parking_transaction_cost_changed", false)
    val boschWdwEnabled = PreferenceValue("bosch_wdw_enabled", false)
    val boschWdwUiEnabled = PreferenceValue("bosch_wdw_ui_enabled", false)
    val fmEncryptKeyEncoded = PreferenceValue("fm_encrypt_key_encoded", "")
    /**
     * These two keys end in _4411, the same number Accept4411TermsScreen carries; no other key
     * here has that suffix.
     */
    val customerPaymentMethod = PreferenceValue("customer_payment_method_4411", "")
    val customerAllowedToStartSession = PreferenceValue("customer_allowed_to_start_session_4411", true)
    val extraSmartTrafficLights = PreferenceValue("pref_extra_smart_traffic_lights", false)
    val extraLockedSmartTrafficLights = PreferenceValue("pref_extra_locked_smart_traffic_lights", true)
    val extraLockedMobilidata = PreferenceValue("pred_extra_locked_mobilidata", true)
    val fmTwoIsNew = PreferenceValue("pref_fm_two_is_new", false)
    /**
     * The explicit String? type argument has the same effect as the null as String? casts
     * elsewhere: the entry may hold null.
     */
    val fmOneBluetoothAddress = PreferenceValue<String?>("pref_fm_one_bluetooth_address", null)
    val fmOneAutoStart = PreferenceValue("pref_fm_one_auto_start", false)
    /**
     * Typed by TalririxDeviceVolume; TALRIRIX_DEVICE_VOLUME further down aliases this object.
     */
    val fmOneVolume = PreferenceValue("pref_fm_one_volume", TalririxDeviceVolume.HARD)
    /**
     * The default is the two-character text {}, so the entry holds a string, not a map.
     */
    val fmOneDevices = PreferenceValue("pref_fm_one_devices", "{}")
    val fmDiagnosisEmail = PreferenceValue("pref_fm_diagnosis_email", "")
    val fmFirstTimeClosedThroughRecents = PreferenceValue("pref_fm_first_time_closed_through_recents", true)
    val fmPaymentMandate = PreferenceValue("pref_fm_payment_mandate", "")

    /**
     * Runs between fmPaymentMandate and fmReturnFormBrowser; reading ParkingScreenType.ONBOARDING
     * initializes that enum class here if nothing has earlier.
     */
    init {
        // Accessed during initialization only; the value is not kept.
        ParkingScreenType.ONBOARDING
    }

    @JvmField val fmReturnFormBrowser = PreferenceValue("pref_fm_return_form_browser", false)
    val fmReturnFormBrowserParking = PreferenceValue("pref_fm_return_form_browser_parking", false)
    val fmReturnFormBrowserOnboarding = PreferenceValue("pref_fm_return_form_browser_onboarding", false)
    val fmReturnFormBrowserOnboardingParking = PreferenceValue("pref_fm_return_form_browser_onboarding_parking", false)
    val parkingPersuadeUserNotificationShown = PreferenceValue("pref_parking_persuade_user_notification_shown", false)
    /**
     * paymentNotificationShown on the next line is built with this same key string and the same
     * false default, so both names lead to one key; paymentNotificationShownCopy aliases the
     * second.
     */
    val paymentNotificationNotificationShown = PreferenceValue("pref_payment_notification_notification_shown", false)
    val paymentNotificationShown = PreferenceValue("pref_payment_notification_notification_shown", false)
    val signalOnApproach = PreferenceValue("pref_signal_on_approach", true)
    val signalOnDrivingWrongWay = PreferenceValue("pref_signal_on_driving_wrong_way", true)
    val parkingLicensePlates = PreferenceValue("pref_parking_license_plates", "")
    val proSubscriptionActive = PreferenceValue("pref_pro_subscription_active", false)
    val proSubscriptionExpireDate = PreferenceValue("pref_pro_subscription_expire_date", -1L)
    val proSubscriptionAutoRenew = PreferenceValue("pref_pro_subscription_auto_renew", false)
    val proSubscriptionPlatform = PreferenceValue("pref_pro_subscription_platform", "")
    val proSubscriptionTier = PreferenceValue("pref_pro_subscription_tier", "")
    /**
     * Defaults to true, unlike the other subscription flags here, which default to false, -1L or
     * an empty string.
     */
    val proSubscriptionExpiredShown = PreferenceValue("pref_pro_subscription_expired_shown", true)
    val dashSubscriptionActive = PreferenceValue("pref_dash_subscription_active", false)
    /**
     * The talveRa entries all use keys under pref_trip_logging_, so the key, not the property
     * name, ties them to stored data.
     */
    @JvmField val talveRaNew = PreferenceValue("pref_trip_logging_new", false)
    val talveRaActivated = PreferenceValue("pref_trip_logging_activated", false)
    val talveRaSeenActivationScreen = PreferenceValue("pref_trip_logging_seen_activation_screen", false)
    val talveRaEnabledForLastLogin = PreferenceValue("pref_trip_logging_enabled_for_last_login", false)
    val proEnabledForLastLogin = PreferenceValue("pref_pro_enabled_for_last_login", false)
    @JvmField val talveRaFileType = PreferenceValue("pref_trip_logging_file_type", ExportFileType.EXCEL)
    @JvmField val talveRaTripType = PreferenceValue("pref_trip_logging_trip_type", ExportTripType.ALL)
    val talveRaAutomaticallySaveTrips = PreferenceValue("pref_trip_logging_automatically_save_trips", true)
    @JvmField val talveRaSaveSpeedPerTrip = PreferenceValue("pref_trip_logging_save_speed_per_trip", true)
    val talveRaNotificationAfterTheTrip = PreferenceValue("pref_trip_logging_notification_after_the_trip", true)
    /**
     * activeTripStart, activeTripStartLocation and activeTripEnd further down alias these three
     * entries.
     */
    val tripActiveTripStart = PreferenceValue("pref_trip_active_trip_start", "")
    val tripActiveTripStartLocation = PreferenceValue("pref_trip_active_trip_start_location", "")
    val tripActiveTripEnd = PreferenceValue("pref_trip_active_trip_end", "")
    val fleedClientId = PreferenceValue("pref_fleed_client_id", "")
    val enableUiAudio = PreferenceValue("pref_enable_ui_audio", true)

    /**
     * Runs between enableUiAudio and cachedInviteDetails; the two DepartureTime objects are built
     * with hour and minute pairs and then dropped.
     */
    init {
        // Created during initialization only; the instances are not kept.
        DepartureTime(8, 0)
        DepartureTime(16, 30)
    }

    val cachedInviteDetails = PreferenceValue("pref_cached_invite_details", "")
    val pitStopActive = PreferenceValue("pref_pit_stop_active", false)
    /**
     * currentAppIcon and pendingAppIcon share a default but have separate keys, so each keeps its
     * own stored value.
     */
    @JvmField val currentAppIcon = PreferenceValue("pref_current_app_icon", AppIcon.FM_SIMPLE_BLUE)
    @JvmField val pendingAppIcon = PreferenceValue("pref_pending_app_icon", AppIcon.FM_SIMPLE_BLUE)
    val configFacebookMigrationIntervalPeriod = PreferenceValue("pref_config_facebook_migration_interval_period", "")
    val pribeTraCountry = PreferenceValue("pref_flits_history_country", 0)
    /**
     * Typed by FMDeviceVersion; deviceVersion aliases it.
     */
    val lastConnectedDeviceVersion = PreferenceValue("pref_last_connected_device_version", FMDeviceVersion.ONE)
    /**
     * The left and right buttons default to different DeviceReportTypes values;
     * deviceTwoLeftButton and deviceTwoRightButton alias them.
     */
    val fmTwoLeftButton = PreferenceValue("pref_fm_two_left_button", DeviceReportTypes.SPEED_TRAP)
    val fmTwoRightButton = PreferenceValue("pref_fm_two_right_button", DeviceReportTypes.DANGEROUS_SITUATION)
    @JvmField val fmTwoAutoStartWhileCharging = PreferenceValue("pref_fm_two_auto_start_while_charging", true)
    @JvmField val fmTwoNotificationBattery = PreferenceValue("pref_fm_two_notification_battery", true)
    val fmTwoNotificationState = PreferenceValue("pref_fm_two_notification_state", DeviceBatteryStatus.FULL)
    @JvmField val hudActivated = PreferenceValue("pref_hud_activated", true)
    @JvmField val hudAutostart = PreferenceValue("pref_hud_autostart", false)
    /**
     * Of the four autostart triggers here, only this one defaults to true; hudAutostart itself
     * defaults to false.
     */
    val hudAutostartWhenDriving = PreferenceValue(
        "pref_hud_autostart_when_driving",
        true,
    )
    val hudAutostartWhenOpening = PreferenceValue(
        "pref_hud_autostart_when_opening",
        false,
    )
    val hudAutostartWhenFmOne = PreferenceValue(
        "pref_hud_autostart_when_fm_one",
        false,
    )
    val hudAutostartAndroidAuto = PreferenceValue(
        "pref_hud_autostart_android_auto",
        false,
    )
    @JvmField val hudOpenedFirstTime = PreferenceValue(
        "pref_hud_opened_first_time",
        true,
    )

    @JvmField val proOnboardingShown = PreferenceValue("pref_pro_onboarding_shown", false)
    val newPairedDeviceWithAccount = PreferenceValue("pref_new_paired_device_with_account", false)
    val twoUnregisteredSerialNumber = PreferenceValue("pref_two_unregistered_serial_number", "")
    @JvmField val installReference = PreferenceValue("pref_install_reference", false)
    val showBtPermissions = PreferenceValue("pref_show_bt_permissions", true)
    val showBatteryOptimizationDialog = PreferenceValue("pref_show_battery_optimization_dialog", true)
    val referrerCampaign = PreferenceValue("pref_referrer_campaign", "")
    val pendingFmOneUpdateNotes = PreferenceValue("pref_pending_fm_one_update_notes", "")
    val pendingFmTwoUpdateNotes = PreferenceValue("pref_pending_fm_two_update_notes", "")
    val autoTripPurposeType = PreferenceValue("pref_auto_trip_purpose_type", null as String?)
    @JvmField val reportsAheadEnabled = PreferenceValue("pref_reports_ahead_enabled", true)
    val mutedEventsCheckedForGmp = PreferenceValue("pref_muted_events_checked_for_gmp", false)
    /**
     * Defaults to true, so an install with nothing stored counts the permission prompt as shown.
     */
    @JvmField val notificationPermissionShown = PreferenceValue("pref_notification_permission_shown", true)
    val extraM3 = PreferenceValue("pref_extra_m3", false)
    val shareTripLocationShown = PreferenceValue("pref_share_trip_location_shown", false)
    val helpImproveFmMaybeLater = PreferenceValue("pref_help_improve_fm_maybe_later", false)
    val sentExtraInformation = PreferenceValue("pref_sent_extra_information", false)
    /**
     * lockedAppUrlDevMode defaults to true while appUrlDevMode defaults to false; appUrlDevMode
     * has two aliases, appURLDevMode and useDevServer.
     */
    @JvmField val lockedAppUrlDevMode = PreferenceValue("pref_locked_app_url_dev_mode", true)
    val appUrlDevMode = PreferenceValue("pref_app_url_dev_mode", false)
    val timeToGreenExtraLocked = PreferenceValue("pref_time_to_green_extra_locked", true)
    val timeToGreenExtraEnabled = PreferenceValue("pref_time_to_green_extra_enabled", false)
    /**
     * signalScreenPref27 below aliases this very object, while briviNoWarningEnabled is a separate
     * object built with the same key.
     */
    val briviNoWarning = PreferenceValue("pref_valmelix_warning", true)
    val briviNoWarningSound = PreferenceValue("pref_valmelix_warning_sound", true)
    val hopHopGasEropWarning = PreferenceValue("pref_hop_hop_gas_erop_warning", true)
    val hopHopGasEropWarningSound = PreferenceValue("pref_hop_hop_gas_erop_warning_sound", true)
    /**
     * signalScreenPref24 aliases this entry.
     */
    val serviceVehicleWarningsEnabled = PreferenceValue("pref_service_vehicle_warnings_enabled", true)
    val roadsideAssistanceWarningsEnabled = PreferenceValue("pref_roadside_assistance_warnings_enabled", true)
    val towServiceWarningsEnabled = PreferenceValue("pref_tow_service_warnings_enabled", true)
    val roadInspectorWarningsEnabled = PreferenceValue("pref_road_inspector_warnings_enabled", true)
    @JvmField val gritterServiceWarningsEnabled = PreferenceValue("pref_gritter_service_warnings_enabled", true)
    val impactAttenuatorVehicleWarningsEnabled = PreferenceValue("pref_impact_attenuator_vehicle_warnings_enabled", true)
    val mowerWarningsEnabled = PreferenceValue("pref_mower_warnings_enabled", true)
    val commonServiceVehicleWarningsEnabled = PreferenceValue("pref_common_service_vehicle_warnings_enabled", true)

    /**
     * This uses the same key as briviNoWarning, so both properties refer to one stored
     * flag. Both default to true.
     */
    val briviNoWarningEnabled = PreferenceValue("pref_valmelix_warning", true)
    val slowMovingVehicleWarningsEnabled = PreferenceValue("pref_slow_moving_vehicle_warnings_enabled", true)
    val warnWhenUserIsDrivingSlow = PreferenceValue("pref_warn_when_user_is_driving_slow", true)
    val slowMovingVehicleWarningSoundEnabled = PreferenceValue("pref_slow_moving_vehicle_warning_sound_enabled", true)
    /**
     * signalScreenPref29 aliases this entry.
     */
    val trafficCamWarningSound = PreferenceValue("pref_traffic_cam_warning_sound", true)

    val lockedMapStyle = PreferenceValue("pref_locked_map_style", true)

    // The names other callers read these settings under: each is the entry above that holds the
    // setting, so a value written under one name is read under the other.
    @JvmField val activeTripStart = tripActiveTripStart
    @JvmField val activeTripStartLocation = tripActiveTripStartLocation
    @JvmField val activeTripEnd = tripActiveTripEnd
    @JvmField val appURLDevMode = appUrlDevMode
    /**
     * A second alias of appUrlDevMode next to appURLDevMode, so three names share one object.
     */
    @JvmField val useDevServer = appUrlDevMode
    @JvmField val automaticRatingsDisabled = configAutomaticRatingsDisabled
    /**
     * Points at briviNoWarningSound, not at briviNoWarning.
     */
    @JvmField val briviNoWarningCopy = briviNoWarningSound
    @JvmField val configLastVersionDownload = configLastVersionDownloadNew
    @JvmField val customSpokenNavigationInstructions = enableCustomSpokenNavigationInstructions
    @JvmField val customSpokenWarnings = enableCustomSpokenWarnings
    /**
     * SOUND_PACKS_ENABLED and customSpokenWarnings both alias enableCustomSpokenWarnings.
     */
    @JvmField val SOUND_PACKS_ENABLED = enableCustomSpokenWarnings
    /**
     * Aliases the spoken warnings pack choice, not navigationInstructionElbeNia.
     */
    @JvmField val SOUND_PACK = spokenWarningsElbeNia
    @JvmField val deviceTwoLeftButton = fmTwoLeftButton
    @JvmField val deviceTwoRightButton = fmTwoRightButton
    @JvmField val deviceVersion = lastConnectedDeviceVersion
    @JvmField val elbeNiaModifiedSince = elbeNiaLastCheckedIfModified
    @JvmField val encryptKeyEncoded = fmEncryptKeyEncoded
    @JvmField val facebookMigrationIntervalPeriod = configFacebookMigrationIntervalPeriod
    @JvmField val fleetClientId = fleedClientId
    @JvmField val hasSeenTalveRaActivated = talveRaSeenActivationScreen
    @JvmField val inviteSystemDisabled = configInvitesystemDisabled
    @JvmField val LINKED_BLUETOOTH_DEVICES = bluetoothPairs
    /**
     * Aliases paymentNotificationShown, whose key is also used by
     * paymentNotificationNotificationShown.
     */
    @JvmField val paymentNotificationShownCopy = paymentNotificationShown
    @JvmField val proExpireDate = fmProExpireDate
    @JvmField val proPurchasePlatform = proSubscriptionPlatform
    @JvmField val purchasedSoundPacks = soundPacksPurchased
    @JvmField val roadInspector = roadInspectorWarningsEnabled
    @JvmField val routeButtonCollapsible = configRouteButtonCollapsible
    @JvmField val routeFasterRouteEnabled = configRouteFasterRouteEnabled
    /**
     * A second alias of configRouteFasterRouteEnabled next to routeFasterRouteEnabled.
     */
    @JvmField val FASTER_ROUTE_DETECTION = configRouteFasterRouteEnabled
    @JvmField val routePopupEnabled = configRoutePopupEnabled
    @JvmField val saveSpeedPerTrip = talveRaSaveSpeedPerTrip
    @JvmField val sendExtraInformation = sentExtraInformation
    @JvmField val SELECTED_CALENDARS = linkedCalendars
    @JvmField val ShowAdsSetting = fmProUserShowAds
    @JvmField val suppressedCountryCodes = ignoreCountriesPopup
    @JvmField val TALRIRIX_DEVICE_VOLUME = fmOneVolume
    @JvmField val talveRaAutoSaveTrips = talveRaAutomaticallySaveTrips
    @JvmField val talveRaNotificationAfterTrip = talveRaNotificationAfterTheTrip
    /**
     * A second alias of talveRaNotificationAfterTheTrip next to talveRaNotificationAfterTrip.
     */
    @JvmField val talveRaNotifications = talveRaNotificationAfterTheTrip
    @JvmField val TIME_TO_GREEN_EXTRA_ENABLED = timeToGreenExtraEnabled
    @JvmField val uiAudioEnabled = enableUiAudio
    @JvmField val warnWhenDrivingSlow = warnWhenUserIsDrivingSlow

    // The warning switch of the signal screens these settings belong to, by ordinal (SignalScreens)
    @JvmField val signalScreenPref24 = serviceVehicleWarningsEnabled
    @JvmField val signalScreenPref27 = briviNoWarning
    @JvmField val signalScreenPref29 = trafficCamWarningSound

    // Settings that only the callers name; the pro flags are the ones AppPrefs keeps under these keys.
    @JvmField val fmProActive = PreferenceValue("pref_fm_pro_active", false)
    @JvmField val fmProActiveDebug = PreferenceValue("pref_fm_pro_active_debug", false)
    @JvmField val fmSuperheroActive = PreferenceValue("pref_fm_superhero_active", false)
    @JvmField val ACTIVE_SCREEN = PreferenceValue("pref_active_screen", -1)
    @JvmField val PREFERENCE_ALERT_ENABLED = PreferenceValue("pref_alert_enabled", true)
    @JvmField val TRANSPORT_ICONS_ORDER = PreferenceValue("pref_transport_icons_order", "")
    @JvmField val SHOW_TRIP_LOGGING_POPUP = PreferenceValue("pref_show_trip_logging_popup", true)
    @JvmField val WARNING_SETTING_ENABLED = PreferenceValue("pref_warning_setting_enabled", true)
    @JvmField val warningPreference = PreferenceValue("pref_warning_preference", true)
    /**
     * The three whatsnew entries take an explicit String? type and a null default, so each may
     * hold null.
     */
    @JvmField val WHATSNEW_ITEMS = PreferenceValue<String?>("pref_whatsnew_items", null)
    @JvmField val WHATSNEW_FIRST_MET_TIMESTAMPS = PreferenceValue<String?>("pref_whatsnew_first_met_timestamps", null)
    @JvmField val WHATSNEW_SHOWN_TIMESTAMPS = PreferenceValue<String?>("pref_whatsnew_shown_timestamps", null)
    @JvmField val acceptanceEnvironment = PreferenceValue("pref_acceptance_environment", false)
    @JvmField val activationSetting = PreferenceValue("pref_activation_setting", false)
    /**
     * One granted flag per pack whose defaults the earlier init block reads, each false by
     * default.
     */
    @JvmField val braboGranted = PreferenceValue("pref_brabo_granted", false)
    @JvmField val enzoKnolGranted = PreferenceValue("pref_enzo_knol_granted", false)
    @JvmField val jeBroerGranted = PreferenceValue("pref_je_broer_granted", false)
    @JvmField val olavMolGranted = PreferenceValue("pref_olav_mol_granted", false)
    @JvmField val citsAcceptanceEnabled = PreferenceValue("pref_cits_acceptance_enabled", false)
    @JvmField val citsDebugEnabled = PreferenceValue("pref_cits_debug_enabled", false)
    @JvmField val citsLoggingEnabled = PreferenceValue("pref_cits_logging_enabled", false)
    @JvmField val citsPriorityEnabled = PreferenceValue("pref_cits_priority_enabled", false)
    @JvmField val citsTestModeEnabled = PreferenceValue("pref_cits_test_mode_enabled", false)
    @JvmField val publicTransportType = PreferenceValue("pref_public_transport_type", null as String?)
    /**
     * An alias of logPrivacyData, though placed among the entries with keys of their own; it adds
     * no new key.
     */
    @JvmField val gdpr = logPrivacyData
    /**
     * An Int entry defaulting to 0, unlike userUpdatedToVersion, which is a Long.
     */
    @JvmField val lastVersionCode = PreferenceValue("pref_last_version_code", 0)
    @JvmField val screen29SoundEnabled = PreferenceValue("pref_screen_29_sound_enabled", true)
    @JvmField val serviceVehicleWarningSoundEnabled = PreferenceValue("pref_service_vehicle_warning_sound_enabled", true)
    @JvmField val testDriveEnabled = PreferenceValue("pref_test_drive_enabled", false)

    /**
     * Writes valueString under key directly into the default SharedPreferences, with no
     * PreferenceValue involved, so any key string can be written.
     */
    fun putStringPreference(context: Context, key: String, valueString: String?) {
        // Looks up the default SharedPreferences for context on every call; nothing is cached in
        // PreferenceKeys.
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPrefs.edit()
        // A null valueString removes the key, since Editor.putString treats null like remove.
        editor.putString(key, valueString)
        // apply returns nothing and reports no failure: the in-memory value is visible to later
        // reads at once, while the disk write happens in the background.
        editor.apply()
    }
}
