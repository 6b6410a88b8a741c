/*
 * Runs the wrapped action once and returns Unit; kind picks a switch branch, but every branch,
 * including default, does the same thing.
 */
package app.ui.wrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DualCaseInvoker implements Function0 {
	public final Function0 action;
	public final int kind;

	public DualCaseInvoker(Function0 action, int kind) {
		this.kind = kind;
		this.action = action;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				this.action.invoke();
				return Unit.INSTANCE;
			case 1:
				this.action.invoke();
				return Unit.INSTANCE;
			default:
				this.action.invoke();
				return Unit.INSTANCE;
		}
	}
}
