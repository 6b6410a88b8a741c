/*
 * Wraps a fragment in a no-argument function object whose invoke hands back that same fragment, so
 * code expecting an owner producer can receive it lazily.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewPasswordFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public NewPasswordFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
