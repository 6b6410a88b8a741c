/*
 * Wraps a target object and an integer kind as a no-argument function. When invoked, it casts the
 * target to the type that kind expects and runs one fixed action on it. A kind paired with the
 * wrong target type throws ClassCastException only at call time, not at construction. Some kinds
 * return a value (a sensor manager, a map source, a dimension, a manager instance, a resolved
 * language), while action kinds return Unit, so callers needing a result must know which kind they
 * built.
 */
package app.ble.service

import android.content.Intent
import android.content.res.Resources
import android.view.View
import org.maplibre.geojson.FeatureCollection
import androidx.compose.runtime.MutableState
import app.binding.LicensePlateFormBinding
import app.dispatch3.AlertedReportsMapController
import app.map.incidents.TestMeisterViewModel
import app.notification.PreferenceKeys
import app.util.createConfettiEmitter
import app.util.getSensorManager
import com.google.android.gms.maps.model.LatLng
import app.language.Language
import nl.talririx.R
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingOverviewFragment
import nl.talririx.fmcore.views.extension.ModalViewScrollView
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.managers.ble.BleDeviceUpdater
import org.maplibre.android.style.sources.GeoJsonSource
import settings.advanced.ExtraSettingsViewModel
import settings.sound.SpeechAndSoundPacksViewModel
import text.Analytics
import quaradex.TripDetailViewModel
import quaradex.QuaraDexFragment

// Runs one of several small no-argument callbacks on [target], selected by [kind].
class UiActionBlock(val target: Any?, val kind: Int) : Function0<Any?> {
    /**
     * Kinds 0 through 11 are matched explicitly; every other value, including negatives, falls to
     * the else branch, which treats target as a Language.
     */
    override operator fun invoke(): Any? = when(kind) {
        0 -> (target as BleDeviceService).context.`getSensorManager`()

        1 -> {
            // The preference is written to false first and the UI refresh runs afterwards, so the
            // refresh runs after the change is made.
            PreferenceKeys.timeToGreenExtraLocked.`putBoolean`(
                (target as ExtraSettingsViewModel).application,
                false,
            )
            // The cast on the line above smart-casts target, so it is used here as
            // ExtraSettingsViewModel without casting again.
            target.updateUIState()
            Unit
        }
        // postValue delivers the new mode to observers later on the main thread rather than
        // setting it immediately.
        2 -> {
            (target as QuaraDexFragment).overviewViewModel.mode.postValue(TripDetailViewModel.Mode.SELECTING)
            Unit
        }
        3 -> {
            val view = (target as View)
            // The tap is logged with an empty parameter map before the onboarding screen is
            // launched.
            `Analytics`.`logEvent`(view.context, "achievement_action_login_button_tapped", emptyMap())
            run {
                val intent = Intent(view.context, OnboardingActivity::class.java)
                // Both the extra key and its value are plain strings, so they must match exactly
                // what the launched activity reads.
                intent.putExtra("extra_navigate_to", "navigate_to_login")
                view.context.startActivity(intent)
            }
            Unit
        }
        4 -> {
            val f = (target as ModalViewScrollView)
            // The view's current y position becomes the drag offset.
            f.dragOffset = f.y
            Unit
        }

        5 -> {
            val binding =
                ((target as TalveRaOnboardingOverviewFragment).binding as LicensePlateFormBinding?)
            // The binding is cast as nullable, so the confetti is skipped when the fragment has no
            // binding.
            if (binding != null) {
                binding.formLayout.createConfettiEmitter().animate()
            }
            Unit
        }
        // The source id is the controller's layer prefix plus a fixed suffix; for example, prefix
        // "a" gives "a-wdw-line-border-source". The source starts with an empty feature
        // collection.
        6 -> GeoJsonSource("${(target as AlertedReportsMapController).layerPrefix}-wdw-line-border-source",
            FeatureCollection.fromFeatures(ArrayList()))

        // Returns the manager obtained for the updater's context rather than Unit.
        7 -> BleDeviceManager.getInstance((target as BleDeviceUpdater).context)

        // getDimension returns the collapsed content height already converted to pixels, as a
        // Float.
        8 -> (target as Resources).`getDimension`(R.dimen.content_height_collapsed)
        9 -> {
            ((target as SpeechAndSoundPacksViewModel).refreshSoundState())
            Unit
        }

        // Runs the speed camera test between a fixed pair of coordinates.
        10 -> {
            (target as TestMeisterViewModel).runSpeedCamTest(
                LatLng(
                    51.492892,
                    4.737742),
                LatLng(51.455757, 4.712152),
            )
            Unit
        }

        // The generic cast is unchecked, so any MutableState is accepted; its held value is reset
        // to null.
        11 -> {
            (target as MutableState<Any?>).value = null
            Unit
        }

        else -> Language.resolveLanguage(target as Language)
    }
}
