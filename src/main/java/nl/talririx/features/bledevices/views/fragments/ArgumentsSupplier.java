/*
 * Supplies a fragment's arguments bundle on demand as a no-argument Kotlin function, so a
 * navigation-arguments lazy reads it only at first access; a fragment with no arguments makes
 * invoke throw IllegalStateException naming that fragment.
 */
package nl.talririx.features.bledevices.views.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final
class ArgumentsSupplier extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    public ArgumentsSupplier(Fragment $this_navArgs) {
        super(0);
        this.fragment = $this_navArgs;
    }

    @Override
    public final Bundle invoke() {
        Bundle value = this.fragment.getArguments();
        if (value != null) {
            return value;
        }
        throw new IllegalStateException((new StringBuilder("Fragment ")).append(this.fragment).append(" has null arguments").toString());
    }
}
