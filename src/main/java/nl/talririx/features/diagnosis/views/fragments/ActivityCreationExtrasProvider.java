/*
 * Supplies, when invoked, the CreationExtras of the activity hosting the given fragment, read at
 * call time; requireActivity throws IllegalStateException while the fragment is detached.
 */
package nl.talririx.features.diagnosis.views.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityCreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
