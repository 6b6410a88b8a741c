/*
 * Returns the hosting activity's default ViewModel creation extras each time it is invoked, so a
 * view-model lazy builds with activity-level extras; requireActivity throws if the fragment is not
 * attached.
 */
package nl.talririx.features.bledevices.views.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final
class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public CreationExtrasSupplier(Fragment $receiver) {
        super(0);
        this.fragment = $receiver;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
