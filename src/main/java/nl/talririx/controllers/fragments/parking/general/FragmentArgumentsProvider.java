/*
 * Supplies the fragment's argument bundle on demand, as NavArgsLazy needs it to parse navigation
 * arguments.
 */
package nl.talririx.controllers.fragments.parking.general;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        // A fragment with no arguments is an error here, so this throws IllegalStateException
        // naming the fragment rather than returning null.
        if (arguments == null) {
            throw new IllegalStateException((new StringBuilder("Fragment ")).append(this.fragment).append(" has null arguments").toString());
        }
        return arguments;
    }
}
