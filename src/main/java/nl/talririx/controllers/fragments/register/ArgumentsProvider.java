/*
 * Supplies a fragment's arguments Bundle on demand as a no-argument function for lazy argument
 * readers. It returns the Bundle as is, and throws IllegalStateException naming the fragment when
 * the fragment has no arguments.
 */
package nl.talririx.controllers.fragments.register;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        StringBuilder message = new StringBuilder("Fragment ");
        message.append(this.fragment);
        message.append(" has null arguments");
        throw new IllegalStateException(message.toString());
    }
}
