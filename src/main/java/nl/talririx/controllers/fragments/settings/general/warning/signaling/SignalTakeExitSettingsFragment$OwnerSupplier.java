/*
 * Turns the fragment supplier's result into a ViewModelStoreOwner, which the take-exit fragment
 * passes to AlertUtils.lazy. The cast throws ClassCastException if the supplied object is not a
 * ViewModelStoreOwner.
 */
package nl.talririx.controllers.fragments.settings.general.warning.signaling;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SignalTakeExitSettingsFragment$OwnerSupplier extends Lambda implements Function0 {

    public SignalTakeExitSettingsFragment$OwnerSupplier(SignalTakeExitSettingsFragment$FragmentSupplier fragmentSupplier) {
        super(0);
        this.fragmentSupplier = fragmentSupplier;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.fragmentSupplier.invoke();
    }

    public final Function0 fragmentSupplier;
}
