package nl.talririx.controllers.fragments.settings.advanced;

import androidx.lifecycle.ViewModelStoreOwner;

import yc.a_2;

import zc.k_2;

/**
 * Supplies the view model store owner produced by the given owner provider.
 */
public final class ViewModelStoreOwnerProvider extends k_2 implements a_2 {
    public final a_2 ownerProvider;

    public ViewModelStoreOwnerProvider(FragmentOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    /**
     * Throws ClassCastException if the wrapped provider returns something that is not a
     * ViewModelStoreOwner.
     */
    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner)this.ownerProvider.invoke();
    }
}
