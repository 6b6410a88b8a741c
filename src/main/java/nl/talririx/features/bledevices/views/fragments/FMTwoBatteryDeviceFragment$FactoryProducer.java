/*
 * Supplies the host activity's default ViewModel factory, so the battery screen's view model is
 * built by the activity's factory.
 */
package nl.talririx.features.bledevices.views.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FMTwoBatteryDeviceFragment$FactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        // Fails with IllegalStateException if called before the fragment is attached.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public FMTwoBatteryDeviceFragment$FactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
