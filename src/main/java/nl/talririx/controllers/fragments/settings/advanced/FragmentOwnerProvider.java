package nl.talririx.controllers.fragments.settings.advanced;

import androidx.fragment.app.Fragment;

import yc.a_2;

import zc.k_2;

/**
 * Supplies the fragment itself as the view model owner.
 */
public final class FragmentOwnerProvider extends k_2 implements a_2 {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Always returns the same fragment, which then acts as the owner for all later lookups.
     */
    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
