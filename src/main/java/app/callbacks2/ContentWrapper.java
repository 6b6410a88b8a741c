/*
 * Stores an int and a Function1 so the Compose runtime can rerun TestMeisterDemoRouteSpeed during
 * recomposition. invoke takes the Composer from its first argument and ignores the second.
 */
package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content wrapper that recomposes
 * {@code TestMeisterDemoRouteSpeedKt.TestMeisterDemoRouteSpeed} with its captured arguments.
 */
public final class ContentWrapper implements Function2 {

  public final int initText;
  public final Function1 onValue;
  public final int changed;

  /**
   * The parameter order here is initText, changed, onValue. invoke passes initText and onValue on
   * without changed in between, so callers must keep this order straight.
   */
  public ContentWrapper(int initText, int changed, Function1 onValue) {
    this.initText = initText;
    this.onValue = onValue;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
    TestMeisterDemoRouteSpeedKt.TestMeisterDemoRouteSpeed(
        initText, onValue, composer, updatedChanged);
    return Unit.INSTANCE;
  }
}
