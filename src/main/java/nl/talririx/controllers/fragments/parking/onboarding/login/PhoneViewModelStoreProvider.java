/*
 * When invoked, it returns the hosting activity's view-model store, the same store as kind 0 of
 * PasswordViewModelStoreProvider. As a result the phone and password screens both resolve
 * LoginViewModel against that one store.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment $fragment;

    public PhoneViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        return this.$fragment.requireActivity().getViewModelStore();
    }
}
