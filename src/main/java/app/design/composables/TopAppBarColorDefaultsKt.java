/*
 * Builds the TopAppBarColors used by DefaultTopAppBar. The container colour is either the given
 * colour or the theme's primary background, and the icon and title colours come from the theme's
 * surface and onSurface values.
 */
package app.design.composables;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.compose.wrappers2.AppTheme;
import app.theme.ColorResources;
import app.theme.ColorTheme;
import app.theme.ThemeReads;

public final class TopAppBarColorDefaultsKt {

    @Composable
    public static final TopAppBarColors defaultTopAppBarColors(Color color, Composer composer, int defaults) {
        composer.startReplaceGroup(-951464081);
        // Default bit 1 discards whatever colour was passed, which sends the code down the theme
        // path.
        if ((defaults & 1) != 0) {
            color = null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-951464081, 0, -1, "com.example.design_lib.composables.defaults.defaultTopAppBarColor (ColorDefaults.kt:12)");
        }
        TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
        composer.startReplaceGroup(-574773460);
        long containerColor;
        // Only the null branch reads the theme colours. It sits in its own replace group, nested
        // inside the one opened above, so switching branches changes only that group.
        if (color == null) {
            composer.startReplaceGroup(-1728809788);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1728809788, 6, -1, "com.example.design_lib.themes.AppTheme.<get-colors> (Theme.kt:90)");
            }
            ColorTheme themeColors = composer.consume(ColorResources.localColors);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            containerColor = themeColors.getScheme().getBackground().getPrimary();
        } else {
            containerColor = color.unbox_impl();
        }
        composer.endReplaceGroup();
        // The 0L argument with default mask 2 leaves the second colour to the library. Navigation
        // and action icons share the surface primary colour, and the title colour comes from
        // ThemeReads.onSurfaceColor.
        TopAppBarColors topAppBarColors = topAppBarDefaults.topAppBarColors_zjMxDiM(containerColor, 0L, AppTheme.current(composer, 6).getScheme().getSurface().getPrimary(), ThemeReads.onSurfaceColor(composer, 6), AppTheme.current(composer, 6).getScheme().getSurface().getPrimary(), composer, TopAppBarDefaults.$stable << 15, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return topAppBarColors;
    }
}
