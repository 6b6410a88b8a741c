/*
 * Returns the host activity's default view-model creation extras when invoked, for a view model
 * scoped to that activity; requireActivity throws if the fragment is detached.
 */
package nl.talririx.controllers.fragments.parking.general;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProviderAlt extends Lambda implements Function0 {
    public final Fragment fragment;

    public CreationExtrasProviderAlt(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
