package nl.talririx.features.bledevices.views.fragments;


import androidx.fragment.app.Fragment;

import yc.a_2;

import zc.k_2;

/**
 * Supplies the activity's view model store, as the label says, so the view model outlives this
 * fragment.
 */
public final class EditDeviceFragment$ViewModelStoreProducer extends k_2 implements a_2 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }

    public EditDeviceFragment$ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
