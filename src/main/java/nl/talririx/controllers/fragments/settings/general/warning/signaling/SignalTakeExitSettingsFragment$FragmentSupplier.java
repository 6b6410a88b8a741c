/*
 * Returns the fragment it was built with on every call; the take-exit fragment uses it as the
 * start of its owner lookup, wrapped by OwnerSupplier.
 */
package nl.talririx.controllers.fragments.settings.general.warning.signaling;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SignalTakeExitSettingsFragment$FragmentSupplier extends Lambda implements Function0 {

    public final Fragment fragment;

    public SignalTakeExitSettingsFragment$FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
