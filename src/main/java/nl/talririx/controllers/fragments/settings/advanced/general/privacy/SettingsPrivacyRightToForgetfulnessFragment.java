/*
 * Shows the right-to-be-forgotten screen, whose single negative button navigates to the security
 * code step. The button is fetched through an id-to-view cache lookup written inline in
 * onViewCreated, and the cache is emptied when the view is destroyed.
 */
package nl.talririx.controllers.fragments.settings.advanced.general.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.NavControllerKt;

import java.util.HashMap;

import merged.extensions.fragment.lifecycle.navigation.NavigationUtils;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.views.settings.SettingsNegativeButtonLayout;

import androidx.navigation.ActionOnlyNavDirections;

public final class SettingsPrivacyRightToForgetfulnessFragment extends BaseFragment
{
	//region Fields
	public HashMap<Integer, View> cache;
	//endregion

	//region Lifecycle
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
	{
		return layoutInflater.inflate(2131558757, viewGroup, false);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		HashMap<Integer, View> hashMap = cache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle bundle)
	{
		super.onViewCreated(view, bundle);
		// Inline cache lookup: a hit returns the stored view, and a miss searches the root view
		// and stores the result. With no root view it yields null without storing anything.
		int removePersonalDataButton = R.id.removePersonalDataButton;
		if (cache == null) {
			cache = new HashMap<>();
		}
		View findViewById = cache.get(removePersonalDataButton);
		if (findViewById == null) {
			View rootView = getView();
			if (rootView == null) {
				findViewById = null;
			} else {
				findViewById = rootView.findViewById(removePersonalDataButton);
				cache.put(removePersonalDataButton, findViewById);
			}
		}
		SettingsNegativeButtonLayout settingsNegativeButtonLayout = (SettingsNegativeButtonLayout) findViewById;
		settingsNegativeButtonLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View clickedView)
			{
				// Moves to the security code screen by action id, passing no arguments.
				NavControllerKt.navigateSafely(NavigationUtils.findNavController(SettingsPrivacyRightToForgetfulnessFragment.this), new ActionOnlyNavDirections(R.id.personal_action_settings_privacy_right_to_forgetfullness_to_security_code));
			}
		});
	}
	//endregion

	//region Overrides
	@Override
	public String getScreenTitle()
	{
		String string = getString(2131953281);
		return string;
	}

	/**
	 * Does the same clearing as onDestroyView, so the next lookup searches the view again.
	 */
	@Override
	public void clearViewCache()
	{
		HashMap<Integer, View> hashMap = cache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}
	//endregion
}
