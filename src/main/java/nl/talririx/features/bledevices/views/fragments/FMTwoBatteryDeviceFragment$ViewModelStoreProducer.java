/*
 * Supplies the host activity's ViewModelStore, so the battery screen's view model lives in the
 * activity's store and outlives this fragment.
 */
package nl.talririx.features.bledevices.views.fragments;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FMTwoBatteryDeviceFragment$ViewModelStoreProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        // Throws IllegalStateException when the fragment is not attached.
        return this.fragment.requireActivity().getViewModelStore();
    }

    public FMTwoBatteryDeviceFragment$ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
