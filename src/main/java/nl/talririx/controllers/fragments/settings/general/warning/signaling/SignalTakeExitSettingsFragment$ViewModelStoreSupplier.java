/*
 * Provides the ViewModelStore that holds the take-exit view model: it reads the owner from the
 * lazy, which resolves it on first access, and returns that owner's store. The value must be a
 * ViewModelStoreOwner or the cast fails.
 */
package nl.talririx.controllers.fragments.settings.general.warning.signaling;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class SignalTakeExitSettingsFragment$ViewModelStoreSupplier extends Lambda implements Function0 {

    public final Lazy lazy;

    public SignalTakeExitSettingsFragment$ViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
    }
}
