/*
 * Wraps a fragment so that invoking this zero-argument function yields its arguments Bundle. The
 * Bundle is looked up at each call, and a null result becomes an IllegalStateException naming the
 * fragment.
 */
package nl.talririx.controllers.dialogs.elbenia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final  class DownloadCompletedArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    private final Fragment fragment;

    public DownloadCompletedArgumentsProvider(Fragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
