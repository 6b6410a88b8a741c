/*
 * Shows a settings screen with no interactive wiring: the layout is inflated without attaching it
 * to the container, the title comes from a string resource, and teardown only defers to the base
 * class.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;

public final class SettingsVehicleTypeFragment extends BaseSettingsFragment
{
	//region Lifecycle
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
	{
		return layoutInflater.inflate(2131558764, viewGroup, false);
	}

	@Override
	public String getScreenTitle()
	{
		String string = getString(2131952929);
		return string;
	}

	/**
	 * Nothing to clear, since this fragment never looks up or stores child views.
	 */
	@Override
	public void clearViewCache()
	{
	}
	//endregion

	//region Lifecycle
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}
	//endregion
}
