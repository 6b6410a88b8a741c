package nl.talririx.features.bledevices.views.fragments;

import androidx.fragment.app.Fragment;

import yc.a_2;

import zc.k_2;

/**
 * Supplies the activity's default creation extras, as the label says, matching the activity-scoped
 * store.
 */
public final class EditDeviceFragment$CreationExtrasProducer extends k_2 implements a_2 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

    public EditDeviceFragment$CreationExtrasProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
