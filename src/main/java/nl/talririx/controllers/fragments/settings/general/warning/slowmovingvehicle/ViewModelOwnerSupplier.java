package nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle;

import androidx.lifecycle.ViewModelStoreOwner;

import yc.a_2;

import zc.k_2;

public final class ViewModelOwnerSupplier extends k_2 implements a_2 {

    public final a_2 fragmentSupplier;

    public ViewModelOwnerSupplier(FragmentSupplier fragmentSupplier) {
        super(0);
        this.fragmentSupplier = fragmentSupplier;
    }

    @Override
    public final Object invoke() {
        // A fragment that is not a ViewModelStoreOwner fails here with ClassCastException when
        // invoked.
        return (ViewModelStoreOwner) this.fragmentSupplier.invoke();
    }
}
