/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call, so it
 * can serve as the owner source for the lazy view model lookup.
 */
package nl.talririx.controllers.fragments.settings.advanced;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment itself as the view model owner.
 */
public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
