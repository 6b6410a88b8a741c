package nl.talririx.controllers.fragments.parking.general;

import android.os.Bundle;
import android.support.v4.media.h_2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the arguments bundle to navArgs.
 */
public final class FragmentArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        // Missing arguments throw IllegalStateException naming the fragment, so the first read of
        // navArgs in onCreate fails at once.
        if (arguments == null) {
            throw new IllegalStateException(android.support.v4.media.a_2.h(h_2.n("Fragment "), this.fragment, " has null arguments"));
        }
        return arguments;
    }
}
