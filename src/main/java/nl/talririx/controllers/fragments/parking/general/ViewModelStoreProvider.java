/*
 * Supplies the host activity's ViewModelStore on each invoke, so view models resolved through it
 * live in the activity's store; requireActivity() throws if unattached.
 */
package nl.talririx.controllers.fragments.parking.general;


import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
