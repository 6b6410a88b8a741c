/*
 * Supplies the host activity's default view-model creation extras on each invoke;
 * requireActivity() throws IllegalStateException if the fragment is not attached when it runs.
 */
package nl.talririx.controllers.fragments.parking.general;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

    public CreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
