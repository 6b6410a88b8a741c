/*
 * Gives the default ViewModelProvider factory of the activity that hosts the wrapped fragment,
 * fetched afresh whenever invoke is called on this no-argument function.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider.Factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneNumberDefaultFactoryProvider extends Lambda<Factory> implements Function0<Factory> {
    public final Fragment fragment;

    @Override
    public final Factory invoke() {
        // Because lookup happens here rather than in the constructor, wrapping an unattached
        // fragment is fine, but invoking before attachment makes requireActivity throw
        // IllegalStateException.
        ComponentActivity activity = this.fragment.requireActivity();
        return activity.getDefaultViewModelProviderFactory();
    }

    public PhoneNumberDefaultFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
