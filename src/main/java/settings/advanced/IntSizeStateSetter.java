package settings.advanced;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores each reported IntSize into state; both kinds behave the same.
 */
public final class IntSizeStateSetter implements Function1 {
	public final MutableState state;
	public final int kind;

	public IntSizeStateSetter(MutableState state, int kind) {
		this.kind = kind;
		this.state = state;
	}

	@Override
	public final Object invoke(Object p1) {
		MutableState mutableState = this.state;
		// The reported size is stored as it came (the same packed width and height).
		IntSize size = (IntSize) p1;
		switch (kind) {
			case 0:
				mutableState.setValue(size);
				return Unit.INSTANCE;
			default:
				mutableState.setValue(size);
				return Unit.INSTANCE;
		}
	}
}
