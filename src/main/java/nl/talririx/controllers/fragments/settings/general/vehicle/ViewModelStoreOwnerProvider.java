/*
 * Casts its provider's result to ViewModelStoreOwner on every invoke; if the provider returns any
 * other type, ClassCastException is thrown.
 */
package nl.talririx.controllers.fragments.settings.general.vehicle;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }


    public final Function0 provider;
}
