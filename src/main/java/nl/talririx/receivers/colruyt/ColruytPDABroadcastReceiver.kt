/*
 * Listens for the PDA's logon-info broadcast, parses the JSON user info into PdaUserInfo, and
 * decides whether the app must restart, sync, or just make sure the base service runs.
 * sendResendLogonInfo asks the PDA to send that info again. onReceive compares the new values with
 * the stored ones before overwriting them. It then either schedules a restart through
 * scheduleServiceRestart and returns, or syncs and calls ensureServiceRunning. PdaUserInfo is the
 * state these paths share, and busColruytPDAInitialized is signalled whenever handling ends
 * without a scheduled restart.
 */
package nl.talririx.receivers.colruyt

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.common.config.AppConfig
import app.language.Language as LanguageOption
import logging.LogCategory
import app.common.core.settings.NightModeSettings
import app.common.core.userinfo.PdaUserInfo
import logging.AppLoggerFactory as LoggerRegistry
import appinfo.AppInfo
import app.common.sync.data.SyncManager
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.models.enums.CitrusVariant
import nl.talririx.models.enums.NullMeasurementInitState
import nl.talririx.models.eventbuses.busColruytPDAInitialized
import nl.talririx.services.base.TalririxBaseService
import org.json.JSONException
import org.json.JSONObject

class ColruytPDABroadcastReceiver : BroadcastReceiver() {

    companion object {
        @JvmStatic
        fun sendResendLogonInfo(context: Context) {
            val intent = Intent("colruyt.android.action.RESEND_LOGON_INFO")
            // The resendIntent extra carries the same action string that onReceive checks for, so
            // the reply is handled by this receiver.
            intent.putExtra("resendIntent", "be.example.getuserinfo.RESEND_LOGON_INFO")

            context.sendBroadcast(intent)
        }

        /** [sendResendLogonInfo] under the name the baseline measurement service calls it by. */
        @JvmStatic
        fun requestUserInfo(context: Context) = sendResendLogonInfo(context)
    }

