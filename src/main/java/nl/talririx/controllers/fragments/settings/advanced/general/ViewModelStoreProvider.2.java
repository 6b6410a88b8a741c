package nl.talririx.controllers.fragments.settings.advanced.general;

import core.Lazy;

import functions.Function0;

import jvm.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the view model store of the owner held by the lazy.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
    }

}
