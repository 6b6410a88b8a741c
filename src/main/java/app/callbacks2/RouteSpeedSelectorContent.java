/*
 * Singleton composable body that shows TestMeisterDemoRouteSpeed with an initial value of 100 and
 * a callback remembered in the composition. When changed & 0x3 is 2 and the composer is skipping,
 * it jumps to the group end and renders nothing.
 */
package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RouteSpeedSelectorContent implements Function2 {
  public static final RouteSpeedSelectorContent INSTANCE = new RouteSpeedSelectorContent();

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    int changed = ((Number) changedArg).intValue();
    if (((changed & 0x3) != 2 || !composer.getSkipping())) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-897112055, changed, -1, "nl.talririx.fmx.composables.testMeister.ComposableSingletons$TestMeisterDemoRouteSpeedKt.lambda-2.<anonymous> (TestMeisterDemoRouteSpeed.kt:73)");
      }

      // Remember the speed callback across recompositions
      composer.startReplaceGroup(1239725292);
      Object speed = composer.rememberedValue();
      // On the first composition the slot holds the Empty marker, so a new ProLambda(0) is created
      // and stored. Later recompositions read back that same instance, which keeps the callback
      // identity stable across runs.
      if (speed == Composer.Companion.getEmpty()) {
        speed = new ProLambda(0);
        composer.updateRememberedValue(speed);
      }
      Function1 onSpeedChange = (Function1) speed;
      // The replace group must close before the composable call so that the remembered slot stays
      // inside the group opened above it.
      composer.endReplaceGroup();

      TestMeisterDemoRouteSpeedKt.TestMeisterDemoRouteSpeed(100, onSpeedChange, composer, 6 | 48);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
