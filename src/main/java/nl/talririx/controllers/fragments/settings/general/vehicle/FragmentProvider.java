/*
 * Function0 that returns the fragment given to its constructor on every invoke; it is the start of
 * the view-model owner chain.
 */
package nl.talririx.controllers.fragments.settings.general.vehicle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }


    public final Fragment fragment;
}
