/*
 * Supplies the ViewModelStore to createViewModelLazy for TalveRaTripDetailFragment. Both variants
 * 0 and 1 return the hosting activity's store, so the two ViewModels stay alive while the activity
 * does, and the fragment clears their trips itself in onDestroy.
 */
package nl.talririx.features.triplogging.main.trips;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * The fragment passes 0 for TripDetailViewModel and 1 for SettingTypeViewModel.
     */
    public final int variant;
    public final Object fragment;

    @Override
    public final ViewModelStore invoke() {
        // Runs on the first read of the lazy property, and requireActivity throws if the fragment
        // is not attached. Any other variant ends in a NullPointerException, because throwing null
        // does that.
        int i = this.variant;
        if (i == 0) {
            ComponentActivity requireActivity = ((Fragment) this.fragment).requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            ViewModelStore viewModelStore = requireActivity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        } else if (i == 1) {
            ComponentActivity requireActivity2 = ((Fragment) this.fragment).requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            ViewModelStore viewModelStore2 = requireActivity2.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
            return viewModelStore2;
        } else {
            throw null;
        }
    }

    public ViewModelStoreGetter(int variant, Object fragment) {
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }
}
