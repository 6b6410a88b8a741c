/*
 * A single function object that handles four unrelated actions, chosen by kind. Each branch casts
 * value, source and host to the types it expects, so a mismatched pairing throws
 * ClassCastException. Kind 0 handles a tap on annotated text, kind 1 handles a sound popup choice,
 * and kind 2 handles a report update that is skipped on the first call. Any other kind saves a
 * profile picture. Every branch returns Unit.
 */
package settings.advanced

import android.content.Context

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.preference.PreferenceManager

import app.coroutines.CoroutineLauncher

import com.google.gson.Gson

import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import app.popup.PopupEvent
import app.popup.SoundOffDialog

import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState

import app.account.AccountManager

import app.notification.resetTimerCoroutine
import app.notification.SoundOffPopupController

import text.Analytics

import alerts2.LoggerProvider

import app.preferences2.AppPreferences

import report.data.ReportDataService

import app.services.ServiceLocator as LogConfig

import app.profile.ProfileViewModel
import kotlinx.coroutines.Dispatchers

import logging.LogCategory

import crashlytics.CrashlyticsLogger

import logging2.AppLogger

class ActionHandler(
    val kind: Int,
    val source: Any?,
    val host: Any?,
) : (Any) -> Any {
    override fun invoke(value: Any): Any = when (kind) {
        0 -> {
            // value is a character offset. Only annotations tagged "link_tag" that cover this
            // exact offset count. For example, a tap at 12 inside a link spanning 10..20 opens the
            // privacy policy, while a tap outside any link does nothing.
            val offset = value as Int
            (source as AnnotatedString).getStringAnnotations("link_tag", offset, offset).getOrNull(0)?.let {
                (host as PrivacyViewModel).openPrivacyPolicy()
            }
            Unit
        }

        1 -> {
            val popupEvent = value as PopupEvent
            val dialog = source as SoundOffDialog
            // While the popup is showing, its timeout restarts: the old job is cancelled and a new
            // timer is launched. If the activity is not a LifecycleOwner, timeoutJob becomes null
            // and no timer runs.
            if (SoundOffPopupController.dialogShowing) {
                dialog.controller.timeoutJob?.cancel(null)
                dialog.controller.timeoutJob = (dialog.controller.activity as? LifecycleOwner)?.let {
                    it.lifecycleScope.launch { resetTimerCoroutine(dialog.controller) }
                }
            }
            val context = host as Context
            when (popupEvent) {
                PopupEvent.SOUND_NOTIFICATION -> {
                    // The analytics event is logged whether or not the stored state changes.
                    Analytics.logEventWithParam(context, "pop_up_silent_volume_warning_sound_toggle", StringParam("value", "notifications"))
                    val preference = AppPreferences.speechCommandState
                    val state = SpeechCommandsState.SILENT
                    // The stored JSON, or the default's JSON when the key is absent, is compared
                    // with the target state's JSON. The preference is written only when they
                    // differ, so choosing the current state writes nothing.
                    if (PreferenceManager.getDefaultSharedPreferences(context)
                            .getString(preference.key, Gson().toJson(preference.defaultValue)) != Gson().toJson(state)
                    ) {
                        preference.putString2(context, Gson().toJson(state))
                    }
                }

                PopupEvent.SOUND_ON -> {
                    Analytics.logEventWithParam(context, "pop_up_silent_volume_warning_sound_toggle", StringParam("value", "on"))
                    val preference = AppPreferences.speechCommandState
                    val state = SpeechCommandsState.ON
                    if (PreferenceManager.getDefaultSharedPreferences(context)
                            .getString(preference.key, Gson().toJson(preference.defaultValue)) != Gson().toJson(state)
                    ) {
                        preference.putString2(context, Gson().toJson(state))
                    }
                }

                PopupEvent.SOUND_OFF -> {
                    Analytics.logEventWithParam(context, "pop_up_silent_volume_warning_sound_toggle", StringParam("value", "off"))
                    val preference = AppPreferences.speechCommandState
                    val state = SpeechCommandsState.OFF
                    if (PreferenceManager.getDefaultSharedPreferences(context)
                            .getString(preference.key, Gson().toJson(preference.defaultValue)) != Gson().toJson(state)
                    ) {
                        preference.putString2(context, Gson().toJson(state))
                    }
                }
            }
            Unit
        }

        2 -> {
            val countryCode = value as Int
            // The BooleanRef is shared across calls. The first call only logs and clears the flag,
            // and every later call processes the report.
            val firstSync = source as Ref.BooleanRef
            if (firstSync.element) {
                LogConfig.ensureInitialized()
                val logger = LoggerProvider.getLogger(LogCategory.DATA_USAGE)
                val message = "[BaseReportDataService] Skipping initial update for country $countryCode as it should already be up to date"
                logger?.info(message)
                // If Crashlytics throws IllegalStateException, the error goes to AppLogger
                // instead, so the flag is still cleared.
                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
                }
                firstSync.element = false
            } else {
                // processReport runs on Dispatchers.IO, keeping it off the caller's thread.
                CoroutineLauncher.execute(Dispatchers.IO) { (host as ReportDataService).processReport(countryCode) }
            }
            Unit
        }

        else -> {
            val bitmap = value as ImageBitmap
            val viewModel = source as ProfileViewModel
            // If there is no user, the picture is not saved, but the back stack is still popped.
            AccountManager.getInstance(viewModel.application).user?.setProfilePicture(
                bitmap.asAndroidBitmap(),
                listeners.ProfileSavedListener(viewModel, 5),
            )
            (host as NavHostController).popBackStack()
            Unit
        }
    }
}
