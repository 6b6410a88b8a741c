/*
 * Supplies the ViewModelProvider.Factory for a lazily created ViewModel. It uses the default
 * factory of the owner in the shared Lazy when that owner provides one, and otherwise the
 * fragment's own default factory.
 */
package nl.talririx.controllers.fragments.parking.general;

import a1.ViewFinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter extends Lambda implements Function0 {
    public final Fragment $fragment;
    /**
     * This is the same owner Lazy that ViewModelStoreGetter and CreationExtrasGetter read.
     */
    public final Lazy $owner$delegate;

    public ViewModelFactoryGetter(Fragment fragment, Lazy lazy) {
        super(0);
        this.$fragment = fragment;
        this.$owner$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory defaultViewModelOwner;
        ViewModelProvider.Factory factory;
        ViewModelStoreOwner owner = ViewFinder.getOwner(this.$owner$delegate);
        // An owner that does not implement HasDefaultViewModelProviderFactory goes straight to the
        // fragment's factory, as does one that returns a null factory.
        boolean isFactoryOwner = owner instanceof HasDefaultViewModelProviderFactory;
        if (isFactoryOwner) {
            defaultViewModelOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            defaultViewModelOwner = null;
        }
        if (defaultViewModelOwner == null || (factory = defaultViewModelOwner.getDefaultViewModelProviderFactory()) == null) {
            factory = this.$fragment.getDefaultViewModelProviderFactory();
        }
        // Throws if even the fragment's factory is null, so the value returned is never null.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
        return factory;
    }
}
