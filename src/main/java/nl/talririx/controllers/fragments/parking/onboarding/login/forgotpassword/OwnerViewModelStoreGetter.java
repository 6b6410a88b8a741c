/*
 * Yields the view-model store of the owner held in a lazy, reading the lazy's value on each
 * invocation.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerViewModelStoreGetter extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public OwnerViewModelStoreGetter(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the lazy's value is not a ViewModelStoreOwner.
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }
}
