/*
 * Chooses the factory for a view model kept in a lazily resolved owner: the owner's default
 * factory if it offers one, otherwise the given fragment's default factory.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import a1.ViewFinder;

public final class ParkingOnboardingSelectPaymentFragment$OwnerViewModelFactory extends Lambda implements Function0 {
    public final Fragment fragment;
    /**
     * Resolved through ViewFinder.resolveOwner only when invoke runs, so building this object does
     * not create the owner.
     */
    public final Lazy owner;

    public ParkingOnboardingSelectPaymentFragment$OwnerViewModelFactory(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        ViewModelStoreOwner owner = ViewFinder.resolveOwner(this.owner);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        }
        // The fallback applies when the owner lacks HasDefaultViewModelProviderFactory or returns
        // a null factory; in the fragment's constructor the owner is the fragment itself, so both
        // paths ask that same fragment.
        if (hasDefaultViewModelProviderFactory == null || (defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) {
            defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // If even the fallback yields null, the Kotlin null check throws here rather than passing
        // null on to the view-model lazy.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
