/*
 * Sets up the main content compose view by placing MainDimensionsProvider, given the activity,
 * inside AppTheme. The theme receives the shared dark theme flow. The content lambda is remembered
 * under a fixed key, so the same instance is reused across recompositions.
 */
package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow;
import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.fmx.activities.main.MainDimensionsProviderKt;
import app.compose.wrappers2.ThemeKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DarkThemeContentComposable implements Function2 {
    public final MainActivity activity;

    public DarkThemeContentComposable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls are made only while a trace is being recorded, and they are always
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1663819499, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpContentComposeView.<anonymous>.<anonymous> (MainActivity.kt:1864)");
            }
            DarkThemeFlow darkThemeFlow = DarkThemeFlow.INSTANCE;
            // The composer from the theme's content slot is passed straight to
            // MainDimensionsProvider together with the activity; the lambda's changed flags are
            // not forwarded.
            ThemeKt.AppTheme(darkThemeFlow.getDarkThemeFlow(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1159220785, true, (Function2<Composer, Integer, Unit>) (content, changed) -> { MainDimensionsProviderKt.MainDimensionsProvider(this.activity, content, 0); return Unit.INSTANCE; }, composer, 54), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
