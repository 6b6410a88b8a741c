/*
 * Returns the fragment it was built with, acting as the producer of the view-model store owner for
 * fragment-scoped view models.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public FragmentProvider(Fragment $super) {
        super(0);
        this.$this_viewModels = $super;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModels;
    }
}
