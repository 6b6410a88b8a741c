package nl.talririx.controllers.fragments.settings.advanced.general;

import androidx.fragment.app.Fragment;

import zc.k_2;

/**
 * Supplies this fragment as the owner producer for the view model lookup.
 */
public final class FragmentProvider extends k_2 implements yc.a_2 {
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
