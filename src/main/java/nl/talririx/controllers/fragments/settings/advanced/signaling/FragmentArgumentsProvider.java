/*
 * Supplies a fragment's arguments Bundle as a zero-argument Kotlin function, so a lazy holder such
 * as NavArgsLazy can read the arguments when first needed instead of at construction.
 */
package nl.talririx.controllers.fragments.settings.advanced.signaling;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Bundle invoke() {
        Bundle bundle = this.fragment.getArguments();
        // Missing arguments are an error: the caller gets an IllegalStateException naming the
        // fragment, never a null Bundle.
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return bundle;
    }

    public final Fragment fragment;
}
