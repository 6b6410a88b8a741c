/*
 * Wraps a Function0 and calls it once per invoke, then returns Unit. Kind 0, kind 1 and every
 * other value all take the same path, so kind has no effect on behaviour.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-arg lambda that invokes its delegate once.
 */
public final class RepeatedAction implements Function0 {

  public final int kind;
  public final Function0 action;

  public RepeatedAction(Function0 action, int kind) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        action.invoke();
        break;
      case 1:
        action.invoke();
        break;
      default:
        action.invoke();
        break;
    }
    return Unit.INSTANCE;
  }
}
