/*
 * Holds three shared ComposableLambda instances. Each is built once, during class initialization,
 * around a stateless Function2 singleton, so every caller reuses the same lambda object instead of
 * building a new one on each composition.
 */
package app.settings.warnings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons2 {
    public static final ComposableLambda warningSheetCompactLambda;
    public static final ComposableLambda warningSheetLambda;
    /**
     * Each integer key passed here matches the key that the wrapped lambda passes to
     * traceEventStart. A new entry needs its own distinct key, kept in step on both sides.
     */
    public static final ComposableLambda warningIconLambda = ComposableLambdaKt.composableLambdaInstance(1180761960, false, WarningIconLambda.INSTANCE);

    static {
        WarningSheetLambda warningSheetLambda2 = WarningSheetLambda.INSTANCE;
        warningSheetLambda = ComposableLambdaKt.composableLambdaInstance(-590933636, false, warningSheetLambda2);
        warningSheetCompactLambda = ComposableLambdaKt.composableLambdaInstance(1217654335, false, WarningSheetCompactLambda.INSTANCE);
    }
}
