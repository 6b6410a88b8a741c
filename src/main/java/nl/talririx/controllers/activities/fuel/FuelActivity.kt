/*
 * Starts MapLibre before any content is composed, so the map inside FuelScreen finds the library
 * ready. It then shows FuelScreen inside FMXTheme, which follows DarkThemeFlow, and passes it the
 * lazily resolved FuelViewModel together with the activity itself.
 */
package nl.talririx.controllers.activities.fuel

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelLazy

import dagger.hilt.android.AndroidEntryPoint

import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

import org.maplibre.android.MapLibre

import app.compose.wrappers2.FMXTheme
import app.compose.effects.ActivityEffects

@AndroidEntryPoint
class FuelActivity : Hilt_FuelActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MapLibre.getInstance(this)

        setContent {
            ActivityEffects()
            val viewModel = viewModels<FuelViewModel>()
            FMXTheme(DarkThemeFlow.darkThemeFlow) {
                FuelScreen(viewModel as ViewModelLazy<*>, this@FuelActivity)
            }
        }
    }
}
