/*
 * Chooses the view model factory. It uses the owner's default factory when the owner provides one,
 * and otherwise the fragment's own default factory.
 */
package nl.talririx.controllers.fragments.settings.advanced.melsavik;

import a1.ViewFinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerDelegate;

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerDelegate) {
        super(0);
        this.fragment = fragment;
        this.ownerDelegate = ownerDelegate;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory it;
        // Resolves the owner through the same cached lazy that the store and extras providers use,
        // so all three agree.
        ViewModelStoreOwner owner = ViewFinder.ownerOf(this.ownerDelegate);
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            it = (HasDefaultViewModelProviderFactory) owner;
        } else {
            it = null;
        }
        ViewModelProvider.Factory factory = null;
        if (it != null) {
            factory = it.getDefaultViewModelProviderFactory();
        }
        // Covers both an owner that lacks HasDefaultViewModelProviderFactory and one whose default
        // factory is null.
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // If both sources give null, this throws instead of returning a null factory.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
        return factory;
    }
}
