/*
 * Single shared composable callback that supplies window insets for the warning sheet. It always
 * returns insets of zero on all four sides, wrapped in a replace group and an optional trace
 * section.
 */
package app.sheet;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class SheetInsetsProvider implements Function2 {
    public static final SheetInsetsProvider instance = new SheetInsetsProvider();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // startReplaceGroup must be paired with endReplaceGroup before returning, or the
        // composer's group stack goes out of balance.
        composer.startReplaceGroup(-1753553902);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1753553902, intValue, -1, "nl.talririx.fmx.composables.bottomsheet.custom_warning.CustomWarningBottomSheet.<anonymous>.<anonymous> (CustomWarningBottomSheet.kt:77)");
        }
        // All four sides are zero, so these insets give the sheet content no system-bar padding.
        WindowInsets windowInsetsWindowInsets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return windowInsetsWindowInsets;
    }
}
