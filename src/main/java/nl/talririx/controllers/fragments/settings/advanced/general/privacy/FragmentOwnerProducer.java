package nl.talririx.controllers.fragments.settings.advanced.general.privacy;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment as owner of the view model store
public final class FragmentOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {

	public final Fragment fragment;

	@Override
	public Fragment invoke()
	{
		// Always the fragment given at construction, so the store used is that fragment's own.
		return fragment;
	}

	public FragmentOwnerProducer(Fragment fragment)
	{
		super(0);
		this.fragment = fragment;
	}
}
