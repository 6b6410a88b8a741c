/*
 * Composable body that emits no UI, only the optional trace markers. It is registered in
 * ExitSheetComposables as lambda_1 under the same key it traces with.
 */
package composables.dialogs.exit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: ExitAlertModalBottomSheet.kt */
public final class EmptyContentLambda implements Function2 {
    public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

    public EmptyContentLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Even with nothing to draw, the usual skip check still runs, and skipToGroupEnd moves the
        // composer past the group on a skippable pass.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-428015651, changed, -1, "nl.talririx.fmx.composables.dialogs.exit.ComposableSingletons$ExitAlertModalBottomSheetKt.lambda-1.<anonymous> (ExitAlertModalBottomSheet.kt:56)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
