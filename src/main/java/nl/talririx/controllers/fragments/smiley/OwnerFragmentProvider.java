/*
 * Zero-argument function that returns the fragment given at construction; SelectSmileyHomeFragment
 * wraps it in ViewModelOwnerProvider so the fragment serves as the ViewModel store owner.
 */
package nl.talririx.controllers.fragments.smiley;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment;
    }

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
