/*
 * Returns the fragment it was given on every call; it is the start of the owner chain for the view
 * model lazy, so the fragment itself becomes the ViewModelStoreOwner.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
	public final Fragment fragment;

	public FragmentProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		return this.fragment;
	}
}
