/*
 * Removes the wrapped SettingsListenerRegistration when Compose disposes the effect that returned
 * this result, so the listener lives only as long as that effect.
 */
package settings.general;

import androidx.compose.runtime.DisposableEffectResult;

public final class ListenerDisposable implements DisposableEffectResult
{
    public final SettingsListenerRegistration $listenerRegistration;

    public ListenerDisposable(SettingsListenerRegistration listenerRegistration)
    {
        this.$listenerRegistration = listenerRegistration;
    }

    @Override
    public final void dispose()
    {
        this.$listenerRegistration.remove();
    }
}
