/*
 * Declares the typed settings the app keeps in one Preferences DataStore, each as a Preference
 * that pairs a key name with a default value. The repository is injected and holds no state beyond
 * these objects; callers such as the fetchers in this package pick one property and read it.
 * Stored values are identified by the key string, not the property name. Renaming a property
 * leaves storage untouched, while editing a key string leaves values saved under the old name
 * unread.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.preferences2.Preference
import javax.inject.Inject

/**
 * Built by injection with the single DataStore that every property below shares; each Preference
 * is created once, when the repository is constructed.
 */
class PreferencesRepository @Inject constructor(dataStore: DataStore<Preferences>) {
    /**
     * Boolean key with default true; like most entries here, the default is passed positionally as
     * the third argument.
     */
    val showReportOnFmTwoCallout = Preference(
        dataStore,
        booleanPreferencesKey("pref_show_report_on_fm_two_callout"),
        true,
    )

    /**
     * The property name and the key string differ; stored values follow the key string, so keep it
     * exactly as written.
     */
    val melsaVikEnabled = Preference(
        dataStore,
        booleanPreferencesKey("pref_route_suggestion_enabled"),
        true,
    )

    /**
     * Long key with default -1L, passed by name; the suffix is part of the stored key, so values
     * saved under any other name are not read here.
     */
    val calendarProDialogCheckedTimestamp = Preference(
        dataStore,
        longPreferencesKey("pref_calendar_pro_dialog_checked_timestamp_v2"),
        defaultValue = -1L
    )

    /**
     * Boolean with default false; it is stored and read apart from the timestamp above, and
     * nothing in this class links the two.
     */
    val calendarProDialogShown = Preference(
        dataStore,
        booleanPreferencesKey("pref_calendar_pro_dialog_shown"),
        false,
    )

    /** Whether a detected border crossing offers the country's warnings (MainDrawerViewModel). */
    val showBorderCheckPreference = Preference(
        dataStore,
        booleanPreferencesKey("pref_show_border_check"),
        true,
    )

    /**
     * Default false; this and the next two feature switches have a declared default of off.
     */
    val kpnPayEnabled = Preference(
        dataStore,
        booleanPreferencesKey("pref_kpn_pay_enabled"),
        false,
    )

    val enzoKnolEnabled = Preference(
        dataStore,
        booleanPreferencesKey("pref_enzo_knol_enabled"),
        false,
    )

    val fuelPricesEnabled = Preference(
        dataStore,
        booleanPreferencesKey("pref_fuel_prices_enabled"),
        false,
    )

    /**
     * Int key with default 35; key and defaultValue are named arguments, so their order does not
     * matter.
     */
    val norsavexTransactionCosts = Preference(
        dataStore,
        key = intPreferencesKey("pref_norsavex_transaction_costs"),
        defaultValue = 35,
    )

