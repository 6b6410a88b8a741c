/*
 * Casts the result of the wrapped supplier to ViewModelStoreOwner. The cast throws
 * ClassCastException if the supplied object is not one; Fragment is one.
 */
package nl.talririx.controllers.fragments.about;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerSupplier extends Lambda implements Function0 {
    public final Function0 supplier;

    public ViewModelOwnerSupplier(FragmentSupplier function0) {
        super(0);
        this.supplier = function0;
    }

    @Override
    public final Object invoke() {
        // Called once, through the lazy, which caches the owner for the other suppliers.
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
