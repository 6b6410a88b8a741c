/*
 * Supplies the ViewModel factory to androidx's createViewModelLazy when TalveRaTripDetailFragment
 * builds its two ViewModel properties. Both variants 0 and 1 return the hosting activity's default
 * factory, so the ViewModels are built with the activity's defaults and not the fragment's. It is
 * paired with ViewModelStoreGetter, which picks the activity's store.
 */
package nl.talririx.features.triplogging.main.trips;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultViewModelFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * Selects the branch in invoke. The fragment passes 0 for TripDetailViewModel and 1 for
     * SettingTypeViewModel.
     */
    public final int variant;
    public final Object fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Runs on the first read of the lazy property, so the fragment must be attached by then or
        // requireActivity throws. Any variant other than 0 or 1 ends in a NullPointerException,
        // because throwing null does that.
        int i = this.variant;
        if (i == 0) {
            ComponentActivity requireActivity = ((Fragment) this.fragment).requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        } else if (i == 1) {
            ComponentActivity requireActivity2 = ((Fragment) this.fragment).requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            ViewModelProvider.Factory defaultViewModelProviderFactory2 = requireActivity2.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory2;
        } else {
            throw null;
        }
    }

    public DefaultViewModelFactoryGetter(int variant, Object fragment) {
        // The 0 passed to Lambda is the arity, which matches Function0.
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }
}
