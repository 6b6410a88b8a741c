/*
 * Returns, on each call, the default ViewModelProvider factory of the activity hosting the wrapped
 * fragment, as a no-argument function object.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider.Factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewPasswordDefaultFactoryProvider extends Lambda<Factory> implements Function0<Factory> {
    public final Fragment fragment;

    @Override
    public final Factory invoke() {
        // The activity is looked up per call, so construction may come before attachment;
        // requireActivity throws IllegalStateException if the fragment is detached.
        ComponentActivity activity = this.fragment.requireActivity();
        return activity.getDefaultViewModelProviderFactory();
    }

    public NewPasswordDefaultFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
