/*
 * Picks a corner radius, shadow alpha and top padding from the view model's screen size, then
 * draws a rounded shadow box with those values.
 */
package nl.talririx.fmx.activities.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.theme2.DimensLocals.LocalDimens as DimensLocals
import app.main.ui.RoundedShadowBox

/**
 * Screen overlay whose dimensions follow the current screen size,
 * drawn with a font scale of 1.
 */
@Composable
fun MainDimensionsProvider(activity: MainActivity) {
    // collectAsState subscribes to the screen-size flow, so each new value recomposes this
    // function and re-runs the three lookups below.
    val screenSize = activity.mainViewModel.screenSize.collectAsState().value

    // Radius comes from the theme's dimension locals: Idle and Route2 use horizontal padding,
    // Overview and Favorites use the medium radius, and Closed, Detail and any other state use
    // sizes.size.
    val cornerRadius =
        when (screenSize) {
            MainViewModel.ScreenSize.Idle         -> DimensLocals.current.sizes.padding.horizontal
            MainViewModel.ScreenSize.Overview     -> DimensLocals.current.sizes.radius.medium
            MainViewModel.ScreenSize.Closed       -> DimensLocals.current.sizes.size
            MainViewModel.ScreenSize.Route2       -> DimensLocals.current.sizes.padding.horizontal
            MainViewModel.ScreenSize.Favorites    -> DimensLocals.current.sizes.radius.medium
            is MainViewModel.ScreenSize.Detail    -> DimensLocals.current.sizes.size
            else                                  -> DimensLocals.current.sizes.size
        }
    // Only Closed and Overview dim the shadow to 0.1; every other state, Detail included, gets
    // 0.3.
    val alpha =
        when (screenSize) {
            MainViewModel.ScreenSize.Closed   -> 0.1f
            MainViewModel.ScreenSize.Overview -> 0.1f
            else                              -> 0.3f
        }
    // For example, a Detail state ends up with sizes.size radius, 0.3 alpha and no top padding,
    // while Closed gives sizes.size, 0.1 and 20.dp.
    val topPadding =
        when (screenSize) {
            MainViewModel.ScreenSize.Idle         -> 50.dp
            MainViewModel.ScreenSize.Overview     -> 20.dp
            MainViewModel.ScreenSize.Closed       -> 20.dp
            MainViewModel.ScreenSize.Route2       -> 50.dp
            MainViewModel.ScreenSize.Favorites    -> 20.dp
            is MainViewModel.ScreenSize.Detail    -> 0.dp
            else                                  -> 50.dp
        }

    val configuration = LocalConfiguration.current

    // Density passes through unchanged, so dp sizes stay the same while sp text no longer follows
    // the user's font setting.
    CompositionLocalProvider(
        LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f)
    ) {
        RoundedShadowBox(configuration, topPadding, cornerRadius, alpha)
    }
}
