/*
 * Chooses the ViewModelProvider.Factory for the fragment-scoped view model. It uses the default
 * factory of the owner resolved from the shared Lazy when that owner offers one, and otherwise
 * falls back to the fragment's own default factory. The result is checked for non-null before it
 * is returned, so the caller gets a factory or an exception, never null.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import a1.ViewFinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingForgotPasswordNewPasswordFragment$h extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy owner;

    @Override
    public final Object invoke() {
        Object hasDefaultViewModelProviderFactory = null;
        ViewModelStoreOwner viewModelStoreOwner = ViewFinder.getOwner(owner);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        if (hasDefaultViewModelProviderFactory2 != null) {
            hasDefaultViewModelProviderFactory = hasDefaultViewModelProviderFactory2.getDefaultViewModelProviderFactory();
        }
        // Covers owners that don't implement HasDefaultViewModelProviderFactory and owners whose
        // factory is null; in both cases the captured fragment's default factory is used instead.
        if (hasDefaultViewModelProviderFactory == null) {
            hasDefaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        }
        // Throws with this message only if both the owner and the fragment yielded no factory.
        Intrinsics.checkNotNullExpressionValue(hasDefaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return hasDefaultViewModelProviderFactory;
    }

    public ParkingOnboardingForgotPasswordNewPasswordFragment$h(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }
}
