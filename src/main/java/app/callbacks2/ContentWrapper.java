package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import la.c0_2;

/**
 * Composable content wrapper that recomposes
 * {@code TestMeisterDemoRouteSpeedKt.TestMeisterDemoRouteSpeed} with its captured arguments.
 */
public final class ContentWrapper implements za.p_2 {

  public final int initText;
  public final za.l onValue;
  public final int changed;

  /**
   * changed is the second constructor argument and onValue the last, unlike the order used in the
   * call.
   */
  public ContentWrapper(int initText, int changed, za.l onValue) {
    this.initText = initText;
    this.onValue = onValue;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    // Setting bit 0 forces the restarted TestMeisterDemoRouteSpeed call instead of letting it
    // skip.
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
    TestMeisterDemoRouteSpeedKt.TestMeisterDemoRouteSpeed(
        initText, onValue, composer, updatedChanged);
    return c0_2.a;
  }
}
