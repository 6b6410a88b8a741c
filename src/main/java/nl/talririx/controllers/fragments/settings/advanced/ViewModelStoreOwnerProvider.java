/*
 * Adapts the owner-returning function into one that yields a ViewModelStoreOwner. Each invoke
 * calls the wrapped function and casts its result, which throws ClassCastException if the result
 * is not an owner.
 */
package nl.talririx.controllers.fragments.settings.advanced;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store owner produced by the given owner provider.
 */
public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public ViewModelStoreOwnerProvider(FragmentOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner)this.ownerProvider.invoke();
    }
}
