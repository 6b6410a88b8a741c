package nl.talririx.controllers.fragments.settings.advanced;

import mc.d;

import yc.a_2;

import zc.k_2;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the view model store of the lazily resolved owner.
 */
public final class ViewModelStoreProvider extends k_2 implements a_2 {
    public final d lazy;

    public ViewModelStoreProvider(d lazy) {
        super(0);
        this.lazy = lazy;
    }

    /**
     * The store comes from the owner held in lazy, the same object the extras and factory
     * providers use.
     */
    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
    }
}
