/*
 * Supplies the ViewModelProvider.Factory for the slow-moving-vehicle view model. It takes the
 * shared owner's default factory when the owner offers one and the fragment's default factory
 * otherwise.
 */
package nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {

    public final Fragment fragment;

    public final Lazy owner;

    public ViewModelFactorySupplier(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        // Falls back to the fragment's default factory when the owner does not implement
        // HasDefaultViewModelProviderFactory or returns null. When the fragment itself is the
        // owner, both paths reach the fragment's own factory.
        if (factoryOwner == null || (defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
            defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        }
        // A null factory from the fallback throws here instead of reaching the view model
        // provider.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
