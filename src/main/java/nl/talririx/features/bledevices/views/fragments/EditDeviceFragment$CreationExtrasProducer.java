/*
 * Supplies the host activity's default ViewModel creation extras to the edit screen's view model
 * lazy.
 */
package nl.talririx.features.bledevices.views.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EditDeviceFragment$CreationExtrasProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

    public EditDeviceFragment$CreationExtrasProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
