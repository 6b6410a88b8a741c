/*
 * Returns the hosting activity's view-model store, so a view model held there outlives this
 * fragment and is shared at activity level.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is not yet attached.
        return this.fragment.requireActivity().getViewModelStore();
    }
}
