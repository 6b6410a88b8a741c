/*
 * Supplies the ViewModelStore of the shared, lazily resolved owner, which for this fragment is the
 * fragment's own store, so the view model is kept in that store.
 */
package nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {

    public final Lazy owner;

    public ViewModelStoreSupplier(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
