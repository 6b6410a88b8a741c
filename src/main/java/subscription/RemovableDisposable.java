package subscription;

import androidx.compose.runtime.DisposableEffectResult;

public final class RemovableDisposable implements DisposableEffectResult {
	public final FlowCollector handle;

	public RemovableDisposable(FlowCollector handle) {
		this.handle = handle;
	}

	@Override
	public final void dispose() {
		this.handle.remove();
	}
}
