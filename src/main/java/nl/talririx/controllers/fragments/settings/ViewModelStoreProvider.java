/*
 * Supplies the ViewModelStore of the lazily resolved owner. This decides where the view model is
 * kept and how long it lives, for example in the fragment's own store when the owner is the
 * fragment.
 */
package nl.talririx.controllers.fragments.settings;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy $owner;

    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.$owner = ownerLazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.$owner.getValue()).getViewModelStore();
    }
}
