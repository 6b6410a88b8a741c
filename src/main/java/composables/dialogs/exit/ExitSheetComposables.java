/*
 * Holds the exit sheet's three fixed composable bodies, each wrapped once at class load by
 * composableLambdaInstance. Each wrapper uses the same key its body traces under, so callers share
 * one instance per body instead of building new ones.
 */
package composables.dialogs.exit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: ExitAlertModalBottomSheet.kt */
public final class ExitSheetComposables {
    /**
     * The false argument creates each wrapper untracked.
     */
    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(-428015651, false, EmptyContentLambda.INSTANCE);
    public static final ComposableLambda lambda_2 = ComposableLambdaKt.composableLambdaInstance(-2028432394, false, CancelButtonTextLambda.INSTANCE);
    public static final ComposableLambda lambda_3 = ComposableLambdaKt.composableLambdaInstance(1692485590, false, CancelButtonTextLargeLambda.INSTANCE);

    /** The names ExitAlertModalBottomSheet reads them by: the empty drag handle and the two cancel labels. */
    public static final ComposableLambda emptyContentLambda = lambda_1;
    public static final ComposableLambda cancelButtonText = lambda_2;
    public static final ComposableLambda cancelButtonTextLarge = lambda_3;
}
