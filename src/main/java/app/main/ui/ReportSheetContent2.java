/*
 * Composable body for the report bottom sheet. Unless the skip rule applies, it calls FMXTheme
 * with the shared dark-theme flow. The content is a remembered lambda that wraps
 * ReportSheetThemeComposable for the same activity. Trace start and end are paired under the same
 * check.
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

public final class ReportSheetContent2 implements Function2 {
    public final MainActivity activity;

    public ReportSheetContent2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Same skip rule as the other sheet bodies: low mask bits equal to 2 plus a skipping
        // composer keep the last output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2062372033, intValue, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpReportBottomSheetScreen.<anonymous>.<anonymous> (MainActivity.kt:1701)");
            }
            // Unlike NotificationSheetHost, which passes null as FMXTheme's first argument, this
            // call supplies DarkThemeFlow's flow there.
            ThemeKt.FMXTheme(DarkThemeFlow.INSTANCE.getDarkThemeFlow(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-2117842489, true, new ReportSheetThemeComposable(this.activity), composer, 54), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
