/*
 * Single-argument callback that dispatches on kind to one of twelve handlers. Each handler casts
 * both the stored target and the incoming argument to the types its branch expects. Several
 * handlers react to a Boolean flag by restyling a view or writing a setting. Others store an
 * export file type, mark settings as changed, track the length of typed text, toggle a licence
 * plate, or show an Int? in two HUD value fields. A mismatched target or argument type makes the
 * cast throw when invoke runs.
 */
package app.callbacks6

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import java.util.Locale
import app.notification.PreferenceKeys
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import app.map2.MapFragment
import app.dallario.TalveRaExportFragment
import app.features.shared.LicensePlate4411ViewModel
import settings.warnings.WarningsSettingsViewModel
import settings.advanced.ExtraSettingsViewModel
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingVehicleInformationFragment
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.managers.ble.BleDeviceUpdater
import nl.talririx.models.enums.ExportFileType
import nl.talririx.views.UnderlinedEditText
import nl.talririx.views.nightmode.NightmodeRoundedButtonView
import nl.talririx.whatsnew.controllers.WhatsNewDialog

class DispatchingConsumer(val target: Any, val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(arg: Any?): Unit {
        return when (kind) {
            0 -> { // UnderlinedEditText
                var value = arg as Boolean
                val v = target as UnderlinedEditText

                v.hasFocusState = value

                // Backgrounds are compared by constant state because getDrawable returns a new
                // Drawable on each call. Gaining focus swaps the plain underline for the night
                // one, losing focus swaps it back, and any other background is left alone.
                if (v.background?.constantState == ContextCompat.getDrawable(v.context, R.drawable.bg_underlined_edit_text)?.constantState && value) {
                    v.background = ContextCompat.getDrawable(v.context, R.drawable.bg_underlined_edit_text_night)
                } else if (v.background?.constantState == ContextCompat.getDrawable(v.context, R.drawable.bg_underlined_edit_text_night)?.constantState && !value) {
                    v.background = ContextCompat.getDrawable(v.context, R.drawable.bg_underlined_edit_text)
                }
                Unit
            }
            1 -> { // TalveRaExportFragment
                var value = arg as String
                val viewModel = (target as TalveRaExportFragment).viewModel
                // Enum valueOf throws IllegalArgumentException for text that matches no
                // ExportFileType constant after upper-casing; for example, "abc" is looked up as
                // "ABC".
                viewModel.fileType.value = ExportFileType.valueOf(value.uppercase(Locale.ROOT))

                // The stored value and the new one are compared as Gson JSON, and the default is
                // serialised the same way when nothing is stored. The preference is written only
                // when the chosen type differs.
                PreferenceKeys.talveRaFileType.let { pref ->
                    if (PreferenceManager.getDefaultSharedPreferences(viewModel.application)
                            .getString(
                                pref.key,
                                Gson().toJson(pref.defaultValue)
                            )
                        != Gson().toJson(ExportFileType.valueOf(value.uppercase(Locale.ROOT)))
                    ) {
                        pref.putString(
                            viewModel.application,
                            Gson().toJson(ExportFileType.valueOf(value.uppercase(Locale.ROOT)))
                        )
                    }
                }

                Unit
            }
            2 -> { // NightmodeRoundedButtonView
                var value = arg as Boolean
                val v = target as NightmodeRoundedButtonView

                v.applyNightmode(value)
                Unit
            }
            3 -> { // ExtraSettingsViewModel
                // The Boolean itself is not used; the cast only checks the argument's type.
                arg as Boolean
                val stateHolder = (target as ExtraSettingsViewModel)._uiState
                val previousState = stateHolder.value
                // Replaces the state with a copy whose first constructor field is SettingChanged,
                // so observers of the holder see a new value.
                stateHolder.value = previousState.copy(ExtraSettingsViewModel.UiEvent.SettingChanged)
                Unit
            }
            4 -> { // TalveRaOnboardingVehicleInformationFragment
                var value = arg as String
                val vm = (target as TalveRaOnboardingVehicleInformationFragment).stepViewModel

                // Only the text length is kept. For example, typing "AB" at stepIndex 0 sets
                // stepCount to 2 and loading to true, while clearing to "" at stepIndex 0 sets
                // loading to false.
                val newStepCount = value.length

                if (vm.stepCount != newStepCount) {
                    vm.stepCount = newStepCount
                    vm.loading.value = newStepCount > 0 || vm.stepIndex > 0
                }

                Unit
            }
            5 -> { // NightmodeImageView
                var value = arg as Boolean
                val v = target as NightmodeImageView

                v.updateNightMode(value)

                Unit
            }
            6 -> { // BleDeviceUpdater
                // The comparison (the update filter's test) runs; this callback returns Unit.
                BleDeviceUpdater.isDifferentDeviceType(target as FMDeviceVersion, arg as BleDeviceUpdate)
                Unit
            }
            7 -> { // WhatsNewDialog
                var value = arg as Boolean

                WhatsNewDialog.onNightmodeBusEvent(target as WhatsNewDialog, value)
            }
            8 -> { // MapFragment
                var it = arg as Boolean
                val f = target as MapFragment
                // true selects the dark map mode and false the light one; the map state is
                // refreshed after either.
                if (it) {
                    f.mapController.applyDarkMode()
                } else {
                    f.mapController.applyLightMode()
                }
                f.refreshMapState()
                Unit
            }
            9 -> { // WarningsSettingsViewModel
                var value = arg as Boolean
                var vm =
                    target as WarningsSettingsViewModel

                // The preference is written before refreshUiState, so the refreshed state reads
                // the new value.
                PreferenceKeys.impactAttenuatorVehicleWarningsEnabled.putBoolean(
                    vm.application,
                    value
                )
                vm.refreshUiState()
                Unit
            }
            10 -> { // LicensePlate4411ViewModel
                var plate = arg as LicensePlate4411ViewModel.LicensePlate4411Item
                val vm = target as LicensePlate4411ViewModel

                vm.toggleLicensePlate(plate)
                Unit
            }
            else -> { // HUDActivity
                var value = arg as Int?
                val binding = (target as HUDActivity).binding as HudBindingHolder
                // A null value shows "-". For example, 42 shows "42" in both the primary and
                // secondary value fields.
                binding.primaryLayout.valueText.text = value?.toString() ?: "-"
                binding.secondaryLayout.valueText.text = value?.toString() ?: "-"

                Unit
            }
        }
    }
}
