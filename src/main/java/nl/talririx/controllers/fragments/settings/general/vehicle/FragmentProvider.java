package nl.talririx.controllers.fragments.settings.general.vehicle;

import androidx.fragment.app.Fragment;

import zc.k_2;

/**
 * Supplies the fragment it was constructed with, unchanged, on every call.
 */
public final class FragmentProvider extends k_2 implements yc.a_2 {
    @Override
    public final Object invoke() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }


    public final Fragment fragment;
}
