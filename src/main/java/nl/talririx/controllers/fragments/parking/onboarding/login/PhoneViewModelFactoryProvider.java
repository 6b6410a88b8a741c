/*
 * When invoked, it returns the hosting activity's default view-model factory for the login view
 * model on the phone screen. requireActivity is called each time, so invoking it while the
 * fragment is not attached throws.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment $fragment;

    public PhoneViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return this.$fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
