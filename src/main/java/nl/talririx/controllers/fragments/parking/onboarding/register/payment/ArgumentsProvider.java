package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import android.os.Bundle;
import android.support.v4.media.h_2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment's argument bundle for navigation args. It fails fast rather than returning
 * null.
 */
public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment $this_navArgs;

    @Override
    public final Object invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if(arguments == null) {
            // Message reads like "Fragment <fragment> has null arguments".
            throw new IllegalStateException(android.support.v4.media.a_2.h(h_2.n("Fragment "), this.$this_navArgs,
                    " has null arguments"));
        }
        return arguments;
    }

    public ArgumentsProvider(Fragment $super) {
        super(0);
        this.$this_navArgs = $super;
    }
}
