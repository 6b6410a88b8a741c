package nl.talririx.controllers.fragments.settings.general.vehicle;

import androidx.lifecycle.ViewModelStoreOwner;

import zc.k_2;

public final class ViewModelStoreOwnerProvider extends k_2 implements yc.a_2 {
    @Override
    public final Object invoke() {
        // A result that is not a ViewModelStoreOwner throws ClassCastException here.
        return (ViewModelStoreOwner) this.provider.invoke();
    }

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }


    public final yc.a_2 provider;
}
