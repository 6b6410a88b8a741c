package nl.talririx.features.bledevices.views.fragments;

import androidx.fragment.app.Fragment;

import yc.a_2;

import zc.k_2;

/**
 * Supplies the activity's default view model factory, as the label says, matching the
 * activity-scoped store used here.
 */
public final class FMTwoBatteryDeviceFragment$FactoryProducer extends k_2 implements a_2 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public FMTwoBatteryDeviceFragment$FactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
