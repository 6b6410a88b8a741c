/*
 * Supplies, when invoked, the default ViewModelProvider.Factory of the fragment's host activity,
 * read at call time; requireActivity throws IllegalStateException if the fragment is not attached
 * then.
 */
package nl.talririx.features.diagnosis.views.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
