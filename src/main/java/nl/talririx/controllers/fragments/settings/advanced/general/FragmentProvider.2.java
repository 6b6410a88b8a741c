package nl.talririx.controllers.fragments.settings.advanced.general;

import androidx.fragment.app.Fragment;

import functions.Function0;

import jvm.Lambda;

/**
 * Returns the fragment it was given, as the source of the view model owner.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }

}
