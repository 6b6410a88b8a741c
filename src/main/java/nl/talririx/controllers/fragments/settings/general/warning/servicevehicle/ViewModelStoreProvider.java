/*
 * Returns the ViewModelStore that holds the fragment's ViewModel, read from the owner in the
 * shared Lazy each time invoke runs.
 */
package nl.talririx.controllers.fragments.settings.general.warning.servicevehicle;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Lazy viewModelStoreOwner;

    @Override
    public final Object invoke() {
        // getValue resolves the owner; the cast requires the Lazy to hold a ViewModelStoreOwner,
        // and a Fragment throws from getViewModelStore if it is detached.
        return ((ViewModelStoreOwner) viewModelStoreOwner.getValue()).getViewModelStore();
    }

    public ViewModelStoreProvider(Lazy viewModelStoreOwner) {
        super(0);
        this.viewModelStoreOwner = viewModelStoreOwner;
    }


}
