/*
 * Returns, each time it is invoked, the default view-model creation extras of the activity hosting
 * the captured fragment, serving as the extras source for activity-scoped view models.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    @Override
    public final Object invoke() {
        return this.$this_activityViewModels.requireActivity().getDefaultViewModelCreationExtras();
    }

    public ActivityExtrasProvider(Fragment $super) {
        super(0);
        this.$this_activityViewModels = $super;
    }
}
