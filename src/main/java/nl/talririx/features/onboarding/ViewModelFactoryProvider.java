/*
 * Supplies the host activity's default view-model factory when invoked. Passed alongside the store
 * and creation-extras providers, it lets the onboarding view model be built the same way as the
 * activity's own view models; like them, it requires the fragment to be attached.
 */
package nl.talririx.features.onboarding;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final Object invoke() {
        Object defaultViewModelProviderFactory = ((Fragment)this.$this_activityViewModels).requireActivity().getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
