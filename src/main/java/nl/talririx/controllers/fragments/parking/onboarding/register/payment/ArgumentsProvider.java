/*
 * Supplies the captured fragment's arguments bundle as the source for lazily built navigation
 * arguments, and never returns null.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment $this_navArgs;

    @Override
    public final Object invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        // A missing bundle is treated as an error rather than an empty result, and the message
        // names the fragment through its toString.
        if(arguments == null) {
            throw new IllegalStateException((new StringBuilder("Fragment ")).append(this.$this_navArgs).append(" has null arguments").toString());
        }
        return arguments;
    }

    public ArgumentsProvider(Fragment $super) {
        super(0);
        this.$this_navArgs = $super;
    }
}
