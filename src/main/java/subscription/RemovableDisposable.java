/*
 * Wraps an OnBackPressedCallback as a DisposableEffect result, so leaving the composition
 * unregisters the callback through remove().
 */
package subscription;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.DisposableEffectResult;

public final class RemovableDisposable implements DisposableEffectResult {
	public final OnBackPressedCallback handle;

	public RemovableDisposable(OnBackPressedCallback handle) {
		this.handle = handle;
	}

	@Override
	public final void dispose() {
		this.handle.remove();
	}
}
