/*
 * Adapts a provider into one that yields a ViewModelStoreOwner by casting whatever the wrapped
 * function returns on each invoke.
 */
package nl.talririx.controllers.fragments.register;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public ViewModelStoreOwnerProvider(FragmentOwnerProvider fragmentOwnerProvider) {
        super(0);
        this.provider = fragmentOwnerProvider;
    }

    @Override
    public final Object invoke() {
        // A non-null result that is not a ViewModelStoreOwner fails here with ClassCastException.
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
