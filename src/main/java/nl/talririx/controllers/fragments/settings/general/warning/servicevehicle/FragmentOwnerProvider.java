/*
 * Hands back the fragment it was built with, as a no-argument function that starts the chain
 * resolving the ViewModel store owner.
 */
package nl.talririx.controllers.fragments.settings.general.warning.servicevehicle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
