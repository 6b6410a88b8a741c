package nl.talririx.controllers.fragments.settings.general;

import mc.d;

import yc.a_2;

import zc.k_2;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Returns the view model store of the shared owner, so the view model is kept in that owner's
 * store.
 */
public final class ViewModelStoreProvider extends k_2 implements a_2 {
    public final d $owner$delegate;

    public ViewModelStoreProvider(d lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
    }
}
