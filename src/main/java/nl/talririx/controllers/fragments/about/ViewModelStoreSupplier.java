/*
 * Gives the ViewModelStore of the shared owner, which decides where the view model is kept and how
 * long it lives.
 */
package nl.talririx.controllers.fragments.about;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy owner;

    public ViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        // getValue resolves the owner on first use and reuses it afterwards.
        return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
    }
}