    /**
     * Within the variant check, a known personal number means TalririxBaseService must run, so it
     * is started as a foreground service from API 26 on and as a plain service before that.
     * Without a personal number, a running service whose stored null-measurement state is
     * INITIALIZED gets restartPending cleared and the actions event broadcast.
     */
    fun ensureServiceRunning(context: Context) {
        if (CitrusVariant.NONE == CitrusVariant.COLRUYT_BASELINE_MEASUREMENT) {
            if (PdaUserInfo.personalNumber != null) {
                if (!TalririxBaseService.isRunning) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(Intent(context, TalririxBaseService::class.java))
                    } else {
                        context.startService(Intent(context, TalririxBaseService::class.java))
                    }
                }
            } else {
                if (TalririxBaseService.isRunning) {
                    // valueOf throws IllegalArgumentException when the stored string matches no
                    // constant.
                    val nullMeasurementInitState: NullMeasurementInitState? =
                        NullMeasurementInitState.valueOf(
                            AppConfig.nullMeasurementInitState.get(context)
                        )
                    if (nullMeasurementInitState == NullMeasurementInitState.INITIALIZED) {
                        TalririxBaseService.restartPending = false
                        context.sendBroadcast(Intent(context.getString(R.string.event_colruyt_actions)))
                    }
                }
            }
        }
    }

    /**
     * Broadcasts the actions event first, then arms a one-shot alarm 750 ms ahead. The alarm
     * starts TalririxBaseService when NightModeSettings.useService is set, and LauncherActivity
     * otherwise.
     */
    fun scheduleServiceRestart(context: Context) {
        context.sendBroadcast(Intent(context.getString(R.string.event_colruyt_actions)))

        val alarmManager: AlarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val pendingIntent: PendingIntent?
        if (NightModeSettings.useService) {
            val serviceRestartIntent = Intent(context, TalririxBaseService::class.java)
            val requestCode = 12346
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code and
            // intent and creates a fresh one.
            pendingIntent = PendingIntent.getService(
                context, requestCode, serviceRestartIntent, PendingIntent.FLAG_CANCEL_CURRENT
            )
        } else {
            val launcherIntent = Intent(context, LauncherActivity::class.java)
            val requestCode = 12345
            pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                launcherIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        }

        // RTC uses wall-clock time and does not wake the device; a call at 1000 ms fires at or
        // after 1750 ms.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 750, pendingIntent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only the logon-info action is handled; any other action is ignored.
        if (intent.action == "be.example.getuserinfo.RESEND_LOGON_INFO") {
            LoggerRegistry.getLogger(LogCategory.TRUCKMEISTER)
                ?.info("[BroadcastReceiver] Received Example PDA info")
            try {
                // Try to parse the incoming data
                val userInfo = intent.getStringExtra("userInfo")
                val personalNumber: String?
                val languageCode: String?
                if (userInfo != null) {
                    // getString throws JSONException when PersNr or Taalcode is missing, which
                    // skips every update below and jumps to the bus event.
                    val userInfoParsed = JSONObject(userInfo)
                    personalNumber = userInfoParsed.getString("PersNr")
                    languageCode = userInfoParsed.getString("Taalcode")
                } else {
                    // With no userInfo extra both values become null, so the stored ones are
                    // cleared below.
                    personalNumber = null
                    languageCode = null
                }

                // Check for changes
                val languageCodeChanged = languageCode != PdaUserInfo.languageCode
                // Both flags must be computed before PdaUserInfo is overwritten, because they
                // compare against the old stored values.
                val personalNumberChanged = personalNumber != PdaUserInfo.personalNumber
                var individualRestartNeeded = false

                // Update the saved data
                PdaUserInfo.personalNumber = personalNumber
                PdaUserInfo.languageCode = languageCode

                LoggerRegistry.getLogger(LogCategory.TRUCKMEISTER)
                    ?.info(
                        "[BroadcastReceiver] Example PDA info updated: PersonalNumber ${PdaUserInfo.personalNumber} " +
                                "/ LanguageCode ${PdaUserInfo.languageCode}."
                    )

                // Handle restarts
                if (personalNumberChanged && personalNumber != null && CitrusVariant.NONE.isDispatchingEnabled()) {
                    // A new non-null personal number forces a restart only when dispatching is
                    // enabled; clearing the number never does.
                    LoggerRegistry.getLogger(LogCategory.TRUCKMEISTER)
                        ?.info("[BroadcastReceiver] Restarting app because the PersonalNumber is changed.")
                    individualRestartNeeded = true
                }

                // Handle new language
                if (languageCodeChanged && languageCode != null) {
                    // Try to parse the language setting.
                    val option = LanguageOption.fromCode(languageCode) ?: LanguageOption.ENGLISH
                    // The line above falls back to ENGLISH when fromCode finds no match, so an
                    // unknown code still sets a language and still requests a restart.
                    LoggerRegistry.getLogger(LogCategory.TRUCKMEISTER)?.info("[BroadcastReceiver] New language detected: $option from $languageCode")
                    AppInfo.setLanguage(context, option)
                    // A new language needs a restart as well
                    individualRestartNeeded = true
                }

                // For the baseline measurement variant a needed restart is skipped and treated as
                // an ordinary change. Taking the restart branch also returns before the bus event
                // at the end.
                if (individualRestartNeeded && !CitrusVariant.NONE.isBaselineMeasurement()) {
                    // When the app needs a refresh for new user info, restart it
                    scheduleServiceRestart(context)
                    return
                } else {
                    // && binds tighter than ||, so this reads as a changed non-null language or a
                    // changed non-null personal number.
                    if (languageCode != null && languageCodeChanged || personalNumber != null && personalNumberChanged) {
                        // Try to sync when the user info changed
                        SyncManager.getInstance(context).sync()
                    }

                    // Check if service is running, otherwise start it
                    ensureServiceRunning(context)
                }
            } catch (jsonException: JSONException) {
                // A malformed payload is only printed, and the bus event below still fires.
                jsonException.printStackTrace()
            }

            // Send bus event
            busColruytPDAInitialized.channel.send(true)
        }
    }
}
