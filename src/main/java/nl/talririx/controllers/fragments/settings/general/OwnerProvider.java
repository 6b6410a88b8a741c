package nl.talririx.controllers.fragments.settings.general;

import androidx.lifecycle.ViewModelStoreOwner;

import yc.a_2;

import zc.k_2;

/**
 * Passes the produced object through as a ViewModelStoreOwner. The cast fails if the producer
 * returns anything else.
 */
public final class OwnerProvider extends k_2 implements a_2 {
    public final a_2 $ownerProducer;

    public OwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.$ownerProducer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
