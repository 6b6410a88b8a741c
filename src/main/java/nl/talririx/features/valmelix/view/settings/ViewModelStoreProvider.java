/*
 * Reads the owner from the shared Lazy on each invoke and returns that owner's ViewModelStore; the
 * cast throws ClassCastException if the Lazy holds anything other than a ViewModelStoreOwner.
 */
package nl.talririx.features.valmelix.view.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy ownerDelegate;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.ownerDelegate = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.ownerDelegate.getValue()).getViewModelStore();
    }
}
