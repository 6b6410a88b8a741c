/*
 * Supplies the host activity's default view-model creation extras when invoked. It is one of the
 * three lazily called providers that OnboardingPrivacyFragment passes to its view-model lookup,
 * and it fails if the fragment is not attached to an activity.
 */
package nl.talririx.features.onboarding;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public CreationExtrasProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment has no activity, so this
        // must only run after attachment, for example from onViewCreated.
        Object k = ((Fragment)this.$this_activityViewModels).requireActivity().getDefaultViewModelCreationExtras();
        return k;
    }
}
