/*
 * Disposal hook that unregisters a BackPressHandler by calling remove, so the handler stops
 * receiving back presses once the disposable effect ends.
 */
package features.bledevices.composables;

import androidx.compose.runtime.DisposableEffectResult;

public final class BackHandlerDisposable implements DisposableEffectResult {
    public final BackPressHandler callback;

    public BackHandlerDisposable(BackPressHandler backPressHandler) {
        this.callback = backPressHandler;
    }

    @Override
    public final void dispose() {
        this.callback.remove();
    }
}
