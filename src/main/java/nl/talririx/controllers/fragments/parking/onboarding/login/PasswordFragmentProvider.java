/*
 * A Function0 that always returns the fragment given at construction;
 * PasswordViewModelStoreProvider invokes it under kind 1 to get the owner whose store holds the
 * password view model.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PasswordFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment $fragment;

    public PasswordFragmentProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return this.$fragment;
    }
}
