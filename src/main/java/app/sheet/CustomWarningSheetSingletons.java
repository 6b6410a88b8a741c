/*
 * Holds one shared composable lambda that only opens and closes an optional trace section when
 * run, and draws nothing. The static initializer wraps the single SheetLambda instance once, so
 * every use shares it.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class CustomWarningSheetSingletons {

    public static final ComposableLambda sheetLambda;

    public static final class SheetLambda implements Function2 {
        public static final SheetLambda instance = new SheetLambda();

        @Override
        public final Object invoke(Object o, Object obj) {
            Composer composer = (Composer) o;
            int intValue = ((Number) obj).intValue();
            // When the low two bits equal 2, no input has changed. If the composer is also
            // skipping, the body is passed over through skipToGroupEnd.
            if ((intValue & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1556540190, intValue, -1, "nl.talririx.fmx.composables.bottomsheet.custom_warning.ComposableSingletons$CustomWarningBottomSheetKt.lambda-1.<anonymous> (CustomWarningBottomSheet.kt:76)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    static {
        // Built once at class load with tracking off (false), so the same instance is reused
        // instead of being recreated.
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1556540190, false, SheetLambda.instance);
        sheetLambda = composableLambdaInstance;
    }
}
