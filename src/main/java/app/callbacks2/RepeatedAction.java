package app.callbacks2;

import la.c0_2;

/**
 * No-arg lambda that invokes its delegate once.
 */
public final class RepeatedAction implements za.a_2 {

  public final int kind;
  public final za.a_2 action;

  public RepeatedAction(za.a_2 action, int i) {
    this.kind = i;
    this.action = action;
  }

  @Override
  public final Object invoke() {
    // Every kind, including unknown values, invokes action exactly once.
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
    return c0_2.a;
  }
}
