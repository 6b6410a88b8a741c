/*
 * Static holders that create two composable lambdas once, at class load, with tracking off. Each
 * is keyed with the same number that its wrapped singleton uses as its trace id.
 */
package bottomsheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PermissionSheetLambdas {
   public static final ComposableLambda sheetPreviewLambda;
   public static final ComposableLambda textSheetLambda;

   static {
      sheetPreviewLambda = ComposableLambdaKt.composableLambdaInstance(234707843, false, ProgressIndicatorLambda.INSTANCE);
      textSheetLambda = ComposableLambdaKt.composableLambdaInstance(860270781, false, BottomSheetTextLambda.INSTANCE);
   }
}
