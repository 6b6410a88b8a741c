package nl.talririx.controllers.fragments.settings.general.vehicle;

import mc.d;

import zc.k_2;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the view model store, taken from the owner held by the shared lazy.
 */
public final class ViewModelStoreProvider extends k_2 implements yc.a_2 {
    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
    }

    public ViewModelStoreProvider(d lazy2) {
        super(0);
        this.lazy = lazy2;
    }


    public final d lazy;
}
