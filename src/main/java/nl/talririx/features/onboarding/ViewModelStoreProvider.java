/*
 * Returns the host activity's ViewModelStore when invoked. Because the store belongs to the
 * activity and not the fragment, view models looked up through it live as long as the activity and
 * are shared between its fragments.
 */
package nl.talririx.features.onboarding;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final Object invoke() {
        Object activityViewModels = ((Fragment)this.$this_activityViewModels).requireActivity().getViewModelStore();
        return activityViewModels;
    }
}
