/*
 * Plays the lower-speed warning sound once when an average speed check is in progress and the user
 * has turned on warn-on-too-fast for that check. It reads the current value of both inputs, so it
 * acts once per call rather than watching for later changes. The preference is read from the
 * DataStore attached to the given context, and the sound goes through SoundAlertManager.
 */
package alerts2

import android.content.Context

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.combine

import alerts.sound.SoundAlertManager

import kotlinx.coroutines.flow.first

import app.preferences2.Preference as DataStorePreference
import app.preferences2.dataStore

import speedcheck.AvgSpeedCheckState

suspend fun speedingStartedCoroutine(applicationContext: Context) {
    // This DataStore is the one that the warn-on-too-fast preference below reads from.
    val dataStore = applicationContext.dataStore

    // The app's preference keys are created eagerly; only the avg speed check "warn on too fast" flag is read here.
    booleanPreferencesKey("pref_valmelix_warning")
    booleanPreferencesKey("pref_valmelix_warning_sound")
    booleanPreferencesKey("pref_show_report_on_fm_two_callout")
    booleanPreferencesKey("pref_show_navigate_to_contacts_whats_new")
    booleanPreferencesKey("pref_route_suggestion_enabled")
    longPreferencesKey("pref_calendar_pro_dialog_checked_timestamp_v2")
    booleanPreferencesKey("pref_calendar_pro_dialog_shown")
    booleanPreferencesKey("pref_kpn_pay_enabled")
    booleanPreferencesKey("pref_enzo_knol_enabled")
    booleanPreferencesKey("pref_fuel_prices_enabled")
    stringPreferencesKey("pref_norsavex_transaction_costs")
    booleanPreferencesKey("pref_norsavex_transaction_costs_changed")
    booleanPreferencesKey("pref_time_to_green_enabled")
    booleanPreferencesKey("pref_time_to_green_extra_enabled")
    booleanPreferencesKey("pref_time_to_green_extra_locked")
    booleanPreferencesKey("pref_quaranix_enabled")
    booleanPreferencesKey("pref_quaranix_locked")
    longPreferencesKey("pref_contacts_list_item_last_shown")
    intPreferencesKey("pref_contacts_list_item_counter")
    stringPreferencesKey("pref_selected_fuel_type")
    intPreferencesKey("pref_last_selected_tab_index")
    booleanPreferencesKey("pref_confirm_exit")
    booleanPreferencesKey("pref_debug_mode_enabled")
    booleanPreferencesKey("pref_debug_mode_enabled_once")
    longPreferencesKey("pref_hop_hop_gas_erop_date_shown")
    stringPreferencesKey("pref_recent_crash_stacktrace")
    booleanPreferencesKey("pref_locked_sensor_data_collection")
    booleanPreferencesKey("pref_enabled_sensor_data_collection")
    booleanPreferencesKey("pref_fully_collapse_bottomsheet")
    booleanPreferencesKey("pref_navigation_notification_enabled")
    booleanPreferencesKey("pref_warning_alert_enabled")
    booleanPreferencesKey("pref_vri_enabled")
    booleanPreferencesKey("pref_vms_enabled")
    booleanPreferencesKey("pref_pro_v4_enabled")
    booleanPreferencesKey("pref_signal_vibrate_normal")
    booleanPreferencesKey("pref_avg_speed_in_avg_speed_check_enabled")
    // This is the only key here that is wrapped in a preference and read; its flow feeds the check
    // below.
    val warnOnTooFast = DataStorePreference(
        dataStore,
        booleanPreferencesKey("pref_warn_on_too_fast_in_avg_speed_check"),
        false
    )
    booleanPreferencesKey("pref_current_speed_enabled")
    booleanPreferencesKey("pref_use_trip_history_on_dash")
    booleanPreferencesKey("pref_dash_mode_all_warnings_disabled")
    booleanPreferencesKey("pref_dash_mode_autostart_disabled")
    booleanPreferencesKey("pref_user_has_dash")
    booleanPreferencesKey("pref_dash_onboarding_completed")
    booleanPreferencesKey("pref_reset_firebase_token")
    intPreferencesKey("pref_user_free_pro_days")
    booleanPreferencesKey("pref_ready_for-take_off")
    stringPreferencesKey("pref_override_default_insider_partner_name")

    // combine emits only after both AvgSpeedCheckState.inCheck and the preference flow have
    // emitted once, so the call suspends until then; first() takes that single combined value and
    // stops collecting. For example, inCheck true with warn false gives false.
    val shouldWarn = combine(AvgSpeedCheckState.inCheck, warnOnTooFast.flow) { inCheck, warn ->
        inCheck && warn
    }.first()

    // Only when both inputs are true is the warning played, once per call of this function.
    if (shouldWarn) {
        SoundAlertManager.getInstance(applicationContext).playLowerSpeedWarning(null, false, null)
    }
}
