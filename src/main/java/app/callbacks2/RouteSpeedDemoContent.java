/*
 * Singleton composable body that renders SliderComposables.DefaultThumb with 0 and a null last
 * argument. It brackets that call with trace events only while tracing is active.
 */
package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.buttons.SliderComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteSpeedDemoContent implements Function2 {
  public static final RouteSpeedDemoContent INSTANCE = new RouteSpeedDemoContent();

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    int changed = ((Number) changedArg).intValue();
    // The body is skipped only when both conditions hold. With changed 2 and a skipping composer
    // it calls skipToGroupEnd; with changed 0, 1 or 3 it always renders.
    if (((changed & 0x3) != 2 || !composer.getSkipping())) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1570510123, changed, -1, "nl.talririx.fmx.composables.testMeister.ComposableSingletons$TestMeisterDemoRouteSpeedKt.lambda-1.<anonymous> (TestMeisterDemoRouteSpeed.kt:59)");
      }

      SliderComposables.DefaultThumb(0, composer, null);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
