/*
 * Supplies the ViewModelProvider.Factory of the activity hosting a fragment as a no-argument
 * Kotlin function, so a lazily created view model is built by the activity's default factory and
 * not the fragment's. The index picks a branch: 0 and 1 both return the host activity's default
 * factory, and any other index throws. It runs only when invoked, and requireActivity throws if
 * the fragment is not attached by then.
 */
package nl.talririx.features.triplogging.main.trips;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
	public final int index;
	/**
	 * Must be a Fragment, since invoke casts it to one.
	 */
	public final Object owner;

	public ActivityViewModelFactoryProvider(int index, Object fragment) {
		super(0);
		this.index = index;
		this.owner = fragment;
	}

	@Override
	public final ViewModelProvider.Factory invoke() {
		int i = this.index;
		if (i != 0) {
			if (i == 1) {
				ComponentActivity activity = ((Fragment) this.owner).requireActivity();
				Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
				ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
				Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
				return defaultViewModelProviderFactory;
			}
			throw null;
		}
		ComponentActivity activity2 = ((Fragment) this.owner).requireActivity();
		Intrinsics.checkExpressionValueIsNotNull(activity2, "requireActivity()");
		ViewModelProvider.Factory defaultViewModelProviderFactory2 = activity2.getDefaultViewModelProviderFactory();
		Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
		return defaultViewModelProviderFactory2;
	}
}
