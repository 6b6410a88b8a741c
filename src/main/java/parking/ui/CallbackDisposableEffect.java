/*
 * Adapts a callback to DisposableEffectResult, so the callback runs when Compose disposes the
 * effect.
 */
package parking.ui;

import androidx.compose.runtime.DisposableEffectResult;

import norsavex.ActionLambda3;

public final class CallbackDisposableEffect implements DisposableEffectResult {
    public final ActionLambda3 callback;

    public CallbackDisposableEffect(ActionLambda3 actionLambda3) {
        this.callback = actionLambda3;
    }

    @Override
    public void dispose() {
        this.callback.invoke();
    }
}