    /**
     * Kept as its own key with default false; nothing in this class ties it to the cost value
     * above.
     */
    val norsavexTransactionCostsChanged = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_norsavex_transaction_costs_changed"),
        defaultValue = false,
    )

    /**
     * Declared default true, unlike the feature switches above.
     */
    val timeToGreenEnabled = Preference(
        dataStore,
        booleanPreferencesKey("pref_time_to_green_enabled"),
        true,
    )

    /**
     * Property name and key string differ; the key string is what identifies the stored value.
     */
    val navigateAutomaticallyEnabled = Preference(
        dataStore,
        booleanPreferencesKey("pref_quaranix_enabled"),
        false,
    )

    /** The extra-functions page's location-search-radius and rewards switches, each with the override that unlocks it. */
    @JvmField
    val enableLocationSearchRadius = Preference(dataStore, booleanPreferencesKey("pref_enable_location_search_radius"), false)

    @JvmField
    val locationSearchRadiusOverride = Preference(dataStore, booleanPreferencesKey("pref_location_search_radius_override"), false)

    @JvmField
    val enableRewards = Preference(dataStore, booleanPreferencesKey("pref_enable_rewards"), false)

    /**
     * Default false, like the three switches just above it.
     */
    @JvmField
    val enableRewardsOverride = Preference(dataStore, booleanPreferencesKey("pref_enable_rewards_override"), false)

    /**
     * Long key defaulting to -1L, separate from the 0 default of the counter below.
     */
    val contactsListItemLastShown = Preference(
        dataStore,
        longPreferencesKey("pref_contacts_list_item_last_shown"),
        -1L,
    )

    val contactsListItemCounter = Preference(
        dataStore,
        intPreferencesKey("pref_contacts_list_item_counter"),
        0,
    )

    /**
     * String key; the key's type fixes which kind of value this Preference stores.
     */
    val selectedFuelType = Preference(
        dataStore,
        stringPreferencesKey("pref_selected_fuel_type"),
        "",
    )

    /**
     * Int key defaulting to 0, the first tab index.
     */
    val lastSelectedTabIndex = Preference(
        dataStore,
        intPreferencesKey("pref_last_selected_tab_index"),
        0,
    )

    /**
     * Named arguments with default true, exposed to Java as a field.
     */
    @JvmField
    val confirmExit = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_confirm_exit"),
        defaultValue = true
    )

    val debugModeEnabled = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_debug_mode_enabled"),
        defaultValue = false
    )

    /**
     * A separate stored flag, also default false, not computed from debugModeEnabled.
     */
    val debugModeEnabledOnce = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_debug_mode_enabled_once"),
        defaultValue = false
    )

    /**
     * Long key with default 0L; the key string has a segment the property name lacks, and lookups
     * use the key string.
     */
    val gasEropDateShown = Preference(
        dataStore,
        key = longPreferencesKey("pref_hop_hop_gas_erop_date_shown"),
        defaultValue = 0L
    )

    /**
     * String key held in the same store as every other entry here.
     */
    val recentCrashStacktrace = Preference(
        dataStore,
        key = stringPreferencesKey("pref_recent_crash_stacktrace"),
        defaultValue = ""
    )

    // V Sensor Data
    val lockedSensorDataCollection = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_locked_sensor_data_collection"),
        defaultValue = true
    )

    /**
     * Default false, while the locked flag just above defaults to true; the two are separate keys.
     */
    val enabledSensorDataCollection = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_enabled_sensor_data_collection"),
        defaultValue = false
    )
    // ^ Sensor Data

    @JvmField
    val navigationNotificationEnabled = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_navigation_notification_enabled"),
        defaultValue = true
    )

    @JvmField
    val warningAlertEnabled = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_warning_alert_enabled"),
        defaultValue = true
    )

    val vriEnabled = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_vri_enabled"),
        defaultValue = true
    )

    /**
     * The vri and vms flags both default true and are stored under separate keys.
     */
    val vmsEnabled = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_vms_enabled"),
        defaultValue = true
    )

    /**
     * Default false.
     */
    val proV4Enabled = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_pro_v4_enabled"),
        defaultValue = false
    )

    val signalVibrateNormal = Preference(
        dataStore,
        key = booleanPreferencesKey("pref_signal_vibrate_normal"),
        defaultValue = false
    )

    val avgSpeedInAvgSpeedCheckEnabled = Preference(
        dataStore,
        booleanPreferencesKey("pref_avg_speed_in_avg_speed_check_enabled"),
        defaultValue = true
    )

    /**
     * Default false, while the avg-speed flag above defaults to true; the two are stored
     * separately.
     */
    val warnOnTooFastInAvgSpeedCheck = Preference(
        dataStore,
        booleanPreferencesKey("pref_warn_on_too_fast_in_avg_speed_check"),
        defaultValue = false
    )

    val currentSpeedEnabled = Preference(
        dataStore,
        booleanPreferencesKey("pref_current_speed_enabled"),
        defaultValue = true
    )

    @JvmField val useTripHistoryOnDash = Preference(
        dataStore,
        booleanPreferencesKey("pref_use_trip_history_on_dash"),
        defaultValue = false
    )

    val dashModeAllWarningsDisabled = Preference(
        dataStore,
        booleanPreferencesKey("pref_dash_mode_all_warnings_disabled"),
        defaultValue = false
    )

    /**
     * Read by DashAutoStartDisabledFetcher.fetch(); default false.
     */
    val dashModeAutostartDisabled = Preference(
        dataStore,
        booleanPreferencesKey("pref_dash_mode_autostart_disabled"),
        defaultValue = false
    )

    /**
     * Read by UserHasDashFetcher.fetch(); default false.
     */
    val userHasDash = Preference(
        dataStore,
        booleanPreferencesKey("pref_user_has_dash"),
        defaultValue = false
    )

    /** Set once the first-run onboarding has been finished. */
    val onboardingFinished = Preference(
        dataStore,
        booleanPreferencesKey("pref_onboarding_finished"),
        defaultValue = false
    )

    /**
     * Separate from onboardingFinished above; both default false and use different keys.
     */
    val dashOnboardingCompleted = Preference(
        dataStore,
        booleanPreferencesKey("pref_dash_onboarding_completed"),
        defaultValue = false
    )

    /**
     * One of the booleans here whose declared default is true.
     */
    val resetFirebaseToken = Preference(
        dataStore,
        booleanPreferencesKey("pref_reset_firebase_token"),
        defaultValue = true
    )

    val userFreeProDays = Preference(
        dataStore,
        intPreferencesKey("pref_user_free_pro_days"),
        defaultValue = 0
    )

    /**
     * The key mixes underscores and a hyphen; it must be matched exactly for stored values to be
     * found.
     */
    val readyForTakeOff = Preference(
        dataStore,
        booleanPreferencesKey("pref_ready_for-take_off"),
        defaultValue = false
    )

    /**
     * String key, stored like the other string entries here.
     */
    val overrideDefaultInsiderPartnerName = Preference(
        dataStore,
        stringPreferencesKey("pref_override_default_insider_partner_name"),
        defaultValue = ""
    )
}
