/*
 * Turns a FragmentSupplier into a ViewModelStoreOwner supplier by invoking it and casting the
 * result; the fragment wraps it with AlertUtils.lazy to get the shared owner Lazy.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final Function0 $ownerProducer;

    public OwnerSupplier(FragmentSupplier fragmentSupplier) {
        super(0);
        this.$ownerProducer = fragmentSupplier;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // The cast holds because an androidx Fragment is a ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
