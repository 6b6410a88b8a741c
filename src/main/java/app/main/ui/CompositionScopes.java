package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import kotlinx.coroutines.CoroutineScope;

/**
 * What rememberCoroutineScope() does once no scope is remembered in the slot: wraps the
 * composition's scope in its canceller (cancelled when the composition forgets it) and remembers it.
 */
public final class CompositionScopes {
    private CompositionScopes() {
    }

    public static CompositionScopedCoroutineScopeCanceller remember(CoroutineScope scope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
        composer.updateRememberedValue(canceller);
        return canceller;
    }
}
