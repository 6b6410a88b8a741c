/*
 * Supplies creation extras for the fragment-scoped view model from the owner resolved out of the
 * shared Lazy. If that owner exposes default extras they are used. Otherwise CreationExtras.Empty
 * is returned, so the factory is never handed null extras.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingForgotPasswordNewPasswordFragment$g extends Lambda implements Function0 {
    public final Lazy owner;

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras;
        ViewModelStoreOwner viewModelStoreOwner = ViewFinder.getOwner(owner);
        // An owner that does not implement HasDefaultViewModelProviderFactory yields null here,
        // and the final line turns that null into empty extras instead of failing.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        if (hasDefaultViewModelProviderFactory == null) {
            defaultViewModelCreationExtras = null;
        } else {
            defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }

    public ParkingOnboardingForgotPasswordNewPasswordFragment$g(Lazy owner) {
        super(0);
        this.owner = owner;
    }
}
