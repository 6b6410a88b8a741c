/*
 * Supplies the ViewModelStore that holds the ProStatusViewModel. It takes the store straight from
 * the owner the shared Lazy yields, so the view model lives as long as that owner's store.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Lazy $owner$delegate;

    public ViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // getValue resolves the shared owner Lazy, and the cast expects that value to be a
        // ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
        return viewModelStore;
    }
}
