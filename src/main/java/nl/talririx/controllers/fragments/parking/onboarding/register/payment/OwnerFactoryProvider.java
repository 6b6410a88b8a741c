/*
 * Chooses the view-model factory for an owner taken from a lazy delegate. It uses the owner's
 * default factory when the owner implements HasDefaultViewModelProviderFactory and returns one,
 * and otherwise uses the captured fragment's own default factory. The chosen factory is checked
 * for null before it is returned.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import a1.ViewFinder;

public final class OwnerFactoryProvider extends Lambda implements Function0 {
    public final Lazy $owner$delegate;
    public final Fragment $this_viewModels;

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ViewFinder.getOwner(this.$owner$delegate);
        HasDefaultViewModelProviderFactory factoryOwner;
        if(owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        // Falls back to the fragment's own factory when the owner has none
        if(factoryOwner == null || (defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
            defaultViewModelProviderFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        }
        // Throws NullPointerException carrying this expression text if even the fragment's factory
        // is null.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public OwnerFactoryProvider(Fragment $super, Lazy $owner$delegate) {
        super(0);
        this.$this_viewModels = $super;
        this.$owner$delegate = $owner$delegate;
    }
}
