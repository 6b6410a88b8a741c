/*
 * Calls the wrapped zero-argument action exactly once per invoke and returns Unit; the switch on
 * kind has four branches that all act alike, so any kind value gives the same result.
 */
package app.ui.wrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiCaseInvoker implements Function0<Unit> {
	public final Function0 action;
	public final int kind;

	public MultiCaseInvoker(Function0 action, int kind) {
		this.kind = kind;
		this.action = action;
	}

	@Override
	public final Unit invoke() {
		switch (this.kind) {
			case 0:
				this.action.invoke();
				return Unit.INSTANCE;
			case 1:
				this.action.invoke();
				return Unit.INSTANCE;
			case 2:
				this.action.invoke();
				return Unit.INSTANCE;
			default:
				this.action.invoke();
				return Unit.INSTANCE;
		}
	}
}
