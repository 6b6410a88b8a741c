/*
 * Supplies the ViewModelProvider.Factory for the take-exit view model. It prefers the default
 * factory of the owner resolved from the lazy, and falls back to the fragment's own default
 * factory.
 */
package nl.talririx.controllers.fragments.settings.general.warning.signaling;

import a1.ViewFinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignalTakeExitSettingsFragment$FactorySupplier extends Lambda implements Function0 {

    public SignalTakeExitSettingsFragment$FactorySupplier(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        ViewModelStoreOwner owner = ViewFinder.getOwner(this.lazy);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        }
        // The assignment inside the condition makes the fallback run in both cases: an owner
        // without HasDefaultViewModelProviderFactory, or one whose default factory is null.
        if (hasDefaultViewModelProviderFactory == null || (defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) {
            defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // A null fallback factory fails here with an exception instead of being handed to the view
        // model machinery.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public final Fragment fragment;

    public final Lazy lazy;
}
