/*
 * Wraps an owner producer and casts its result to ViewModelStoreOwner. With a FragmentProvider,
 * this yields that fragment as the owner that the lazy delegates resolve.
 */
package nl.talririx.controllers.fragments.settings.general;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public OwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.$ownerProducer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
