/*
 * Composable body for the main activity's content compose view that wraps the report button
 * content in the app theme, passing null as the first theme argument. It follows the usual skip
 * check: when the mask reports no change and the composer is skipping, the previous output is
 * reused. Otherwise the theme is emitted around ContentReportButtonContent.
 */
package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.wrappers2.ThemeKt;
import kotlin.Unit;
import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.jvm.functions.Function2;

public final class ContentComposeViewContent implements Function2 {
    public final MainActivity activity;

    public ContentComposeViewContent(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1448130262, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpContentComposeView.<anonymous>.<anonymous> (MainActivity.kt:1970)");
            }
            // The content lambda is remembered, so recompositions keep one composable lambda
            // instance and only update its block with the new ContentReportButtonContent.
            ThemeKt.FMXTheme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1952728976, true, new ContentReportButtonContent(this.activity), composer, 54), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
