/*
 * Chooses the ViewModelProvider.Factory used to build the fragment's ViewModel. invoke prefers the
 * default factory of the owner in the shared Lazy. It falls back to the fragment's own default
 * factory when the owner has none or returns null.
 */
package nl.talririx.controllers.fragments.settings.general.warning.servicevehicle;

import a1.ViewFinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {

    public final Fragment fragment;
    public final Lazy viewModelStoreOwnerLazy;

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ViewFinder.viewModelStoreOwnerOf(this.viewModelStoreOwnerLazy);
        // An owner that does not implement HasDefaultViewModelProviderFactory is treated like one
        // returning a null factory.
        HasDefaultViewModelProviderFactory ownerAsHasDefault = (HasDefaultViewModelProviderFactory)(owner instanceof HasDefaultViewModelProviderFactory ? owner : null);
        ViewModelProvider.Factory factory;
        if (ownerAsHasDefault != null) {
            factory = ownerAsHasDefault.getDefaultViewModelProviderFactory();
        } else {
            factory = null;
        }

        if (factory == null) {
            // With the wiring in ServiceVehicleFlandersWarningSettingsFragment the owner is that
            // same fragment, so both paths reach its default factory.
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        return factory;
    }

    public ViewModelFactoryProvider(Fragment fragment, Lazy viewModelStoreOwnerLazy) {
        super(0);
        this.fragment = fragment;
        this.viewModelStoreOwnerLazy = viewModelStoreOwnerLazy;
    }

}
