/*
 * Wraps a fixed fragment as a no-argument function, so the add-card fragment can hand itself to
 * the lazy owner lookup without resolving it early.
 */
package nl.talririx.controllers.fragments.parking.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentHolder extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
