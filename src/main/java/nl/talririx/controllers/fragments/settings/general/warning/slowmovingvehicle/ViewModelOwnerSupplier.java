/*
 * Converts the value from a Fragment supplier into the ViewModelStoreOwner that the owner Lazy
 * caches.
 */
package nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerSupplier extends Lambda implements Function0 {

    public final Function0 fragmentSupplier;

    public ViewModelOwnerSupplier(FragmentSupplier fragmentSupplier) {
        super(0);
        this.fragmentSupplier = fragmentSupplier;
    }

    @Override
    public final Object invoke() {
        // The cast holds for an androidx Fragment, which implements ViewModelStoreOwner; any other
        // value would throw ClassCastException.
        return (ViewModelStoreOwner) this.fragmentSupplier.invoke();
    }
}
