/*
 * Supplies the ViewModelStore of the activity hosting a fragment as a no-argument Kotlin function,
 * so view models looked up through it are kept in the activity's store and outlive the fragment.
 * Indexes 0 and 1 return the same store, and any other index throws. The fragment must be attached
 * when invoke runs, because requireActivity throws otherwise.
 */
package nl.talririx.features.triplogging.main.trips;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
	public final int index;
	public final Object owner;

	public ActivityViewModelStoreProvider(int index, Object fragment) {
		super(0);
		this.index = index;
		this.owner = fragment;
	}

	@Override
	public final ViewModelStore invoke() {
		int i = this.index;
		if (i != 0) {
			if (i == 1) {
				ComponentActivity activity = ((Fragment) this.owner).requireActivity();
				Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
				ViewModelStore viewModelStore = activity.getViewModelStore();
				Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
				return viewModelStore;
			}
			throw null;
		}
		ComponentActivity activity2 = ((Fragment) this.owner).requireActivity();
		Intrinsics.checkExpressionValueIsNotNull(activity2, "requireActivity()");
		ViewModelStore viewModelStore2 = activity2.getViewModelStore();
		Intrinsics.checkExpressionValueIsNotNull(viewModelStore2, "requireActivity().viewModelStore");
		return viewModelStore2;
	}
}
