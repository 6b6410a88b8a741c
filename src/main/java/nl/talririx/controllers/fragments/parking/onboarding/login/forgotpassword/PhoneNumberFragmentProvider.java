/*
 * A no-argument function object that returns the fragment given to its constructor, letting that
 * fragment serve where a lazy owner producer is expected.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneNumberFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public PhoneNumberFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
