/*
 * Pairs a target object with an integer kind as a no-argument function, casting the target per
 * kind when invoked and running one fixed action. A kind paired with the wrong target type throws
 * ClassCastException only when invoked. Results vary by kind: a sensor, a firmware API object, a
 * speech recognizer or a language tag string, with the other kinds returning Unit. The delete
 * dialog hands its confirm action to a CallbackHandler built with kind 5 on the same fragment, so
 * deletion itself runs through that button.
 */
package app.ble.service

import android.hardware.Sensor
import android.speech.SpeechRecognizer
import android.text.SpannableString
import activities.CallbackHandler
import app.dialogs.CarProfileEvent
import app.dialogs5.UserPinConfirmSelectionViewModel
import app.hud.destinations.HudMenuSheet
import app.map.incidents.TestMeisterViewModel
import app.notification.ResourceUtil
import app.util.dpToPxInt
import com.google.android.gms.maps.model.LatLng
import app.language.Language
import nl.talririx.R
import nl.talririx.fmcore.views.extension.SwipeDownToCloseRecyclerView
import nl.talririx.managers.ble.BleDeviceUpdater
import settings.sound.SpeechAndSoundPacksViewModel
import speech.SpeechToTextManager
import quaradex.QuaraDexFragment

// Runs one of several small no-argument callbacks on [target], selected by [kind].
class UiCallbackBlock(val target: Any?, val kind: Int) : Function0<Any?> {
    /**
     * Kinds 0 to 9 are explicit; any other value builds a tag from the target's locale,
     * lowercasing the language and uppercasing the country. For example, language "NL" with
     * country "nl" yields "nl-NL".
     */
    override operator fun invoke(): Any? = when(kind) {
        // getDefaultSensor returns null when the device has no significant-motion sensor, so
        // callers must handle null.
        0 -> (target as BleDeviceService).sensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION)
        1 -> {
            val view = target as QuaraDexFragment
            // When nothing is selected, no dialog is built and the branch just returns Unit.
            if (view.overviewViewModel.selectedCount() > 0) {
                CarProfileEvent.Builder(context = view.requireContext()).apply {
                    `title`(`R`.string.delete_trip)
                    // Exactly one selection uses the fixed singular description. Two or more use
                    // the plural text with the count formatted in; for example, 3 selected inserts
                    // 3 into the plural description.
                    if (view.overviewViewModel.selectedCount() == 1) {
                        `title`(`R`.string.delete_trip)
                        `message`(`R`.string.delete_trip_description)
                    } else {
                        `title`(`R`.string.delete_trips)
                        val string = view.getString(`R`.string.delete_trips_description,
                            view.overviewViewModel.selectedCount())
                        // The plural text is set as styled message text with explicit size and
                        // padding, because it carries the formatted count.
                        showMessage = true
                        messageText = SpannableString.valueOf(string)
                        messageTextSize = 20.0f
                        messagePadding = 16
                    }
                    // Confirming delegates to CallbackHandler kind 5 on this fragment; the cancel
                    // button gets no action.
                    `positiveButton`(text = `R`.string.action_delete,
                        action = CallbackHandler(view, 5))
                    `negativeButton`(`R`.string.action_cancel)
                }.show()
            }
            Unit
        }

        2 -> {
            (target as SwipeDownToCloseRecyclerView).hostActivity?.finish()
            Unit
        }

        // Returns the updater's firmware API object rather than Unit.
        3 -> {
            (target as BleDeviceUpdater).bleFirmwareUpdateAPI
        }

        4 -> {
            ((target as SpeechAndSoundPacksViewModel).refreshSoundState())
            Unit
        }

        // Runs the same test call as UiActionBlock kind 10, but with a different fixed pair of
        // points.
        5 -> {
            (target as TestMeisterViewModel).runSpeedCamTest(
                LatLng(
                    51.910339,
                    6.148356),
                LatLng(51.86592, 6.250386),
            )
            Unit
        }

        6 -> {
            val view =
                (target as UserPinConfirmSelectionViewModel.UserPinConfirmSelectionDialogContent)
            // The callback runs only when one is set; when it is null, nothing happens.
            view.confirmationCallback?.invoke()
            Unit
        }

        // Each invocation creates a new recognizer from the manager's activity.
        7 -> `SpeechRecognizer`.`createSpeechRecognizer`((target as SpeechToTextManager).activity)

        8 -> {
            // The target may be any no-argument function; its result is dropped and Unit is
            // returned.
            val view = target as Function0<*>
            view.invoke()
            Unit
        }

        9 -> {
            val indicator = (target as HudMenuSheet).binding.indicator
            // Left, top and right padding are kept. The bottom padding becomes ResourceUtil.test
            // when it is positive, otherwise 24 dp converted to pixels; for example, test 0 or -5
            // gives dpToPxInt(24).
            indicator.setPadding(indicator.paddingLeft,
                indicator.paddingTop,
                indicator.paddingRight,
                if (ResourceUtil.test > 0) ResourceUtil.test else dpToPxInt(24))
            Unit
        }

        else -> {
            "${
                (target as Language).toLocale().getLanguage().lowercase(target.toLocale())
            }-${
                target.toLocale().getCountry().uppercase(target.toLocale())
            }"
        }
    }
}
