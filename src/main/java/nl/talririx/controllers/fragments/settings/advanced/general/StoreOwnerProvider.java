/*
 * A no-argument function that calls the wrapped FragmentProvider and returns the result cast to
 * ViewModelStoreOwner. The cast throws ClassCastException if the result is not one.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public StoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }

}
