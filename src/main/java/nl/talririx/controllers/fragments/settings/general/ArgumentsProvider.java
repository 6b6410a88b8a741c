/*
 * Wraps a fragment so its argument Bundle can be fetched through the Kotlin Function0 interface;
 * each call reads the arguments afresh and throws IllegalStateException when none were set.
 */
package nl.talririx.controllers.fragments.settings.general;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        // Passes an arity of zero, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return arguments;
    }
}
