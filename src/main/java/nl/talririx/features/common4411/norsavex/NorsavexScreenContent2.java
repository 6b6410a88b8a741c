/*
 * Runs as the Function2 body of a composition. On each call that is not skipped, it reads the
 * dark-theme state and sets the navigation bar colour from the theme's system-bar palette. It then
 * turns on contrast enforcement, calls the activity's SetupScreen, and hands the rest of the
 * content to NorsavexScreenContent under a density whose font scale is fixed at 1. The activity
 * and theme state are held as final fields and passed on unchanged to the inner content.
 */
package nl.talririx.features.common4411.norsavex;

import android.view.Window;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import i1.SystemBarColors;
import i1.SystemBarController;
import i1.SystemBarControllers;

import kotlin.Unit;

import app.theme.ColorResources;
import app.theme.ColorTheme;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.unit.DensityKt;

/**
 * Compose body of the norsavex screen. It colours the navigation bar to match the theme, runs
 * SetupScreen, then renders the content inside a LocalDensity provider.
 */
public final class NorsavexScreenContent2 implements Function2 {
    /**
     * Receiver for SetupScreen, and passed on to the inner content lambda.
     */
    public final NorsavexActivity activity;
    /**
     * Read during composition, so a change of its value recomposes this body and swaps the bar
     * colour.
     */
    public final State<Boolean> darkTheme;

    public NorsavexScreenContent2(NorsavexActivity norsavexActivity, State<Boolean> state) {
        this.activity = norsavexActivity;
        this.darkTheme = state;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two bits of the changed mask equal 2 and the composer permits
        // skipping. For example, a mask of 6 gives 6 & 3 = 2, so the earlier output is kept and
        // nothing below runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only while a trace is active, and each start here is matched by the
            // traceEventEnd at the end of this branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(64307898, intValue, -1, "nl.talririx.features.common4411.norsavex.NorsavexActivity.onCreate.<anonymous>.<anonymous> (NorsavexActivity.kt:85)");
            }
            // Remembered, so the same controller is reused across recompositions instead of being
            // rebuilt each time.
            final SystemBarController controller = SystemBarControllers.remember(composer);
            // Every group start in this block must stay paired with one end. Each theme branch
            // starts and ends two groups (its own and the colour read's), and the outer one ends
            // after the branch, so removing or moving any of them unbalances the composer.
            composer.startReplaceGroup(1739162487);
            if (this.darkTheme.getValue().booleanValue()) {
                composer.startReplaceGroup(394204653);
                composer.startReplaceGroup(394204712); if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
                }
                // Reads the theme colours from the LocalColors composition local, so the colour
                // follows whichever theme an enclosing provider supplies.
                ColorTheme fmxColors = (ColorTheme) composer.consume(ColorResources.LocalColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                // The dark theme takes the dark system-bar colour; the light branch below takes
                // the light one.
                long darkColor = fmxColors.getSurfaceColors().getSystemBars().getDark();
                SystemBarColors.setNavigationBarColor(controller, darkColor, 14);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(394208236);
                composer.startReplaceGroup(394208295); if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
                }
                ColorTheme fmxColors2 = (ColorTheme) composer.consume(ColorResources.LocalColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                long lightColor = fmxColors2.getSurfaceColors().getSystemBars().getLight();
                SystemBarColors.setNavigationBarColor(controller, lightColor, 14);
                composer.endReplaceGroup();
            }
            final Window window = controller.window;
            // The controller may have no window, in which case contrast enforcement is left as it
            // was.
            if (window != null) {
                window.setNavigationBarContrastEnforced(true);
            }
            composer.endReplaceGroup();
            NorsavexActivity norsavexActivity = this.activity;
            // Runs in the same composition and before the content, passing 0 as its changed mask.
            norsavexActivity.SetupScreen(composer, 0);
            ProvidableCompositionLocal<Density> providableCompositionLocal = CompositionLocalsKt.getLocalDensity();
            // Re-provides LocalDensity with the current screen density but a font scale of 1.0, so
            // scaled sizes inside ignore the user's font-size setting. For example, density 2.75
            // with font scale 1.3 becomes 2.75 with 1.0. The inner lambda is remembered under its
            // key, so it is not recreated on each recomposition.
            CompositionLocalKt.CompositionLocalProvider(providableCompositionLocal.provides(DensityKt.Density(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity(), 1.0f)), (Function2) ComposableLambdaKt.rememberComposableLambda(-568420870, true, new NorsavexScreenContent(norsavexActivity, this.darkTheme), composer, 54), composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
