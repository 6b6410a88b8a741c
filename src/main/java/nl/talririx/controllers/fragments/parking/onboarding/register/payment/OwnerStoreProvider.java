/*
 * Returns the view-model store of the owner held by the lazy delegate. It reads the delegate's
 * value directly and casts it to ViewModelStoreOwner, so the store belongs to whichever owner the
 * delegate resolves.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class OwnerStoreProvider extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
    }

    public OwnerStoreProvider(Lazy $super) {
        super(0);
        this.$owner$delegate = $super;
    }
}
