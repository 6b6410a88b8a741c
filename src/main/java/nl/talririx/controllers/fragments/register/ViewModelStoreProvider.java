/*
 * Returns the ViewModelStore of the owner held in a shared Lazy, resolving that owner on first
 * access.
 */
package nl.talririx.controllers.fragments.register;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        // The Lazy's value must be a ViewModelStoreOwner, or the cast throws.
        return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
    }
}
