/*
 * A composable that renders BriviNoComposable, built from the activity and the shared integer
 * flag, inside FMXTheme, which is given the dark theme flow.
 */
package app.main.ui

import androidx.compose.runtime.Composable
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import nl.talririx.fmx.activities.main.MainActivity
import kotlin.jvm.internal.Ref

class DeviceItemUpdater(
    private val activity: MainActivity,
    private val flag: Ref.IntRef,
) {
    @Composable
    fun invoke() {
        // The theme observes the dark theme flow itself
        FMXTheme(DarkThemeFlow.darkThemeFlow) {
            BriviNoComposable(activity, flag)()
        }
    }
}
