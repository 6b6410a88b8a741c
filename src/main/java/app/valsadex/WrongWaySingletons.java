/*
 * Holds the three wrong-way composable bodies as ComposableLambda objects created once at class
 * load. Each is keyed by the same number its body uses for trace events and is marked as not
 * tracked.
 */
package app.valsadex;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class WrongWaySingletons {
    public static final ComposableLambda imageLambda = ComposableLambdaKt.composableLambdaInstance(-1645891849, false, WrongWayImageLambda.INSTANCE);
    public static final ComposableLambda screenLambda = ComposableLambdaKt.composableLambdaInstance(-497897313, false, WrongWayScreenLambda.INSTANCE);
    public static final ComposableLambda altScreenLambda = ComposableLambdaKt.composableLambdaInstance(1715260084, false, WrongWayAltScreenLambda.INSTANCE);
}
