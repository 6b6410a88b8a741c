/*
 * Adapts the fragment-returning provider into a function that yields a ViewModelStoreOwner, which
 * AlertUtils.lazy wraps into the shared owner Lazy.
 */
package nl.talririx.controllers.fragments.settings.general.warning.servicevehicle;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {

    public final Function0 ownerProvider;


    public ViewModelStoreOwnerProvider(FragmentOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the wrapped provider returns something that is not
        // a ViewModelStoreOwner; a Fragment is one.
        return (ViewModelStoreOwner) ownerProvider.invoke();
    }


}
