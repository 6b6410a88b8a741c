/*
 * Returns the ViewModelStore of the owner held by the lazy, which resolves that owner on first use
 * and reuses it after that.
 */
package nl.talririx.controllers.fragments.settings.general.vehicle;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
    }

    public ViewModelStoreProvider(Lazy lazy2) {
        super(0);
        this.lazy = lazy2;
    }


    public final Lazy lazy;
}
