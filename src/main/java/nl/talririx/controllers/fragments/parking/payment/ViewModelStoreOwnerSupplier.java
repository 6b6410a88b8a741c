/*
 * Turns the fragment producer into a ViewModelStoreOwner by casting its result; the fragment
 * constructor wraps this supplier in a Lazy, so the cast runs once.
 */
package nl.talririx.controllers.fragments.parking.payment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final Function0 $ownerProducer;

    public ViewModelStoreOwnerSupplier(FragmentSupplier fragmentSupplier) {
        super(0);
        this.$ownerProducer = fragmentSupplier;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // A producer whose result is not a ViewModelStoreOwner fails here with ClassCastException.
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
