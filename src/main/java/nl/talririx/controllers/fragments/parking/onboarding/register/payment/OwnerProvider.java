/*
 * Adapts a FragmentProvider into an owner producer by invoking it and casting the result to
 * ViewModelStoreOwner.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    @Override
    public final Object invoke() {
        // The producer is invoked again on every call, and nothing is cached here.
        return (ViewModelStoreOwner)this.$ownerProducer.invoke();
    }

    public OwnerProvider(FragmentProvider $super) {
        super(0);
        this.$ownerProducer = $super;
    }
}
