/*
 * Renders the report bottom sheet at full size, pinned to the bottom, with the font scale fixed at
 * 1, after posting the current theme colors to the view model. It also implements Function2, so
 * callers holding only a composer and change flags can invoke the same content.
 */
package app.main.ui

import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.report.sheet.ReportBottomSheetScreen
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmx.activities.main.MainActivity

class ReportSheetThemeComposable(private val activity: MainActivity) : Function2<Any?, Any?, Any?> {
    @Composable
    operator fun invoke() {
        // Runs on every composition, so each recomposition posts the colors again.
        activity.mainViewModel.colors.postValue(FMXTheme.colors)
        val density = LocalDensity.current
        CompositionLocalProvider(LocalDensity provides Density(density.density, 1f)) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                ReportBottomSheetScreen(
                    modifier = Modifier,
                    reportBottomSheetViewModel = activity.routePlannerViewModel.value,
                )
            }
        }
    }

    /** The compiled lambda form that ReportSheetContent2 hands to rememberComposableLambda: the composer and its change flags. */
    private val content: @Composable () -> Unit = { this() }

    /**
     * Casts the arguments to Composer and Int; any other types end in a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
}
