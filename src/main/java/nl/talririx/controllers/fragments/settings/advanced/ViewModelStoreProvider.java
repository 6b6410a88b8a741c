/*
 * Returns the view model store of an owner held in a shared Lazy. The first invoke resolves the
 * owner, and later calls, here or by any other holder of the same Lazy, reuse it.
 */
package nl.talririx.controllers.fragments.settings.advanced;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the view model store of the lazily resolved owner.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy lazy;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
    }
}
