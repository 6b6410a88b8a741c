package nl.talririx.controllers.fragments.settings.advanced.general;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import a1.ViewFinder;

import core.Lazy;

import functions.Function0;

import jvm.Intrinsics;
import jvm.Lambda;

/**
 * Supplies the factory used to create the view model.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy owner;

    public ViewModelFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factoryOwner;
        ViewModelStoreOwner resolveOwner = ViewFinder.resolveOwner(this.owner);
        if (resolveOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) resolveOwner;
        } else {
            factoryOwner = null;
        }
        // Prefers the owner's default factory when it has one.
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        if (factory == null) {
            // Otherwise uses the fragment's own default factory. When the owner is the fragment
            // itself, both paths give the same factory.
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }

}
