/*
 * Supplies the factory used to create the view model. It prefers the resolved owner's default
 * factory and falls back to the fragment's own default factory. It reads the same owner Lazy as
 * the store and extras suppliers.
 */
package nl.talririx.controllers.fragments.settings;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment $this_viewModels;
    public final Lazy $owner;

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.$this_viewModels = fragment;
        this.$owner = ownerLazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner storeOwner;
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        storeOwner = ((ViewModelStoreOwner) this.$owner.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        // For example, when the owner is this fragment, its factory is used directly. An owner
        // without HasDefaultViewModelProviderFactory, or one returning a null factory, falls back
        // to the fragment's factory, so the result is never taken from a missing owner factory.
        if (hasDefaultViewModelProviderFactory == null || (defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) {
            defaultViewModelProviderFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        }
        return defaultViewModelProviderFactory;
    }
}
