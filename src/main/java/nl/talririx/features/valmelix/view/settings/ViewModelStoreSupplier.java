/*
 * Returns the ViewModelStore of the owner held in ownerLazy, forcing that Lazy on first invoke; a
 * value that is not a ViewModelStoreOwner throws ClassCastException.
 */
package nl.talririx.features.valmelix.view.settings;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final
class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }
}
