/*
 * Composable body that wraps the live speed content of the main activity's base bottom sheet in
 * the app theme, driven by the shared dark-theme flow. When Compose reports no change and allows
 * skipping, the previous output is kept. Otherwise FMXTheme is emitted, and its remembered content
 * lambda renders BottomSheetFlowContent for the stored activity.
 */
package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.wrappers2.ThemeKt;
import kotlin.Unit;
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow;
import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.jvm.functions.Function2;

public final class BottomSheetThemeContent implements Function2 {
    public final MainActivity activity;

    public BottomSheetThemeContent(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(206918730, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpBaseBottomsheetViews.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1183)");
            }
            // This wrapper passes the dark-theme flow as the first theme argument rather than
            // null, so the sheet's theme follows that flow.
            ThemeKt.FMXTheme(DarkThemeFlow.INSTANCE.getDarkThemeFlow(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-304560944, true, new BottomSheetFlowContent(this.activity), composer, 54), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
