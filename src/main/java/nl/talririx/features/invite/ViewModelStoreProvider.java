/*
 * Returns the hosting activity's ViewModelStore when invoked, which scopes the view model to the
 * activity; requireActivity throws IllegalStateException while the fragment is detached.
 */
package nl.talririx.features.invite;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
