/*
 * Gives NavArgsLazy the arguments Bundle of ElbeNiaBuyBackgroundDialog when first needed. invoke
 * reads getArguments at call time and throws IllegalStateException naming the fragment if no
 * arguments were set.
 */
package nl.talririx.controllers.dialogs.elbenia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ElbeNiaBuyBackgroundDialog$ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment val$fragment;

    public ElbeNiaBuyBackgroundDialog$ArgumentsProvider(Fragment fragment) {
        super(0);
        this.val$fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.val$fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException((new StringBuilder("Fragment ")).append(this.val$fragment).append(" has null arguments").toString());
        }

        return arguments;
    }
}
