package nl.talririx.controllers.fragments.settings.general.autostart;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Handed to the fragment's view-model setup as the store source. It shares its owner lazy with the
 * extras and factory suppliers.
 */
public final class ViewModelStoreSupplier extends Lambda<Object> implements Function0<Object> {
    public final Lazy $owner$delegate;

    public ViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        Object viewModelStore = ((ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
        return viewModelStore;
    }
}
