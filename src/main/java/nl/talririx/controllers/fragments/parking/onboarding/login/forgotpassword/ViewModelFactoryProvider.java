/*
 * Produces the factory for a lazily created view model. When invoked, it returns the default view
 * model factory of the fragment's host activity.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment $this_createViewModelLazy;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_createViewModelLazy = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // requireActivity throws if the fragment is not attached, so the owning Lazy must be read
        // only after attachment.
        return this.$this_createViewModelLazy.requireActivity().getDefaultViewModelProviderFactory();
    }
}
