/*
 * Routes single-argument callbacks from warning, settings, location, Compose state and HUD code to
 * the branch chosen by kind. Each branch casts target and value to the types it expects, so a
 * mismatched pairing throws, and so does a null where a non-null type is cast. Kinds 0 through 7
 * have their own branches and every other kind falls to the HUD branch. Every branch returns Unit.
 */
package app.callbacks

import android.location.Location

import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat

import app.notification.AppNotificationUtil
import app.notification.PreferenceKeys

import app.coroutines.CoroutineLauncher

import app.countries.Country2

import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder

import nl.talririx.TalririxApplication
import nl.talririx.controllers.activities.base.BaseComponentActivity
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.models.eventbuses.AppEventBus

import app.core.AppPrefs

import app.tasks.CysaVikTask
import app.tasks.CysaVikTask.CysaVikLocationJob

import settings.general.SettingsHomeViewModel

import kotlinx.coroutines.Dispatchers

import settings.advanced.TroubleshootViewModel

import app.util.setVisibilityState

import settings.warnings.WarningsSettingsViewModel

/** Single-argument callback whose behaviour is selected by [kind] and applied to [target]. */
class ActionHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val notified = value as Boolean
                val instance = target as WdwService
                // Acts only when the flag changes, so a repeated true doesn't replay the sound or
                // repost the notification; a change to false only stores the flag.
                if (instance.notified != notified) {
                    instance.notified = notified
                    if (notified) {
                        // The notification is posted only while the application is in the
                        // background, but the sound and warning reset happen either way. The fixed
                        // id means a later post with it replaces the earlier notification.
                        if (TalririxApplication.inBackground) {
                            NotificationManagerCompat.from(instance.context)
                                .notify(
                                    6336,
                                    AppNotificationUtil.createWdwNotification(instance.context, false),
                                )
                        }
                        instance.soundPlayer.play()
                        instance.setWarningActive(false)
                    }
                }
                return Unit
            }
            1 -> {
                val it = value as Country2
                (target as (Country2) -> Unit).invoke(it)
                return Unit
            }
            2 -> {
                val it = value as AppEventBus.GlobalAppEvent?
                if (it == AppEventBus.GlobalAppEvent.APP_AUTO_CLOSED || it == AppEventBus.GlobalAppEvent.SERVICE_STOPPED) {
                    val activity = target as BaseComponentActivity
                    activity.finish()
                    activity.eventSubscriptions.cancelAll()
                }
                return Unit
            }
            3 -> {
                val isVisible = value as Boolean
                val instance = target as TroubleshootViewModel
                // The same Boolean is stored in the preference and then emitted to
                // alarmPermissionGranted.
                AppPrefs.useAltLocationProvider.set(instance.application, isVisible)
                instance.alarmPermissionGranted.tryEmit(value)
                return Unit
            }
            4 -> {
                val hasConfiguration = value as Boolean
                (target as SettingsHomeViewModel).setBannerVisible(hasConfiguration)
                return Unit
            }
            5 -> {
                val it = value as Location
                // The job runs on Dispatchers.Default and invoke returns without waiting, so the
                // location is processed after or alongside later calls.
                CoroutineLauncher.launch(
                    Dispatchers.Default,
                    CysaVikLocationJob(it, target as CysaVikTask, null),
                )
                return Unit
            }
            6 -> {
                val it = value as String
                (target as MutableState<String>).value = it
                return Unit
            }
            7 -> {
                val enabled = value as Boolean
                val instance = target as WarningsSettingsViewModel
                // The preference is written before refreshUiState, so the refresh runs after the
                // new value is stored.
                PreferenceKeys.serviceVehicleWarningsEnabled.set(
                    instance.application,
                    enabled,
                )
                instance.refreshUiState()
                return Unit
            }
            else -> {
                // Any kind outside 0 to 7, including a negative one, lands here and casts target
                // to HUDActivity.
                val visible = value as Boolean
                (android.view.View::setVisibilityState)(
                    ((target as HUDActivity).binding as HudBindingHolder)
                        .overlayLayout
                        .contentView,
                    visible,
                    false,
                )
                return Unit
            }
        }
    }
}
