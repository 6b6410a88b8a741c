/*
 * Supplies the ViewModelProvider.Factory for the view-model lazy. It uses the default factory of
 * the owner from the lazy when that owner offers one, and otherwise the fragment's own default
 * factory.
 */
package nl.talririx.controllers.fragments.settings.general.vehicle;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factoryOwner;
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) lazy.getValue());
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        ViewModelProvider.Factory factory;
        // A non-factory owner and a null factory both fall back to the fragment. When the owner is
        // this same fragment, either branch gives the fragment's default factory.
        if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        // If the fallback factory is null, this check throws here rather than later inside the
        // view-model lazy.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactoryProvider(Fragment fragment, Lazy lazy2) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy2;
    }


    public final Fragment fragment;

    public final Lazy lazy;
}
