/*
 * Composable body that wraps the auto-start permission host content in the app theme for the main
 * activity's bottom sheet. Compose calls invoke with the current composer and a changed-flags
 * mask. When nothing changed and the composer allows skipping, the previous output is kept.
 * Otherwise FMXTheme is emitted with a remembered lambda that builds the host content from the
 * stored activity.
 */
package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.wrappers2.ThemeKt;
import kotlin.Unit;
import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.jvm.functions.Function2;

public final class AutoStartPermissionSheetContent implements Function2 {
    public final MainActivity activity;

    public AutoStartPermissionSheetContent(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        // The low two bits of the mask equal 2 when the caller reports no change. Only in that
        // case, and only while the composer is skipping, is the earlier output reused through
        // skipToGroupEnd. Trace start and end are each called only while a trace is running, so
        // they stay paired.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1771680783, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpAutoStartPermissionBottomSheet.<anonymous>.<anonymous> (MainActivity.kt:1497)");
            }
            // Null is passed as the first theme argument, unlike the base bottom sheet wrapper,
            // which passes the dark-theme flow. The content lambda is remembered, so it keeps its
            // identity across recompositions.
            ThemeKt.FMXTheme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1265613867, true, new AutoStartPermissionHostComposable(this.activity), composer, 54), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
