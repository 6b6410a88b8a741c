package nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle;

import androidx.fragment.app.Fragment;

import yc.a_2;

import zc.k_2;

/**
 * Zero-argument supplier that always returns the fragment given at construction.
 */
public final class FragmentSupplier extends k_2 implements a_2 {

    public final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
