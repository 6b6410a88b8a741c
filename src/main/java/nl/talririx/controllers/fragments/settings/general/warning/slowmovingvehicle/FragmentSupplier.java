/*
 * Wraps a fixed Fragment as a no-argument Kotlin function, and each invoke returns that same
 * instance. It is the first link in the fragment's view model owner chain.
 */
package nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentSupplier extends Lambda implements Function0 {

    public final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
