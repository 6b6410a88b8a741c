package nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle;

import mc.d;

import yc.a_2;

import zc.k_2;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the view model store of the owner shared with the extras and factory suppliers.
 */
public final class ViewModelStoreSupplier extends k_2 implements a_2 {

    public final d owner;

    public ViewModelStoreSupplier(d owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
