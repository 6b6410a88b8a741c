/*
 * Supplies, when invoked, the host activity's ViewModelStore rather than the fragment's own, read
 * at call time; invoking it before the fragment is attached throws IllegalStateException.
 */
package nl.talririx.features.diagnosis.views.fragments;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }
}
