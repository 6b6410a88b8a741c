/*
 * Turns the fragment-owner getter into a ViewModelStoreOwner supplier that the constructor's
 * shared lazy calls.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerStoreOwnerGetter extends Lambda implements Function0 {
    public final Function0 ownerGetter;

    public OwnerStoreOwnerGetter(FragmentOwnerGetter ownerGetter) {
        super(0);
        this.ownerGetter = ownerGetter;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the getter's result is not a ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.ownerGetter.invoke();
    }
}
