package app.callbacks2;

import androidx.compose.ui.focus.FocusRequester;

import app.map.incidents.TestMeisterItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sequenced lambda: invokes a no-arg callback, then invokes a secondary action.
 */
public final class SequencedAction implements Function0 {

  public final int dispatcher;
  public final Function0 delegate;
  public final Object target;

  /**
   * target must be a TestMeisterItem for dispatcher 0 and a FocusRequester for any other value.
   */
  public SequencedAction(Function0 delegate, Object target, int dispatcher) {
    this.dispatcher = dispatcher;
    this.delegate = delegate;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    // delegate always runs first. If it throws, the second step is never reached.
    switch (dispatcher) {
      case 0:
        // invoke delegate, then the item's own action
        delegate.invoke();
        ((TestMeisterItem) target).getAction().invoke();
        break;
      default:
        // invoke delegate, then focusRequester.restoreFocusedChild()
        delegate.invoke();
        ((androidx.compose.ui.focus.FocusRequester) target).restoreFocusedChild();
        break;
    }
    return Unit.INSTANCE;
  }
}
