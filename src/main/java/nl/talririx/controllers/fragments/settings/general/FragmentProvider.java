package nl.talririx.controllers.fragments.settings.general;

import androidx.fragment.app.Fragment;

import yc.a_2;

import zc.k_2;

/**
 * Returns the fragment given at construction as the owner for the view model lookup.
 */
public final class FragmentProvider extends k_2 implements a_2 {
    public final Fragment $this_viewModels;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModels;
    }
}
