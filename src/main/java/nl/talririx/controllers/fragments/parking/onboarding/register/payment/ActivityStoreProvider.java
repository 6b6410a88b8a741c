/*
 * Returns the view-model store of the captured fragment's host activity, so view models created
 * through it live in the activity's store rather than the fragment's.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    @Override
    public final Object invoke() {
        return this.$this_activityViewModels.requireActivity().getViewModelStore();
    }

    public ActivityStoreProvider(Fragment $super) {
        super(0);
        this.$this_activityViewModels = $super;
    }
}
