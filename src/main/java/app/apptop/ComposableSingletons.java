/*
 * Holds one shared composable lambda that draws NorsavexAlertScreen. It is created once in a
 * static field, so every use shares the same instance instead of building a new lambda each time.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import norsavex.NorsavexAlertScreenKt;

public final class ComposableSingletons {
    /**
     * The key 197906264 is the same number used for the trace event in invoke; false is the
     * lambda's tracked argument.
     */
    public static final ComposableLambda topContentLambda = ComposableLambdaKt.composableLambdaInstance(197906264, false, SingletonLambda.instance);

    public static final class SingletonLambda implements Function2 {
        public static final SingletonLambda instance = new SingletonLambda();

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changedArg).intValue();
            // When the two lowest change bits equal 2 and the composer is allowed to skip, the
            // whole body is skipped and Unit is returned.
            if ((intValue & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    // Trace start and end are paired and only emitted while a trace is in
                    // progress.
                    ComposerKt.traceEventStart(197906264, intValue, -1, "nl.talririx.fmx.composables.apptop.ComposableSingletons$AppTopContentKt.lambda-1.<anonymous> (AppTopContent.kt:273)");
                }
                NorsavexAlertScreenKt.NorsavexAlertScreen(0, composer, null);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    // This return comes after the trace end event; without tracing, control falls
                    // through to the same Unit result below.
                    return Unit.INSTANCE;
                }
            }
            Unit unit = Unit.INSTANCE;
            return unit;
        }
    }
}
