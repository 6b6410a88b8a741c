/*
 * Calls the wrapped producer on each invoke and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException on any other type; it wraps a FragmentProvider, and a Fragment is a
 * ViewModelStoreOwner.
 */
package nl.talririx.features.valmelix.view.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.ownerProducer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
