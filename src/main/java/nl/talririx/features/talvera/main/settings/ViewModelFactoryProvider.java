/*
 * Supplies the host activity's default view model factory when called, so a view model requested
 * through a fragment is created the same way the activity would create it.
 */
package nl.talririx.features.talvera.main.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment $fragment;

    @Override
    /* kotlin.jvm.functions.Function0 */
    public ViewModelProvider.Factory invoke() {
        // requireActivity throws if the fragment is not attached when the lazy view model is first
        // resolved.
        return this.$fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }
}
